/*
 * Gives Moxy the view state for AnalyticsPresenter: a BaseMediaView$$State that records view
 * commands and replays them when the fragment attaches again.
 */
package com.elnonex.presentation.media.analytics

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.elnonex.presentation.media.base.`BaseMediaView$$State`

class AnalyticsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BaseMediaView$$State`()
}
