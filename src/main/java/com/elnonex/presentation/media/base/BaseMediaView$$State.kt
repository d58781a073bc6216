/*
 * Keeps the commands sent to a BaseMediaView so that a view which attaches later, or attaches
 * again after being recreated, ends up in the same state. Each override wraps its arguments in a
 * command and passes it to mViewCommands.beforeApply, which stores or drops it according to the
 * command's strategy. It then applies the command to every attached view and calls afterApply.
 * When no view is attached, afterApply is skipped, so a stored command stays queued and is
 * replayed on the next attach. The inner command classes at the end carry the arguments and name
 * the strategy that decides how each command is kept.
 */
package com.elnonex.presentation.media.base

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.core.model.Media

/**
 * Each override records its command with the strategy of the method's annotation, then calls
 * every attached view.
 */
class `BaseMediaView$$State` : MvpViewState<BaseMediaView>(), BaseMediaView {

    override fun showMedia(media: List<Media>) {
        // The command is built before any view is called, so the queue sees the same arguments
        // that the views receive.
        ShowMediaCommand(media).let { command ->
            mViewCommands.beforeApply(command)
            // If mViews is null or empty, no view is called and afterApply is not run; only what
            // beforeApply stored is left for replay.
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showMedia(media) }
                // afterApply runs only after the views have executed the command, so a
                // OneExecutionStateStrategy command is removed only once it has actually reached a
                // view.
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openMedia(url: String) {
        OpenMediaCommand(url).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.openMedia(url) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showShimmerPreview() {
        ShowShimmerPreviewCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showShimmerPreview() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideShimmerPreview() {
        HideShimmerPreviewCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.hideShimmerPreview() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showLoading() {
        ShowLoadingCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideLoading() {
        HideLoadingCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.hideLoading() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        SetSwipeRefreshEnabledCommand(enabled).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.setSwipeRefreshEnabled(enabled) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showErrorStub() {
        ShowErrorStubCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showErrorStub() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideErrorStub() {
        HideErrorStubCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.hideErrorStub() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showErrorNotification() {
        ShowErrorNotificationCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showErrorNotification() }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier command of the same class before appending this
     * one, so a replay shows only the latest media list.
     */
    inner class ShowMediaCommand(val media: List<Media>) : ViewCommand<BaseMediaView>("showMedia", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.showMedia(media)
    }

    /**
     * SkipStrategy stores nothing, so an openMedia sent while no view is attached is lost and
     * never replayed.
     */
    inner class OpenMediaCommand(val url: String) : ViewCommand<BaseMediaView>("openMedia", SkipStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.openMedia(url)
    }

    /**
     * SingleStateStrategy clears the whole queue before storing this command, so a newly attached
     * view replays only this command and none of those sent before it.
     */
    inner class ShowShimmerPreviewCommand : ViewCommand<BaseMediaView>("showShimmerPreview", SingleStateStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.showShimmerPreview()
    }

    /**
     * This clears the queue in the same way, so after showMedia followed by hideShimmerPreview
     * only hideShimmerPreview is left for replay.
     */
    inner class HideShimmerPreviewCommand : ViewCommand<BaseMediaView>("hideShimmerPreview", SingleStateStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.hideShimmerPreview()
    }

    /**
     * Show and hide are separate classes, so each keeps its own latest copy: show, hide, show
     * leaves the queue as [hide, show], and a replay ends on show.
     */
    inner class ShowLoadingCommand : ViewCommand<BaseMediaView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.showLoading()
    }

    inner class HideLoadingCommand : ViewCommand<BaseMediaView>("hideLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.hideLoading()
    }

    /**
     * Only the latest value is kept: sending true and then false replays false.
     */
    inner class SetSwipeRefreshEnabledCommand(val enabled: Boolean) : ViewCommand<BaseMediaView>("setSwipeRefreshEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.setSwipeRefreshEnabled(enabled)
    }

    /**
     * This clears the queue the same way the shimmer command does, so a newly attached view sees
     * only the error stub.
     */
    inner class ShowErrorStubCommand : ViewCommand<BaseMediaView>("showErrorStub", SingleStateStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.showErrorStub()
    }

    /**
     * Sent with no view attached, this runs once on the next attach and is then removed; if it
     * reaches a view at once, it is never stored for later.
     */
    inner class HideErrorStubCommand : ViewCommand<BaseMediaView>("hideErrorStub", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.hideErrorStub()
    }

    /**
     * A notification that has already reached a view is not shown again when the view is
     * recreated.
     */
    inner class ShowErrorNotificationCommand : ViewCommand<BaseMediaView>("showErrorNotification", OneExecutionStateStrategy::class.java) {

        override fun apply(view: BaseMediaView) = view.showErrorNotification()
    }
}
