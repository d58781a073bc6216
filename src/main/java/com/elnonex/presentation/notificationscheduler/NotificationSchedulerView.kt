/*
 * Declares the commands the notification scheduler screen accepts. Each StateStrategyType sets
 * whether a command is replayed to a reattaching view; only the ready button's enabled state is.
 */
package com.elnonex.presentation.notificationscheduler

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface NotificationSchedulerView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setReadyBtnEnabled(enabled: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorAddNotification()

    @StateStrategyType(SkipStrategy::class)
    fun showDeleteDialog()

    @StateStrategyType(SkipStrategy::class)
    fun close()
}
