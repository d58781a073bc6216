/*
 * Tells Moxy how to fill NotificationSchedulerActivity's presenter field: Moxy asks
 * providePresenter for an instance and hands it to bind, which stores it on the activity.
 */
package com.elnonex.presentation.notificationscheduler

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class NotificationSchedulerActivityPresentersBinder : PresenterBinder<NotificationSchedulerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<NotificationSchedulerActivity>> =
        mutableListOf(presenterBinder())

    /**
     * LOCAL with a null tag gives each activity instance its own presenter.
     */
    inner class presenterBinder : PresenterField<NotificationSchedulerActivity>("presenter", PresenterType.LOCAL, null, NotificationSchedulerPresenter::class.java) {
        override fun bind(target: NotificationSchedulerActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns the activity's
            // NotificationSchedulerPresenter.
            target.presenter = presenter as NotificationSchedulerPresenter
        }

        override fun providePresenter(target: NotificationSchedulerActivity): MvpPresenter<*> = target.provideNotificationSchedulerPresenter()
    }
}
