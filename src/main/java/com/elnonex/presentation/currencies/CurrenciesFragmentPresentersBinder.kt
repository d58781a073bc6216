/*
 * Moxy presenter binder for CurrenciesFragment, registered for that fragment in MoxyReflector. It
 * lists one presenter field. Moxy calls providePresenter to get an instance from the fragment,
 * then bind to store it in the fragment's presenter property.
 */
package com.elnonex.presentation.currencies

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class CurrenciesFragmentPresentersBinder : PresenterBinder<CurrenciesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CurrenciesFragment>> =
        mutableListOf(presenterBinder())

    /**
     * Declares a LOCAL presenter field named presenter, of class CurrenciesPresenter, with a null
     * tag.
     */
    inner class presenterBinder : PresenterField<CurrenciesFragment>("presenter", PresenterType.LOCAL, null, CurrenciesPresenter::class.java) {
        override fun bind(target: CurrenciesFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is handed any presenter other than a
            // CurrenciesPresenter.
            target.presenter = presenter as CurrenciesPresenter
        }

        override fun providePresenter(target: CurrenciesFragment): MvpPresenter<*> = target.provideCurrenciesPresenter()
    }
}
