/*
 * Stands between the presenter and the attached views. Each view method wraps its call in a
 * command, records it through mViewCommands, then forwards the call to every attached view. The
 * strategy on each command decides what is kept for views that attach later. setReadyBtnEnabled
 * uses AddToEndSingleStrategy, so only the latest enabled value is replayed. The error, delete
 * dialog and close commands use SkipStrategy and are not kept. With no view attached, each method
 * returns right after beforeApply, so a skipped command such as close reaches nobody.
 */
package com.elnonex.presentation.notificationscheduler

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NotificationSchedulerView$$State` : MvpViewState<NotificationSchedulerView>(), NotificationSchedulerView {

    override fun setReadyBtnEnabled(enabled: Boolean) {
        val command = SetReadyBtnEnabledCommand(enabled)
        // Recording comes before the view check, so the latest value survives even with no view
        // attached. For example, false then true leaves only true to replay.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setReadyBtnEnabled(enabled)
        }

        // afterApply runs only when at least one view received the call.
        mViewCommands.afterApply(command)
    }

    override fun showErrorAddNotification() {
        val command = ShowErrorAddNotificationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorAddNotification()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDeleteDialog() {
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

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.close()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command name and strategy match the annotations in NotificationSchedulerView; apply
     * repeats the call on one view.
     */
    inner class CloseCommand : ViewCommand<NotificationSchedulerView>("close", SkipStrategy::class.java) {

        override fun apply(view: NotificationSchedulerView) {
            view.close()
        }
    }

    inner class ShowDeleteDialogCommand : ViewCommand<NotificationSchedulerView>("showDeleteDialog", SkipStrategy::class.java) {

        override fun apply(view: NotificationSchedulerView) {
            view.showDeleteDialog()
        }
    }

    inner class ShowErrorAddNotificationCommand : ViewCommand<NotificationSchedulerView>("showErrorAddNotification", SkipStrategy::class.java) {

        override fun apply(view: NotificationSchedulerView) {
            view.showErrorAddNotification()
        }
    }

    /**
     * enabled is stored in the command so a replay restores the same button state on a reattached
     * view.
     */
    inner class SetReadyBtnEnabledCommand(val enabled: Boolean) : ViewCommand<NotificationSchedulerView>("setReadyBtnEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: NotificationSchedulerView) {
            view.setReadyBtnEnabled(enabled)
        }
    }
}
