/*
 * Gives RecentNewsPresenter its view state: each getViewState call builds a new
 * BaseMediaView$$State, which queues BaseMediaView calls.
 */
package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.elnonex.presentation.media.base.`BaseMediaView$$State`

class `RecentNewsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseMediaView$$State`()
    }
}
