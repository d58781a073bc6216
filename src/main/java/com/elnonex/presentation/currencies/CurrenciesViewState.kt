/*
 * Implements CurrenciesView as a view state. Each call is wrapped in a command object, recorded in
 * the command queue by its strategy, and forwarded to every attached view. When a view attaches
 * later, the stored commands are replayed on it through each command's apply. The presenter only
 * calls this class, so calls made while no view is attached are queued rather than lost. Each
 * command class must name the same strategy as the matching annotation on the interface.
 */
package com.elnonex.presentation.currencies

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

class CurrenciesViewState : MvpViewState<CurrenciesView>(), CurrenciesView {

    /**
     * The command keeps references to the two lists it is given, and a replay hands those same
     * lists to the view.
     */
    override fun displayCurrencies(favorite: List<CryptoCurrencyUi>, normal: List<CryptoCurrencyUi>, sortToTop: Boolean) {
        val command = DisplayCurrenciesCommand(favorite, normal, sortToTop)
        // Recording happens first, so the queue is updated even when no view is attached; with
        // SingleState this also drops every earlier command.
        mViewCommands.beforeApply(command)
        // A null or empty view set skips delivery.
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.displayCurrencies(favorite, normal, sortToTop)
            }
            // afterApply runs only after at least one view received the call, so with no view
            // attached the command just waits in the queue.
            mViewCommands.afterApply(command)
        }
    }

    override fun showErrorStub() {
        // Being SingleState, this wipes any stored list or shimmer, so a view attaching later sees
        // only the error stub.
        val command = ShowErrorStubCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showErrorStub()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showShimmerPreview() {
        // Also SingleState, so it replaces a stored error stub or list as the state replayed to a
        // new view.
        val command = ShowShimmerPreviewCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showShimmerPreview()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setDividerEnabled(enabled: Boolean) {
        // Under AddToEndSingle, a newer divider setting replaces the older stored one, so only the
        // latest value is replayed.
        val command = SetDividerEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.setDividerEnabled(enabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideShimmerPreview() {
        val command = HideShimmerPreviewCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideShimmerPreview()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideErrorStub() {
        // Under OneExecution, afterApply removes the command once delivered; if no view is
        // attached, it waits and reaches the next view once.
        val command = HideErrorStubCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideErrorStub()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.hideLoading()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showLoading() {
        // Under AddToEndSingle, showLoading and hideLoading are stored separately, so each command
        // only replaces an older call of its own method.
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showLoading()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showError() {
        // Under OneExecution, the transient error reaches a view once and is not shown again when
        // the view is recreated.
        val command = ShowErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showError()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun restoreSortStrategy(sortStrategy: SortInfo.SortStrategy, isDescOrderEnabled: Boolean) {
        // Stores both arguments, so a replay restores the exact strategy and direction last sent.
        val command = RestoreSortStrategyCommand(sortStrategy, isDescOrderEnabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.restoreSortStrategy(sortStrategy, isDescOrderEnabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        // Only the latest enabled value is kept for replay.
        val command = SetSwipeRefreshEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.setSwipeRefreshEnabled(enabled)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The string passed to the base class is the method name; the strategy class must match the
     * one on CurrenciesView.setSwipeRefreshEnabled.
     */
    inner class SetSwipeRefreshEnabledCommand(val enabled: Boolean) : ViewCommand<CurrenciesView>("setSwipeRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.setSwipeRefreshEnabled(enabled)
        }
    }

    inner class RestoreSortStrategyCommand(val sortStrategy: SortInfo.SortStrategy, val isDescOrderEnabled: Boolean) : ViewCommand<CurrenciesView>("restoreSortStrategy", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.restoreSortStrategy(sortStrategy, isDescOrderEnabled)
        }
    }

    /**
     * Argument-free commands such as this one carry no data, so a replay just repeats the call.
     */
    inner class ShowErrorCommand : ViewCommand<CurrenciesView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.showError()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<CurrenciesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<CurrenciesView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.hideLoading()
        }
    }

    inner class HideErrorStubCommand : ViewCommand<CurrenciesView>("hideErrorStub", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.hideErrorStub()
        }
    }

    inner class HideShimmerPreviewCommand : ViewCommand<CurrenciesView>("hideShimmerPreview", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.hideShimmerPreview()
        }
    }

    inner class SetDividerEnabledCommand(val enabled: Boolean) : ViewCommand<CurrenciesView>("setDividerEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.setDividerEnabled(enabled)
        }
    }

    /**
     * Each command class must keep the same strategy as its interface method, or the view state
     * will store and replay it differently from what the interface declares.
     */
    inner class ShowShimmerPreviewCommand : ViewCommand<CurrenciesView>("showShimmerPreview", SingleStateStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.showShimmerPreview()
        }
    }

    inner class ShowErrorStubCommand : ViewCommand<CurrenciesView>("showErrorStub", SingleStateStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.showErrorStub()
        }
    }

    /**
     * Holds both lists and the flag, so a replayed display shows the last groups with the same
     * sortToTop value.
     */
    inner class DisplayCurrenciesCommand(val favorite: List<CryptoCurrencyUi>, val normal: List<CryptoCurrencyUi>, val sortToTop: Boolean) : ViewCommand<CurrenciesView>("displayCurrencies", SingleStateStrategy::class.java) {
        override fun apply(view: CurrenciesView) {
            view.displayCurrencies(favorite, normal, sortToTop)
        }
    }
}
