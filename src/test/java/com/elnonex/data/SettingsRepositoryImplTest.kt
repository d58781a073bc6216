/*
 * Checks the counters and flags that SettingsRepositoryImpl keeps in the default shared
 * preferences: when the app asks for a rating, when it shows banner and page ads, and the defaults
 * of the onboarding flag and the favorite notifications switch.
 */
package com.elnonex.data

import android.app.Application
import android.support.v7.preference.PreferenceManager
import com.elnonex.data.repository.SettingsRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryImplTest {
    /**
     * Robolectric gives each test a fresh application, so every counter starts from zero.
     */
    private val repository =
        SettingsRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))

    @Test
    fun visitCountAsksForRatingOnTheFifthVisitAndShowsTheBannerFromTheEighth() {
        val rateVisits = mutableListOf<Int>()
        val bannerVisits = mutableListOf<Int>()
        // The count is raised before it is read, so visit 1 is the first one read.
        for (visit in 1..9) {
            repository.increaseAppVisitCount()
            if (repository.isNeedToRateApp()) rateVisits.add(visit)
            if (repository.isNeedBannerAd()) bannerVisits.add(visit)
        }
        // The rating request fires at the fifth visit only, not at any later visit.
        assertEquals(listOf(5), rateVisits)
        assertEquals(listOf(8, 9), bannerVisits)
    }

    @Test
    fun everySeventeenthScreenSwitchShowsAPageAd() {
        assertFalse(repository.isNeedPageAd())
        // Each step increments the count and then reads the flag, so switches 17 and 34 are the
        // multiples of 17 within 34.
        val adSwitches = (1..34).filter { repository.increaseScreenSwitchCount(); repository.isNeedPageAd() }
        assertEquals(listOf(17, 34), adSwitches)
    }

    @Test
    fun onboardingFlagAndFavoriteNotificationsSwitch() {
        assertFalse(repository.isOnboardingPassed())
        repository.setOnboardingPassed(true)
        assertTrue(repository.isOnboardingPassed())
        // With nothing stored, favorite notifications read as enabled.
        assertTrue(repository.isFavoriteNotificationsEnabled())
    }
}
