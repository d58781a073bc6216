/*
 * Declares the commands a presenter sends to the currency details screen: chart points, interval
 * stats, favorite state, price notifications, portfolio info and two navigations. Each method's
 * strategy tells CurrencyDetailsViewState whether the call is kept and replayed to views that
 * attach later, or only delivered to views attached now.
 */
package com.elnonex.presentation.currencydetails

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.core.model.PriceNotification
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import com.github.mikephil.charting.data.Entry

interface CurrencyDetailsView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of a method, so a view that attaches again gets
     * the last chart and not every earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChartData(entries: List<Entry>, displayDetailedTime: Boolean = false)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHistoricalIntervalStats(
        change: Double,
        priceChange: String,
        selectedInterval: HistoricalDataInterval
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFavoriteButtonActive(active: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNotificationsVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayNotifications(notifications: List<PriceNotificationUi>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPortfolioInfoVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayPortfolioInfo(amount: String, priceUsd: CharSequence, priceBtc: CharSequence)

    /**
     * Navigations use SkipStrategy, so they are never replayed, and a call made while no view is
     * attached is dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun goToNotificationSchedulerScreen(
        currencyUi: CryptoCurrencyUi,
        priceNotification: PriceNotification?
    )

    @StateStrategyType(SkipStrategy::class)
    fun goToTransactionsScreen(cryptoCurrencyUi: CryptoCurrencyUi)

}
