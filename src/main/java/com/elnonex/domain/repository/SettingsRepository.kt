/*
 * Declares synchronous flags and counters for onboarding, ads, favourite notifications and rate
 * prompts; the increase calls return nothing and only the Boolean getters report state.
 */
package com.elnonex.domain.repository

interface SettingsRepository {
    fun setOnboardingPassed(isPassed: Boolean)
    fun isOnboardingPassed(): Boolean
    fun isNeedPageAd(): Boolean
    fun isNeedBannerAd(): Boolean
    fun isFavoriteNotificationsEnabled(): Boolean
    fun increaseAppVisitCount()
    fun increaseScreenSwitchCount()
    fun isNeedToRateApp(): Boolean
}
