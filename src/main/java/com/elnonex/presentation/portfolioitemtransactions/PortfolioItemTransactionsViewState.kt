/*
 * Sits between the presenter and attached views. Each view method wraps its arguments in a
 * command, lets the command queue apply that command's strategy, and then forwards the call to
 * every attached view. All five methods follow the same order: beforeApply, then the view loop,
 * then afterApply. The commands' apply methods repeat the same calls for views served from the
 * queue. The strategies passed here repeat the ones annotated on the view interface.
 */
package com.elnonex.presentation.portfolioitemtransactions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi

class PortfolioItemTransactionsViewState :
    MvpViewState<PortfolioItemTransactionsView>(),
    PortfolioItemTransactionsView {

    override fun displayTransactions(transactions: List<PortfolioTransactionUi>) {
        val command = DisplayTransactionsCommand(transactions)
        // beforeApply runs before the attached-view check, so the queue is updated even when no
        // view is present; this command takes the place of any earlier displayTransactions entry.
        mViewCommands.beforeApply(command)
        // With no attached view, the method returns before afterApply, and the queued list waits
        // for the next view to attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.displayTransactions(transactions)
        }
        // afterApply lets the strategy decide whether the command stays queued; a list command
        // stays, so a view attaching later still gets the current transactions.
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list itself, so a later view is shown exactly what the attached views received.
     */
    inner class DisplayTransactionsCommand internal constructor(val transactions: List<PortfolioTransactionUi>) :
        ViewCommand<PortfolioItemTransactionsView>(
            "displayTransactions",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: PortfolioItemTransactionsView) {
            view.displayTransactions(transactions)
        }
    }

    override fun showDeleteDialog() {
        // The skip strategy leaves the queue unchanged, so if no view is attached the dialog
        // request is dropped and never shown later.
        val command = ShowDeleteDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showDeleteDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDeleteDialogCommand internal constructor() : ViewCommand<PortfolioItemTransactionsView>(
        "showDeleteDialog",
        SkipStrategy::class.java
    ) {

        override fun apply(view: PortfolioItemTransactionsView) {
            view.showDeleteDialog()
        }
    }

    override fun goToAddTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi) {
        val command = GoToAddTransactionScreenCommand(cryptoCurrencyUi)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.goToAddTransactionScreen(cryptoCurrencyUi)
        }
        mViewCommands.afterApply(command)
    }

    inner class GoToAddTransactionScreenCommand internal constructor(val cryptoCurrencyUi: CryptoCurrencyUi) :
        ViewCommand<PortfolioItemTransactionsView>(
            "goToAddTransactionScreen",
            SkipStrategy::class.java
        ) {

        override fun apply(view: PortfolioItemTransactionsView) {
            view.goToAddTransactionScreen(cryptoCurrencyUi)
        }
    }

    override fun goToEditTransactionScreen(cryptoCurrencyUi: CryptoCurrencyUi, transactionId: Long) {
        // Same pattern as the other skipped commands: currently attached views navigate, and views
        // attaching later never see the request.
        val command = GoToEditTransactionScreenCommand(cryptoCurrencyUi, transactionId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.goToEditTransactionScreen(cryptoCurrencyUi, transactionId)
        }
        mViewCommands.afterApply(command)
    }

    inner class GoToEditTransactionScreenCommand internal constructor(
        val cryptoCurrencyUi: CryptoCurrencyUi,
        val transactionId: Long
    ) : ViewCommand<PortfolioItemTransactionsView>(
        "goToEditTransactionScreen",
        SkipStrategy::class.java
    ) {

        override fun apply(view: PortfolioItemTransactionsView) {
            view.goToEditTransactionScreen(cryptoCurrencyUi, transactionId)
        }
    }

    override fun close() {
        val command = CloseCommand()
        // The close command is queued first; if no view is attached, it waits there for the next
        // view.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.close()
        }
        // Runs only after the attached views have closed; the one-execution strategy then removes
        // the command, so close never repeats.
        mViewCommands.afterApply(command)
    }

    inner class CloseCommand internal constructor() : ViewCommand<PortfolioItemTransactionsView>(
        "close",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * Reached when a queued close is delivered to a view that attached after close was called.
         */
        override fun apply(view: PortfolioItemTransactionsView) {
            view.close()
        }
    }
}
