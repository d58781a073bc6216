/*
 * Keeps app flags and usage counters in SharedPreferences and decides from them when to show ads
 * or a rating prompt. Writes use apply, which commits to disk in the background while later reads
 * in the process already see the new value. The counters start from 0 when their key is missing.
 */
package com.elnonex.data.repository

import android.content.SharedPreferences

import com.elnonex.domain.repository.SettingsRepository

import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : SettingsRepository {

    override fun isOnboardingPassed(): Boolean =
        sharedPreferences.getBoolean(ONBOARDING_PASSED_KEY, false)

    override fun setOnboardingPassed(passed: Boolean) =
        sharedPreferences.edit().putBoolean(ONBOARDING_PASSED_KEY, passed).apply()

    /**
     * This defaults to true, so the setting is on until the key is written, and this class never
     * writes it.
     */
    override fun isFavoriteNotificationsEnabled(): Boolean =
        sharedPreferences.getBoolean(FAVORITE_CRYPTOCURRENCIES_CHANGE_NOTIFICATIONS_KEY, true)

    /**
     * Reads the count and writes it back incremented, so the first call stores 1.
     */
    override fun increaseScreenSwitchCount() {
        sharedPreferences.edit().putInt(
            SCREEN_SWITCH_COUNT_KEY,
            sharedPreferences.getInt(SCREEN_SWITCH_COUNT_KEY, 0) + 1
        ).apply()
    }

    override fun increaseAppVisitCount() {
        sharedPreferences.edit().putInt(
            APP_VISIT_COUNT_KEY,
            sharedPreferences.getInt(APP_VISIT_COUNT_KEY, 0) + 1
        ).apply()
    }

    /**
     * True from the eighth recorded visit on, since the count must exceed 7.
     */
    override fun isNeedBannerAd(): Boolean =
        (sharedPreferences.getInt(APP_VISIT_COUNT_KEY, 0)) > 7

    override fun isNeedPageAd(): Boolean {
        val screenSwitchCount = sharedPreferences.getInt(SCREEN_SWITCH_COUNT_KEY, 0)
        // True at 17, 34, 51 and so on. The check for a count above 0 excludes 0, whose remainder
        // by 17 is also 0.
        return screenSwitchCount > 0 && screenSwitchCount.rem(17) == 0
    }

    override fun isNeedToRateApp(): Boolean =
        sharedPreferences.getInt(APP_VISIT_COUNT_KEY, 0) == 5

    companion object {
        private const val ONBOARDING_PASSED_KEY = "onboarding_passed"
        private const val FAVORITE_CRYPTOCURRENCIES_CHANGE_NOTIFICATIONS_KEY =
            "favorite_cryptocurrencies_change_notifications"
        private const val SCREEN_SWITCH_COUNT_KEY = "screen_switch_count"
        private const val APP_VISIT_COUNT_KEY = "app_visit_count"
    }
}
