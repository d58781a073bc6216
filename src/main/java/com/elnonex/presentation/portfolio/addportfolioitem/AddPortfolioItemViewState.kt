/*
 * Implements the screen interface as a Moxy view state that records commands and forwards each
 * call to the attached views. Each method wraps its arguments in an inner command object and
 * passes it to mViewCommands.beforeApply, so the command's strategy can update the stored queue.
 * The method then calls each view in mViews directly and finally calls afterApply. The queue is
 * what gets replayed to a view that attaches later. The strategy class named in each command
 * matches the annotation on the corresponding interface method, so the two must be changed
 * together.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.presentation.model.TransactionCommissionUi

/**
 * MvpViewState supplies mViewCommands, the replay queue, and mViews, the currently attached views;
 * this class adds no state of its own.
 */
class AddPortfolioItemViewState: MvpViewState<AddPortfolioItemView>(), AddPortfolioItemView {
    /**
     * Every method follows the same order: build the command, call beforeApply, return early if no
     * view is attached, otherwise call each view and then afterApply. Keep this order in new
     * methods, because the early return is what leaves queued commands in place for a later
     * attach.
     */
    override fun setReadyBtnEnabled(enabled: Boolean) {

        val command : ViewCommand<AddPortfolioItemView> = SetReadyBtnEnabledCommand(enabled)
        // beforeApply runs before the attached-view check, so the queue is updated even with
        // nothing attached. For AddToEndSingleStrategy it removes any earlier command with the
        // same tag and appends this one. For example, calling setReadyBtnEnabled(false) and then
        // setReadyBtnEnabled(true) while detached leaves only the true command, which the next
        // view receives once.
        mViewCommands.beforeApply(command)

        // With no attached view the method stops here and afterApply is skipped, so what survives
        // depends only on what beforeApply did with the command.
        if(mViews == null || mViews.isEmpty()) {
            return
        }

        // Views are called directly here rather than through command.apply, so each attached view
        // gets the arguments exactly as passed.
        for (view in mViews) {
            view.setReadyBtnEnabled(enabled)
        }
        // For AddToEndSingleStrategy afterApply leaves the queue as it is, so this command remains
        // the state replayed on the next attach.
        mViewCommands.afterApply(command)

    }

    /**
     * AddToEndSingleStrategy compares this tag string to find the earlier command to replace, so
     * each command class needs its own tag. As an inner class, the command holds a reference to
     * this view state.
     */
    inner class SetReadyBtnEnabledCommand(val enabled: Boolean) : ViewCommand<AddPortfolioItemView>("setReadyBtnEnabled", AddToEndSingleStrategy::class.java) {
        /**
         * apply is called when queued commands are replayed to a view. It requires a non-null view
         * and throws on null because of the !! operator.
         */
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setReadyBtnEnabled(enabled)
        }
    }

    override fun setTransactionInfoVisible(visible: Boolean) {

        val command : ViewCommand<AddPortfolioItemView> = SetTransactionInfoVisibleCommand(visible)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTransactionInfoVisible(visible)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetTransactionInfoVisibleCommand(val visible: Boolean) : ViewCommand<AddPortfolioItemView>("setTransactionInfoVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setTransactionInfoVisible(visible)
        }
    }

    /**
     * SkipStrategy never stores the command. An error raised while no view is attached is
     * therefore not shown at all, and a view that attaches later never sees an old error.
     */
    override fun showError() {

        val command : ViewCommand<AddPortfolioItemView> = ShowErrorCommand()
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showError()
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowErrorCommand : ViewCommand<AddPortfolioItemView>("showError", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showError()
        }
    }

    override fun showErrorNotEnoughAmountInPortfolio(cryptoCurrencyShortName: String) {

        val command : ViewCommand<AddPortfolioItemView> = ShowErrorNotEnoughAmountInPortfolioCommand(cryptoCurrencyShortName)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorNotEnoughAmountInPortfolio(cryptoCurrencyShortName)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowErrorNotEnoughAmountInPortfolioCommand(val cryptoCurrencyShortName: String) : ViewCommand<AddPortfolioItemView>("showErrorNotEnoughAmountInPortfolio", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showErrorNotEnoughAmountInPortfolio(cryptoCurrencyShortName)
        }
    }

    /**
     * The loading flag is kept like the other AddToEndSingle values, so a view that attaches
     * during loading is restored to the latest loading state.
     */
    override fun setLoadingStateEnabled(enabled: Boolean) {

        val command : ViewCommand<AddPortfolioItemView> = SetLoadingStateEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setLoadingStateEnabled(enabled)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetLoadingStateEnabledCommand(val enabled: Boolean) : ViewCommand<AddPortfolioItemView>("setLoadingStateEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setLoadingStateEnabled(enabled)
        }
    }

    override fun showEmptyExchangesNotification() {

        val command : ViewCommand<AddPortfolioItemView> = ShowEmptyExchangesNotificationCommand()
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showEmptyExchangesNotification()
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowEmptyExchangesNotificationCommand : ViewCommand<AddPortfolioItemView>("showEmptyExchangesNotification", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showEmptyExchangesNotification()
        }
    }

    override fun setExchangeText(exchangeText: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetExchangeTextCommand(exchangeText)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setExchangeText(exchangeText)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetExchangeTextCommand(val exchangeText: String) : ViewCommand<AddPortfolioItemView>("setExchangeText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setExchangeText(exchangeText)
        }
    }

    override fun setTradingPairText(tradingPairText: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetTradingPairTextCommand(tradingPairText)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTradingPairText(tradingPairText)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetTradingPairTextCommand(val tradingPairText: String) : ViewCommand<AddPortfolioItemView>("setTradingPairText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setTradingPairText(tradingPairText)
        }
    }

    /**
     * This command's tag differs from setTradingPairText's, so both can sit in the queue at once
     * and replay follows queue order. For example, set("A") then reset leaves set then reset, and
     * the replayed view ends cleared. A further set("B") removes the old set and appends after
     * reset, so the view ends showing B.
     */
    override fun resetTradingPairText() {

        val command : ViewCommand<AddPortfolioItemView> = ResetTradingPairTextCommand()
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.resetTradingPairText()
        }
        mViewCommands.afterApply(command)

    }

    inner class ResetTradingPairTextCommand : ViewCommand<AddPortfolioItemView>("resetTradingPairText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.resetTradingPairText()
        }
    }

    /**
     * The time is forwarded unchanged as a Long; this class does no date conversion.
     */
    override fun setTransactionDate(time: Long) {

        val command : ViewCommand<AddPortfolioItemView> = SetTransactionDateCommand(time)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTransactionDate(time)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetTransactionDateCommand(val time: Long) : ViewCommand<AddPortfolioItemView>("setTransactionDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setTransactionDate(time)
        }
    }

    /**
     * Dialog commands use SkipStrategy, so a dialog requested while no view is attached is never
     * shown, and a view that attaches again does not reopen it.
     */
    override fun showExchangeDialog(dataset: List<String>) {

        val command : ViewCommand<AddPortfolioItemView> = ShowExchangeDialogCommand(dataset)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showExchangeDialog(dataset)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowExchangeDialogCommand(val dataset: List<String>) : ViewCommand<AddPortfolioItemView>("showExchangeDialog", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showExchangeDialog(dataset)
        }
    }

    override fun showTradingPairsDialog(dataset: List<String>) {

        val command : ViewCommand<AddPortfolioItemView> = ShowTradingPairsDialogCommand(dataset)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTradingPairsDialog(dataset)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowTradingPairsDialogCommand(val dataset: List<String>) : ViewCommand<AddPortfolioItemView>("showTradingPairsDialog", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showTradingPairsDialog(dataset)
        }
    }

    /**
     * The commission list goes only to views attached now; since the command is skipped, the list
     * is not kept for later views.
     */
    override fun showCommissionsDialog(dataset: List<TransactionCommissionUi>) {

        val command : ViewCommand<AddPortfolioItemView> = ShowCommissionsDialogCommand(dataset)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showCommissionsDialog(dataset)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowCommissionsDialogCommand(val dataset: List<TransactionCommissionUi>) : ViewCommand<AddPortfolioItemView>("showCommissionsDialog", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showCommissionsDialog(dataset)
        }
    }

    /**
     * Visibility of the commission input is restored on attach from the latest call, independently
     * of the commission type text and amount, which have tags of their own.
     */
    override fun setCommissionInputVisible(visible: Boolean) {

        val command : ViewCommand<AddPortfolioItemView> = SetCommissionInputVisibleCommand(visible)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setCommissionInputVisible(visible)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetCommissionInputVisibleCommand(val visible: Boolean) : ViewCommand<AddPortfolioItemView>("setCommissionInputVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setCommissionInputVisible(visible)
        }
    }

    override fun setCommissionTypeText(type: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetCommissionTypeTextCommand(type)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setCommissionTypeText(type)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetCommissionTypeTextCommand(val type: String) : ViewCommand<AddPortfolioItemView>("setCommissionTypeText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setCommissionTypeText(type)
        }
    }

    override fun setCommissionTypeAmount(amount: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetCommissionTypeAmountCommand(amount)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setCommissionTypeAmount(amount)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetCommissionTypeAmountCommand(val amount: String) : ViewCommand<AddPortfolioItemView>("setCommissionTypeAmount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setCommissionTypeAmount(amount)
        }
    }

    /**
     * year, month, dayOfMonth and maxDate are forwarded unchanged, so any meaning given to their
     * values is the view's.
     */
    override fun showDatePickerDialog(year: Int, month: Int, dayOfMonth: Int, maxDate: Long) {

        val command : ViewCommand<AddPortfolioItemView> = ShowDatePickerDialogCommand(year, month, dayOfMonth, maxDate)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDatePickerDialog(year, month, dayOfMonth, maxDate)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowDatePickerDialogCommand(val year: Int, val month: Int, val dayOfMonth: Int, val maxDate: Long) : ViewCommand<AddPortfolioItemView>("showDatePickerDialog", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showDatePickerDialog(year, month, dayOfMonth, maxDate)
        }
    }

    /**
     * close is skipped rather than queued, so a close requested while no view is attached has no
     * effect on a view that attaches later.
     */
    override fun close() {

        val command : ViewCommand<AddPortfolioItemView> = CloseCommand()
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)

    }

    inner class CloseCommand : ViewCommand<AddPortfolioItemView>("close", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.close()
        }
    }

    /**
     * With OneExecutionStateStrategy, beforeApply appends the command without removing earlier
     * ones of the same tag.
     */
    override fun setTransactionType(transactionType: PortfolioTransactionType) {

        val command : ViewCommand<AddPortfolioItemView> = SetTransactionTypeCommand(transactionType)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTransactionType(transactionType)
        }
        // afterApply removes the command once the attached views have run it, so it is not
        // replayed on a later attach. If no view was attached, the early return skips this, and
        // the command stays queued until the next attach, where it is applied once and then
        // removed.
        mViewCommands.afterApply(command)

    }

    inner class SetTransactionTypeCommand(val transactionType: PortfolioTransactionType) : ViewCommand<AddPortfolioItemView>("setTransactionType", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setTransactionType(transactionType)
        }
    }

    /**
     * setPrice uses the same one-time strategy. Two calls made while detached both stay queued and
     * are replayed in order, so the view ends with the second price.
     */
    override fun setPrice(price: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetPriceCommand(price)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setPrice(price)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetPriceCommand(val price: String) : ViewCommand<AddPortfolioItemView>("setPrice", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setPrice(price)
        }
    }

    /**
     * Amount follows the same queue-until-delivered-once rule as price and transaction type.
     */
    override fun setAmount(amount: String) {

        val command : ViewCommand<AddPortfolioItemView> = SetAmountCommand(amount)
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAmount(amount)
        }
        mViewCommands.afterApply(command)

    }

    inner class SetAmountCommand(val amount: String) : ViewCommand<AddPortfolioItemView>("setAmount", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.setAmount(amount)
        }
    }

    /**
     * Like the other dialogs, the delete dialog is skipped and never queued.
     */
    override fun showDeleteDialog() {

        val command : ViewCommand<AddPortfolioItemView> = ShowDeleteDialogCommand()
        mViewCommands.beforeApply(command)

        if(mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDeleteDialog()
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowDeleteDialogCommand : ViewCommand<AddPortfolioItemView>("showDeleteDialog", SkipStrategy::class.java) {
        override fun apply(view: AddPortfolioItemView?) {
            view!!.showDeleteDialog()
        }
    }
}
