/*
 * Buffers every OnboardingView call and forwards it through Moxy's command queue. Each method
 * wraps its arguments in a command and lets mViewCommands record it according to the command's
 * strategy. Only when at least one view is attached does it apply the call to all of them and then
 * call afterApply. With no view attached, the command is only recorded, so a later attach replays
 * whatever the strategy kept. Each command's strategy matches the one OnboardingView declares for
 * that method.
 */
package com.elnonex.presentation.onboarding

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.core.model.MediaCategory

class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {

    override fun setCategories(categories: List<MediaCategory>) {
        SetCategoriesCommand(categories).let { command ->
            mViewCommands.beforeApply(command)
            // A null or empty mViews means no view is attached; the call is not made now and
            // afterApply is skipped.
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.setCategories(categories) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun goToMainScreen() {
        GoToMainScreenCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.goToMainScreen() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun close() {
        CloseCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.close() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setContainerVisible(visible: Boolean) {
        SetContainerVisibleCommand(visible).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.setContainerVisible(visible) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setPreparationTextVisible(visible: Boolean) {
        SetPreparationTextVisibleCommand(visible).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.setPreparationTextVisible(visible) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun setReadyBtnEnabled(enabled: Boolean) {
        SetReadyBtnEnabledCommand(enabled).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.setReadyBtnEnabled(enabled) }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showErrorSync() {
        ShowErrorSyncCommand().let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showErrorSync() }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showCircularReveal(position: Int, color: Int) {
        ShowCircularRevealCommand(position, color).let { command ->
            mViewCommands.beforeApply(command)
            mViews?.takeIf { it.isNotEmpty() }?.run {
                forEach { it.showCircularReveal(position, color) }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * SkipStrategy keeps nothing, so a reveal or error sent while no view is attached is lost.
     */
    inner class ShowCircularRevealCommand(val position: Int, val color: Int) : ViewCommand<OnboardingView>("showCircularReveal", SkipStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.showCircularReveal(position, color)
    }

    inner class ShowErrorSyncCommand : ViewCommand<OnboardingView>("showErrorSync", SkipStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.showErrorSync()
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this kind, so a reattached view gets
     * just the last enabled value.
     */
    inner class SetReadyBtnEnabledCommand(val enabled: Boolean) : ViewCommand<OnboardingView>("setReadyBtnEnabled", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.setReadyBtnEnabled(enabled)
    }

    /**
     * Container and preparation-text visibility each keep their last value, so a view attached
     * during the sync still shows the preparation text.
     */
    inner class SetPreparationTextVisibleCommand(val visible: Boolean) : ViewCommand<OnboardingView>("setPreparationTextVisible", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.setPreparationTextVisible(visible)
    }

    inner class SetContainerVisibleCommand(val visible: Boolean) : ViewCommand<OnboardingView>("setContainerVisible", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.setContainerVisible(visible)
    }

    /**
     * OneExecutionStateStrategy keeps the command until a view applies it and then drops it, so
     * close runs once rather than on every reattach.
     */
    inner class CloseCommand : ViewCommand<OnboardingView>("close", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.close()
    }

    /**
     * Like close, navigation to the main screen is delivered on one attachment only.
     */
    inner class GoToMainScreenCommand : ViewCommand<OnboardingView>("goToMainScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.goToMainScreen()
    }

    /**
     * The command stores the list it was given and replays that same list to a newly attached
     * view.
     */
    inner class SetCategoriesCommand(val categories: List<MediaCategory>) : ViewCommand<OnboardingView>("setCategories", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingView) = view.setCategories(categories)

    }
}
