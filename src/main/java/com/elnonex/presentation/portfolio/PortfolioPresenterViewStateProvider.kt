/*
 * Supplies Moxy with a fresh PortfolioViewState, the recording proxy that the presenter's
 * viewState calls go through.
 */
package com.elnonex.presentation.portfolio

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class PortfolioPresenterViewStateProvider : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return PortfolioViewState()
  }
}
