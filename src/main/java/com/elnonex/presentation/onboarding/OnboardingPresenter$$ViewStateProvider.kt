/*
 * Supplies a fresh OnboardingView$$State each time a view state is requested.
 */
package com.elnonex.presentation.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingView$$State`()
}
