/*
 * Gives Moxy a new AddPortfolioItemViewState, which queues the commands for
 * AddPortfolioItemActivity's view.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class AddPortfolioItemPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        AddPortfolioItemViewState()
}
