/*
 * Hands the MVP framework a new CurrenciesViewState whenever this provider is asked for one.
 */
package com.elnonex.presentation.currencies

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class CurrenciesPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        CurrenciesViewState()
}
