/*
 * Declares the onboarding screen's commands and how Moxy keeps or replays each one.
 */
package com.elnonex.presentation.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.core.model.MediaCategory

/**
 * setCategories and setReadyBtnEnabled have no annotation of their own, so they use this default,
 * which keeps only their latest call.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface OnboardingView : MvpView {

    fun setCategories(categories: List<MediaCategory>)

    /**
     * Kept until a view executes it once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToMainScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setContainerVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPreparationTextVisible(visible: Boolean)

    fun setReadyBtnEnabled(enabled: Boolean)

    /**
     * Not kept for replay, so these reach only the views attached at call time.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showErrorSync()

    @StateStrategyType(SkipStrategy::class)
    fun showCircularReveal(position: Int, color: Int)
}
