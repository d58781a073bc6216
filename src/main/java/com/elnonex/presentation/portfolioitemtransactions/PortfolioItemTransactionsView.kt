/*
 * Declares the calls the presenter can make on the transactions screen. Each strategy annotation
 * sets whether a call is kept for views that attach later or reaches only the views attached at
 * that moment.
 */
package com.elnonex.presentation.portfolioitemtransactions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi

interface PortfolioItemTransactionsView : MvpView {

    /**
     * Only the latest list is kept, so a view that attaches again redraws with the newest
     * transactions rather than replaying every earlier list.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayTransactions(transactions: List<PortfolioTransactionUi>)

    /**
     * Dialog and navigation calls are not stored, so they reach only views attached when the call
     * is made and are not repeated after recreation.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDeleteDialog()

    @StateStrategyType(SkipStrategy::class)
    fun goToAddTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi)

    @StateStrategyType(SkipStrategy::class)
    fun goToEditTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi, transactionId: Long)

    /**
     * Kept until a view has run it once, so a close issued while no view is attached still takes
     * effect when one attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
