/*
 * Supplies the view state for the notification scheduler presenter, so its view commands pass
 * through NotificationSchedulerView$$State before reaching any view.
 */
package com.elnonex.presentation.notificationscheduler

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationSchedulerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotificationSchedulerView$$State`()
    }
}
