/*
 * Connects the Moxy MVP framework to PortfolioItemTransactionsActivity. It lists the activity's
 * one presenter field, creates that presenter through the activity, and writes the result back
 * into the activity's presenter property. The framework calls providePresenter before bind.
 */
package com.elnonex.presentation.portfolioitemtransactions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `PortfolioItemTransactionsActivity$$PresentersBinder` :
    PresenterBinder<PortfolioItemTransactionsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<PortfolioItemTransactionsActivity>> {
        val presenterFields = ArrayList<PresenterField<PortfolioItemTransactionsActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<PortfolioItemTransactionsActivity>("presenter", PresenterType.LOCAL, null, PortfolioItemTransactionsPresenter::class.java) {

        override fun bind(target: PortfolioItemTransactionsActivity?, presenter: MvpPresenter<*>?) {
            // A null target throws NullPointerException, and the cast expects the object that
            // providePresenter returned.
            target!!.presenter = presenter as PortfolioItemTransactionsPresenter
        }

        override fun providePresenter(target: PortfolioItemTransactionsActivity?): MvpPresenter<*> {
            // Hands creation to the activity's @ProvidePresenter method, which reads the intent
            // extra, so the activity's intent must already hold it.
            return target!!.providePresenter()
        }
    }
}
