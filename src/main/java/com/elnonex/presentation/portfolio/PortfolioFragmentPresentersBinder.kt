/*
 * Connects PortfolioFragment to Moxy's presenter binding. It lists a single presenter field. That
 * field obtains the presenter from the fragment's own provider method and writes the instance back
 * into the fragment's presenter property.
 */
package com.elnonex.presentation.portfolio

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class PortfolioFragmentPresentersBinder : PresenterBinder<PortfolioFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PortfolioFragment>> {
        val presenters = mutableListOf<PresenterField<PortfolioFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The field is registered under the tag "presenter" with LOCAL scope, a null presenter id and
     * the PortfolioPresenter class.
     */
    inner class presenterBinder : PresenterField<PortfolioFragment>("presenter", PresenterType.LOCAL, null,
            com.elnonex.presentation.portfolio.PortfolioPresenter::class.java) {
        override fun bind(portfolioFragment: PortfolioFragment, mvpPresenter: MvpPresenter<*>) {
            // The cast matches the presenter created by providePresenter below.
            portfolioFragment.presenter = mvpPresenter as PortfolioPresenter
        }

        override fun providePresenter(portfolioFragment: PortfolioFragment): MvpPresenter<*> {
            return portfolioFragment.providePortfolioPresenter()
        }
    }
}
