/*
 * Tells Moxy how to fill AddPortfolioItemActivity's single presenter field: Moxy creates the
 * presenter through the activity's providePresenter, then bind assigns it to the field named
 * "presenter".
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class AddPortfolioItemActivityPresentersBinder : PresenterBinder<AddPortfolioItemActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<AddPortfolioItemActivity>> =
        mutableListOf(presenterBinder())

    /**
     * LOCAL with a null tag gives one presenter per activity instance.
     */
    inner class presenterBinder : PresenterField<AddPortfolioItemActivity>("presenter", PresenterType.LOCAL, null, AddPortfolioItemPresenter::class.java) {
        override fun bind(target: AddPortfolioItemActivity, presenter: MvpPresenter<*>) {
            // This cast relies on the activity's providePresenter returning an
            // AddPortfolioItemPresenter.
            target.presenter = presenter as AddPortfolioItemPresenter
        }

        override fun providePresenter(target: AddPortfolioItemActivity): MvpPresenter<*> = target.providePresenter()
    }
}
