/*
 * Gives Moxy a new SearchViewState for SearchActivity's view commands.
 */
package com.elnonex.presentation.search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class SearchPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        SearchViewState()
}
