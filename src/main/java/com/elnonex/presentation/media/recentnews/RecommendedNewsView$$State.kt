/*
 * Records and relays calls to RecommendedNewsView for Moxy. Each method wraps its call in a
 * command and lets mViewCommands update its queue by the command's strategy. It then forwards the
 * call to every view in mViews. Each inner command class fixes its method name and strategy, and
 * its apply replays the same call on a view restored later from the queue. For the three methods
 * RecommendedNewsView declares, the strategies here match its annotations; the rest belong to
 * BaseMediaView.
 */
package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.core.model.Media

/**
 * Implements RecommendedNewsView itself, so a presenter can call its view state like a view;
 * mViews and mViewCommands come from MvpViewState.
 */
class `RecommendedNewsView$$State` : MvpViewState<RecommendedNewsView>(), RecommendedNewsView {

    override fun showPersonalizeStub() {
        val command = ShowPersonalizeStubCommand()
        // beforeApply runs first, even with no view attached, so the queue keeps the command for a
        // view that attaches later; under AddToEndSingleStrategy any earlier
        // ShowPersonalizeStubCommand is dropped and this one goes to the end.
        mViewCommands.beforeApply(command)

        // With no attached view the method stops here: nothing is drawn and afterApply is skipped,
        // so the queued command waits for replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showPersonalizeStub()
        }

        // afterApply runs only after every attached view got the call; strategies such as
        // OneExecutionStateStrategy use it to take the command back out of the queue.
        mViewCommands.afterApply(command)
    }

    override fun hidePersonalizeStub() {
        val command = HidePersonalizeStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.hidePersonalizeStub()
        }

        mViewCommands.afterApply(command)
    }

    override fun openOnboarding() {
        val command = OpenOnboardingCommand()
        // SkipStrategy keeps nothing in the queue, so an openOnboarding call made while no view is
        // attached is lost rather than replayed.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.openOnboarding()
        }

        mViewCommands.afterApply(command)
    }

    override fun showMedia(media: List<Media>) {
        val command = ShowMediaCommand(media)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showMedia(media)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes queued commands of this same class only: after show, hide,
     * show the queue is [HidePersonalizeStub, ShowPersonalizeStub], so a restored view ends with
     * the stub shown.
     */
    inner class ShowPersonalizeStubCommand() : ViewCommand<RecommendedNewsView>("showPersonalizeStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showPersonalizeStub()
        }
    }

    inner class HidePersonalizeStubCommand() : ViewCommand<RecommendedNewsView>("hidePersonalizeStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.hidePersonalizeStub()
        }
    }

    inner class OpenOnboardingCommand() : ViewCommand<RecommendedNewsView>("openOnboarding", SkipStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.openOnboarding()
        }
    }

    /**
     * media is kept as given; a newer showMedia replaces this command, so only the latest list is
     * replayed.
     */
    inner class ShowMediaCommand(val media: List<Media>) : ViewCommand<RecommendedNewsView>("showMedia", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showMedia(media)
        }
    }



    override fun openMedia(url: String) {
        val command = OpenMediaCommand(url)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.openMedia(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * url is kept for apply, but under SkipStrategy the command is never queued, so a link opened
     * with no view attached is not opened later.
     */
    inner class OpenMediaCommand(val url: String) : ViewCommand<RecommendedNewsView>("openMedia", SkipStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.openMedia(url)
        }
    }



    override fun showShimmerPreview() {
        val command = ShowShimmerPreviewCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showShimmerPreview()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy clears the whole queue before adding this command: [ShowLoading,
     * ShowMedia] becomes [ShowShimmerPreview], so a restored view sees only the shimmer.
     */
    inner class ShowShimmerPreviewCommand : ViewCommand<RecommendedNewsView>("showShimmerPreview", SingleStateStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showShimmerPreview()
        }
    }

    override fun hideShimmerPreview() {
        val command = HideShimmerPreviewCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.hideShimmerPreview()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also SingleStateStrategy, so hiding the shimmer wipes every queued command, including an
     * earlier ShowMedia, and leaves [HideShimmerPreview].
     */
    inner class HideShimmerPreviewCommand : ViewCommand<RecommendedNewsView>("hideShimmerPreview", SingleStateStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.hideShimmerPreview()
        }
    }



    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowLoadingCommand and HideLoadingCommand are separate classes, so both can stay queued:
     * show, hide, show leaves [HideLoading, ShowLoading].
     */
    inner class ShowLoadingCommand : ViewCommand<RecommendedNewsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.hideLoading()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<RecommendedNewsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.hideLoading()
        }
    }



    override fun setSwipeRefreshEnabled(enabled: Boolean) {
        val command = SetSwipeRefreshEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.setSwipeRefreshEnabled(enabled)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A newer call replaces this command, so only the last enabled value is replayed.
     */
    inner class SetSwipeRefreshEnabledCommand(val enabled: Boolean) : ViewCommand<RecommendedNewsView>("setSwipeRefreshEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.setSwipeRefreshEnabled(enabled)
        }
    }



    override fun showErrorStub() {
        val command = ShowErrorStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showErrorStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * As with the shimmer commands, showing the error stub clears the queue and leaves
     * [ShowErrorStub] as the state a new view restores.
     */
    inner class ShowErrorStubCommand : ViewCommand<RecommendedNewsView>("showErrorStub", SingleStateStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showErrorStub()
        }
    }



    override fun hideErrorStub() {
        val command = HideErrorStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.hideErrorStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues the command and afterApply removes it once views have run
     * it: [ShowErrorStub] plus hideErrorStub with a view attached becomes [ShowErrorStub,
     * HideErrorStub], then [ShowErrorStub] again.
     */
    inner class HideErrorStubCommand : ViewCommand<RecommendedNewsView>("hideErrorStub", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.hideErrorStub()
        }
    }

    override fun showErrorNotification() {
        val command = ShowErrorNotificationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (view in mViews) {
            view.showErrorNotification()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With no view attached the notification waits in the queue, then reaches the next view that
     * attaches once and is removed.
     */
    inner class ShowErrorNotificationCommand : ViewCommand<RecommendedNewsView>("showErrorNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecommendedNewsView) {
            view.showErrorNotification()
        }
    }
}
