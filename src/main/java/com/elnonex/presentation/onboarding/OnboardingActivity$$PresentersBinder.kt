/*
 * Tells the MVP library which presenter field OnboardingActivity has and how to fill it. The
 * single field, presenter, is a LOCAL OnboardingPresenter. Its instance comes from the activity's
 * provideOnboardingPresenter and is then cast and assigned back to the field.
 */
package com.elnonex.presentation.onboarding

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingActivity$$PresentersBinder` : PresenterBinder<OnboardingActivity>() {

    override fun getPresenterFields(): List<PresenterField<OnboardingActivity>> {
        val presenters = ArrayList<PresenterField<OnboardingActivity>>()

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder
        : PresenterField<OnboardingActivity>("presenter", PresenterType.LOCAL, null, OnboardingPresenter::class.java) {

        override fun bind(target: OnboardingActivity, presenter: MvpPresenter<*>) {
            // The instance handed in is the one providePresenter created, so it has the
            // OnboardingPresenter type the cast expects.
            target.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(delegated: OnboardingActivity): MvpPresenter<*> {
            return delegated.provideOnboardingPresenter()
        }
    }

}
