/*
 * Supplies the presenter's view state: each call builds a new PortfolioItemTransactionsViewState,
 * which queues view commands and replays them to views.
 */
package com.elnonex.presentation.portfolioitemtransactions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class PortfolioItemTransactionsPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PortfolioItemTransactionsViewState()
    }
}
