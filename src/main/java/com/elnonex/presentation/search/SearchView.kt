/*
 * Declares the commands a presenter sends to the search screen; each annotation tells the Moxy
 * view state how that call is kept for replay when a view attaches again.
 */
package com.elnonex.presentation.search

import android.support.v4.util.Pair
import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

interface SearchView: MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayCurrencies(currencies: List<CryptoCurrencyUi>)

    @StateStrategyType(SingleStateStrategy::class)
    fun showResultEmptyStub()

    @StateStrategyType(SingleStateStrategy::class)
    fun hideResultEmptyStub()

    /**
     * Skip strategy: navigation calls reach only views attached at that moment and are never
     * replayed, so a recreated screen does not navigate a second time.
     */
    @StateStrategyType(SkipStrategy::class)
    fun goToNextActivity(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>)

    @StateStrategyType(SkipStrategy::class)
    fun goBack()

}
