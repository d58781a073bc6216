/*
 * Stands between a presenter and its attached search views. Every call is wrapped in a named
 * command and recorded in the Moxy command queue according to its strategy. It is then forwarded
 * to each attached view, and later replayed through the command's apply when a view attaches. All
 * methods follow the same order: beforeApply, then delivery, then afterApply. The inner command
 * classes hold the arguments needed for that replay.
 */
package com.elnonex.presentation.search

import android.support.v4.util.Pair
import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

class SearchViewState: MvpViewState<SearchView>(), SearchView {

    override fun displayCurrencies(currencies: List<CryptoCurrencyUi>) {
        val command: DisplayCurrenciesCommand = DisplayCurrenciesCommand(currencies)

        // Recording happens before the attached-view check, so a call made while no view is
        // attached is still queued and replayed later; afterApply is then not reached for it.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.displayCurrencies(currencies)
        }

        // afterApply runs only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference for replay; under the add-to-end-single strategy a newer display
     * call replaces this one in the queue, so a reattached view receives only the latest list.
     */
    inner class DisplayCurrenciesCommand(val currencies: List<CryptoCurrencyUi>):
            ViewCommand<SearchView>("displayCurrencies", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView){
            view.displayCurrencies(currencies)
        }
    }

    override fun showResultEmptyStub() {
        val command: ShowResultEmptyStubCommand = ShowResultEmptyStubCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showResultEmptyStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The single-state strategy clears the queue before adding this command, so after a replay the
     * view sees only the stub and not an earlier displayed list.
     */
    inner class ShowResultEmptyStubCommand:
            ViewCommand<SearchView>("showResultEmptyStub", SingleStateStrategy::class.java) {
        override fun apply(view: SearchView){
            view.showResultEmptyStub()
        }
    }

    override fun hideResultEmptyStub() {
        val command: HideResultEmptyStubCommand = HideResultEmptyStubCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideResultEmptyStub()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideResultEmptyStubCommand:
            ViewCommand<SearchView>("hideResultEmptyStub", SingleStateStrategy::class.java) {
        override fun apply(view: SearchView){
            view.hideResultEmptyStub()
        }
    }

    override fun goBack() {
        val command: GoBackCommand = GoBackCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.goBack()
        }

        mViewCommands.afterApply(command)
    }

    inner class GoBackCommand:
            ViewCommand<SearchView>("goBack", SkipStrategy::class.java) {
        override fun apply(view: SearchView){
            view.goBack()
        }
    }

    override fun goToNextActivity(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>) {
        val command: GoToNextActivityCommand = GoToNextActivityCommand(cryptoCurrencyUi, pair)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.goToNextActivity(cryptoCurrencyUi, pair)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the shared-element pair too, but under the skip strategy this command is never stored
     * in the queue for replay.
     */
    inner class GoToNextActivityCommand(val cryptoCurrencyUi: CryptoCurrencyUi, val pair: Pair<View, String>):
            ViewCommand<SearchView>("goToNextActivity", SkipStrategy::class.java) {
        override fun apply(view: SearchView){
            view.goToNextActivity(cryptoCurrencyUi, pair)
        }
    }

}
