/*
 * Declares the commands a presenter sends to a media list screen; Moxy's view state stores or
 * drops each call by its strategy and replays what it stored when a view reattaches.
 */
package com.elnonex.presentation.media.base

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.core.model.Media

interface BaseMediaView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMedia(media: List<Media>)

    /**
     * Skip strategy: the open request runs only if a view is attached, and it is never stored or
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openMedia(url: String)

    /**
     * Single-state strategy clears every stored command, so after re-creation only this call is
     * replayed.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showShimmerPreview()

    @StateStrategyType(SingleStateStrategy::class)
    fun hideShimmerPreview()


    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSwipeRefreshEnabled(enabled: Boolean)

    @StateStrategyType(SingleStateStrategy::class)
    fun showErrorStub()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideErrorStub()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorNotification()
}
