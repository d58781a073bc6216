/*
 * Supplies Moxy with a new CurrencyDetailsViewState on every call; MoxyReflector registers it for
 * CurrencyDetailsPresenter.
 */
package com.elnonex.presentation.currencydetails

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class CurrencyDetailsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        CurrencyDetailsViewState()
}
