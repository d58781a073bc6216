/*
 * Moxy presenter binder for CurrencyDetailsActivity, registered in MoxyReflector. Its single field
 * gets a presenter from the activity's providePresenter and stores it, cast to
 * CurrencyDetailsPresenter, in the activity's presenter property.
 */
package com.elnonex.presentation.currencydetails

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class CurrencyDetailsActivityPresentersBinder : PresenterBinder<CurrencyDetailsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CurrencyDetailsActivity>> =
        mutableListOf(presenterBinder())

    inner class presenterBinder : PresenterField<CurrencyDetailsActivity>("presenter", PresenterType.LOCAL, null, CurrencyDetailsPresenter::class.java) {
        override fun bind(target: CurrencyDetailsActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CurrencyDetailsPresenter
        }

        // The activity decides how the presenter is built; this binder only forwards the call.
        override fun providePresenter(target: CurrencyDetailsActivity): MvpPresenter<*> = target.providePresenter()
    }
}
