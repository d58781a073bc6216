/*
 * Declares the calls the presenter sends to the currencies screen, each tagged with a state
 * strategy that decides how the call is stored and replayed to a view that attaches later.
 * AddToEndSingle keeps only the latest call of that method. OneExecution delivers a call once and
 * does not replay it. SingleState clears every stored call and keeps only itself.
 */
package com.elnonex.presentation.currencies

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

interface CurrenciesView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun restoreSortStrategy(sortStrategy: SortInfo.SortStrategy, isDescOrderEnabled: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideLoading()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideErrorStub()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideShimmerPreview()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setDividerEnabled(enabled: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setSwipeRefreshEnabled(enabled: Boolean)

    /**
     * These three clear all stored calls, so the error stub, the shimmer and the list replace one
     * another as the screen's main state; calls made after one of them, such as setDividerEnabled,
     * are kept alongside it.
     */
    @StateStrategyType(value = SingleStateStrategy::class)
    fun showErrorStub()

    @StateStrategyType(value = SingleStateStrategy::class)
    fun showShimmerPreview()

    @StateStrategyType(value = SingleStateStrategy::class)
    fun displayCurrencies(
        favorite: List<CryptoCurrencyUi>,
        normal: List<CryptoCurrencyUi>,
        sortToTop: Boolean,
    )
}
