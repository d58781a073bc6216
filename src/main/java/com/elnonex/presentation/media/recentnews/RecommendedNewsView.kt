/*
 * Adds the personalize stub and onboarding calls to BaseMediaView; each annotation sets the Moxy
 * strategy that the generated state's matching command uses.
 */
package com.elnonex.presentation.media.recentnews

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.presentation.media.base.BaseMediaView

interface RecommendedNewsView : BaseMediaView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPersonalizeStub()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hidePersonalizeStub()

    /**
     * Skip means a call made while no view is attached is dropped, not replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openOnboarding()
}
