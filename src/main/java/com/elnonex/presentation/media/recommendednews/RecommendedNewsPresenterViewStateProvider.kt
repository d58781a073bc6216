/*
 * Gives Moxy a new RecommendedNewsView$$State for the presenter. That state records view commands
 * and replays them to views that attach later.
 */
package com.elnonex.presentation.media.recommendednews

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.elnonex.presentation.media.recentnews.`RecommendedNewsView$$State`

class `RecommendedNewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RecommendedNewsView$$State`()
}
