/*
 * Implements CurrencyDetailsView as a Moxy view state that stands between the presenter and any
 * attached views. Each interface method wraps its arguments in an inner ViewCommand and passes it
 * to mViewCommands.beforeApply, so the command's strategy can update the saved queue. It then
 * forwards the call to every attached view and finally calls afterApply. Moxy replays the saved
 * queue to a view that attaches later, so screen state survives re-creation, while SkipStrategy
 * commands reach only the views attached at the time of the call. All nine methods follow this
 * same order.
 */
package com.elnonex.presentation.currencydetails

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.core.model.PriceNotification
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import com.github.mikephil.charting.data.Entry

class CurrencyDetailsViewState : MvpViewState<CurrencyDetailsView>(),
    CurrencyDetailsView {

    /**
     * The default false for displayDetailedTime is inherited from the interface, because Kotlin
     * forbids restating a default in an override.
     */
    override fun showChartData(entries: List<Entry>, displayDetailedTime: Boolean) {
        val viewCommand = ShowChartDataCommand(entries, displayDetailedTime)
        // beforeApply runs before the empty-view check, so the command is recorded even when
        // nothing is attached. AddToEndSingleStrategy drops any earlier ShowChartDataCommand and
        // appends this one, so three calls leave one queued command that holds the last entries.
        mViewCommands.beforeApply(viewCommand)

        // With no attached view the method returns here and afterApply is skipped; the queued
        // command is applied when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Attached views get the direct call, with the same arguments the command stores, rather
        // than viewCommand.apply.
        mViews.forEach { it.showChartData(entries, displayDetailedTime) }

        // afterApply runs only after delivery; for AddToEndSingleStrategy it leaves the queued
        // command in place for later replay.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Holds the arguments for replay. The name string is the command tag, and the strategy class
     * decides how the queue treats the command.
     */
    inner class ShowChartDataCommand(val entries: List<Entry>, val displayDetailedTime: Boolean): ViewCommand<CurrencyDetailsView>("showChartData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.showChartData(entries, displayDetailedTime)
        }
    }

    override fun showHistoricalIntervalStats(
        change: Double,
        priceChange: String,
        selectedInterval: HistoricalDataInterval
    ) {
        // Only the newest stats survive in the queue, so a view that attaches again sees the last
        // selected interval and not the sequence of selections.
        val viewCommand =
            ShowHistoricalIntervalStatsCommand(change, priceChange, selectedInterval)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.showHistoricalIntervalStats(change, priceChange, selectedInterval) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowHistoricalIntervalStatsCommand(
        val change: Double,
        val priceChange: String,
        val selectedInterval: HistoricalDataInterval
    ): ViewCommand<CurrencyDetailsView>("showHistoricalIntervalStats", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.showHistoricalIntervalStats(change, priceChange, selectedInterval)
        }
    }

    /**
     * Toggling several times leaves one command with the final value; for example, true and then
     * false replays only false.
     */
    override fun setFavoriteButtonActive(active: Boolean) {
        val viewCommand = SetFavoriteButtonActiveCommand(active)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setFavoriteButtonActive(active) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class SetFavoriteButtonActiveCommand(val active: Boolean): ViewCommand<CurrencyDetailsView>("setFavoriteButtonActive", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.setFavoriteButtonActive(active)
        }

    }

    override fun setNotificationsVisible(visible: Boolean) {
        val viewCommand = SetNotificationsVisibleCommand(visible)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setNotificationsVisible(visible) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class SetNotificationsVisibleCommand(val visible: Boolean): ViewCommand<CurrencyDetailsView>("setNotificationsVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.setNotificationsVisible(visible)
        }

    }

    /**
     * The command keeps the list it was given without copying it, and replay hands that same
     * reference to the new view.
     */
    override fun displayNotifications(notifications: List<PriceNotificationUi>) {
        val viewCommand = DisplayNotificationsCommand(notifications)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.displayNotifications(notifications) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class DisplayNotificationsCommand(val notifications: List<PriceNotificationUi>): ViewCommand<CurrencyDetailsView>("displayNotifications", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.displayNotifications(notifications)
        }

    }

    /**
     * Visibility and content are separate commands, each keeping its own last value, so replay
     * restores both the section's visibility and its text.
     */
    override fun setPortfolioInfoVisible(visible: Boolean) {
        val viewCommand = SetPortfolioInfoVisibleCommand(visible)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.setPortfolioInfoVisible(visible) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class SetPortfolioInfoVisibleCommand(val visible: Boolean) : ViewCommand<CurrencyDetailsView>("setPortfolioInfoVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.setPortfolioInfoVisible(visible)
        }
    }

    override fun displayPortfolioInfo(
        amount: String,
        priceUsd: CharSequence,
        priceBtc: CharSequence
    ) {
        val viewCommand = DisplayPortfolioInfoCommand(amount, priceUsd, priceBtc)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.displayPortfolioInfo(amount, priceUsd, priceBtc) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class DisplayPortfolioInfoCommand(val amount: String, val priceUsd: CharSequence, val priceBtc: CharSequence) : ViewCommand<CurrencyDetailsView>("displayPortfolioInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.displayPortfolioInfo(amount, priceUsd, priceBtc)
        }
    }

    /**
     * With SkipStrategy nothing is kept in the queue, so this navigation runs once on the views
     * attached now and is never replayed; with no view attached it is lost.
     */
    override fun goToNotificationSchedulerScreen(
        currencyUi: CryptoCurrencyUi,
        priceNotification: PriceNotification?
    ) {
        val viewCommand = GoToNotificationSchedulerScreenCommand(currencyUi, priceNotification)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.goToNotificationSchedulerScreen(currencyUi, priceNotification) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class GoToNotificationSchedulerScreenCommand(val currencyUi: CryptoCurrencyUi, val priceNotification: PriceNotification?) : ViewCommand<CurrencyDetailsView>("goToNotificationSchedulerScreen", SkipStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.goToNotificationSchedulerScreen(currencyUi, priceNotification)
        }
    }

    /**
     * Follows the same skip behavior as the scheduler navigation: delivered only to views attached
     * at call time.
     */
    override fun goToTransactionsScreen(cryptoCurrencyUi: CryptoCurrencyUi) {
        val viewCommand = GoToTransactionsScreenCommand(cryptoCurrencyUi)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach { it.goToTransactionsScreen(cryptoCurrencyUi) }

        mViewCommands.afterApply(viewCommand)
    }

    inner class GoToTransactionsScreenCommand(val cryptoCurrencyUi: CryptoCurrencyUi) : ViewCommand<CurrencyDetailsView>("goToTransactionsScreen", SkipStrategy::class.java) {
        override fun apply(view: CurrencyDetailsView) {
            view.goToTransactionsScreen(cryptoCurrencyUi)
        }
    }
}
