/*
 * Routes each launch to exactly one screen: onboarding until it is passed, then the rate-app
 * prompt when settings ask for it, otherwise the main screen.
 */
package com.elnonex.presentation.main

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.elnonex.domain.repository.SettingsRepository
import com.elnonex.presentation.App
import com.elnonex.presentation.RateAppActivity
import com.elnonex.presentation.onboarding.OnboardingActivity
import javax.inject.Inject

class StartActivity : AppCompatActivity() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
        // The order matters: onboarding is checked first, so the rating prompt can only appear
        // after onboarding is passed.
        val startIntent = when {
            !settingsRepository.isOnboardingPassed() -> {
                OnboardingActivity.getStartIntent(this)
            }
            settingsRepository.isNeedToRateApp() -> {
                RateAppActivity.getStartIntent(this)
            }
            else -> MainActivity.getStartIntent(this)
        }
        startActivity(startIntent)
        // Finishing removes this router from the back stack, so Back from the chosen screen does
        // not return here.
        finish()
    }
}
