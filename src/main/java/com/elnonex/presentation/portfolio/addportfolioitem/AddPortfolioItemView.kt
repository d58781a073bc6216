/*
 * Declares what a presenter can tell the add-portfolio-item screen to do, and through Moxy's
 * StateStrategyType annotations sets which of those calls the view state keeps and replays to a
 * view that attaches later. Methods without their own annotation take the interface-level
 * strategy. Errors, notifications, dialogs and close are skipped when no view is attached, and the
 * transaction type, price and amount are queued until delivered once.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.presentation.model.TransactionCommissionUi

/**
 * AddToEndSingleStrategy keeps only the latest call of each method, so a view that attaches later
 * receives only the last flag, text or date, not every earlier value.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface AddPortfolioItemView : MvpView {

    fun setReadyBtnEnabled(enabled : Boolean)

    fun setTransactionInfoVisible(visible : Boolean)

    /**
     * With SkipStrategy the call never enters the replay queue, so it reaches only views attached
     * at that moment.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showError()

    @StateStrategyType(value = SkipStrategy::class)
    fun showErrorNotEnoughAmountInPortfolio(cryptoCurrencyShortName: String)

    fun setLoadingStateEnabled(enabled : Boolean)

    @StateStrategyType(value = SkipStrategy::class)
    fun showEmptyExchangesNotification()

    fun setExchangeText(exchangeText : String)

    fun setTradingPairText(tradingPairText : String)

    fun resetTradingPairText()

    fun setTransactionDate(time : Long)

    @StateStrategyType(value = SkipStrategy::class)
    fun showExchangeDialog(dataset: List<String>)

    @StateStrategyType(value = SkipStrategy::class)
    fun showTradingPairsDialog(dataset: List<String>)

    @StateStrategyType(value = SkipStrategy::class)
    fun showCommissionsDialog(dataset: List<TransactionCommissionUi>)

    fun setCommissionInputVisible(visible: Boolean)

    fun setCommissionTypeText(type: String)

    fun setCommissionTypeAmount(amount: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun showDatePickerDialog(year: Int, month: Int, dayOfMonth: Int, maxDate: Long)

    @StateStrategyType(value = SkipStrategy::class)
    fun close()

    /**
     * These values are delivered once and then dropped from the queue, so a view that attaches
     * after delivery does not receive them again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setTransactionType(transactionType: PortfolioTransactionType)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setPrice(price: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setAmount(amount: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun showDeleteDialog()
}
