/*
 * Checks the first screens: onboarding saving the picked categories, and the launch routing that
 * leads to onboarding, to main or to the rating prompt. Each step builds the activity named by the
 * intent that was started before it, so the chain follows the app's own routing.
 */
package com.elnonex.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Onboarding and the start's routing, the rating prompt included. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * Builds whatever activity the intent's component names, after checking that it is an
     * Activity.
     */
    private fun start(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    @Test
    fun onboardingSavesThePickedCategoriesOnReady() {
        Graph.startServices()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, OnboardingActivity.getStartIntent(Routes.app)).setup().get()
        Screen.waitUntil { "Mining" in Screen.texts(onboarding) }
        val ready = onboarding.findViewById<android.view.View>(R.id.btnReady)
        assertFalse(ready.isEnabled)
        // BTC once and Mining twice leaves only BTC picked; ready turns enabled after the first
        // pick.
        listOf("BTC", "Mining", "Mining").forEach { Screen.tap(onboarding, it) }
        assertTrue(ready.isEnabled)
        ready.performClick()

        // Mining was picked and dropped again: BTC's news alone (analyses aside) are recommended.
        val main = start(Screen.nextStarted(onboarding))
        Screen.waitUntil { "Bitcoin Mining Difficulty Reaches a New High" in Screen.texts(main) }
        assertFalse("Miners Move Hash Power to Smaller Proof-of-Work Coins" in Screen.texts(main))
    }

    @Test
    fun startAsksForARatingAfterFiveVisitsAndTheRatingAlwaysGoesOnToMain() {
        Graph.startServices()
        val launch = Routes.app.packageManager.getLaunchIntentForPackage(Routes.app.packageName)!!
        // Seven launches, each of which builds the launcher screen and then the screen it routes
        // to. Onboarding is skipped and the rating dialog dismissed, and any screen other than
        // main is followed to the screen it starts, so the next launch counts as a later visit.
        val routes = (1..7).map {
            val screen = start(Screen.nextStarted(start(launch)))
            val route = screen.javaClass.simpleName
            if (screen is OnboardingActivity) Screen.tap(screen, "Skip")
            if (screen is RateAppActivity) ShadowDialog.getLatestDialog().dismiss()
            if (screen !is MainActivity) start(Screen.nextStarted(screen))
            route
        }
        // Onboarding on the first launch, main on the next four, the rating prompt on the sixth,
        // then main again.
        assertEquals(listOf("OnboardingActivity", "MainActivity", "MainActivity", "MainActivity", "MainActivity",
            "RateAppActivity", "MainActivity"), routes)

        // Rate, Later or Back: the main screen follows each, after the store for Rate.
        val main = MainActivity::class.java.name
        // Positive button, negative button and back, each tried on a fresh rating screen.
        val answers = listOf<(AlertDialog) -> Unit>({ it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() },
            { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }, { it.onBackPressed() })
        val followed = answers.map { answer ->
            val rate = start(RateAppActivity.getStartIntent(Routes.app))
            answer(ShadowDialog.getLatestDialog() as AlertDialog)
            Screen.waitUntil { rate.isFinishing }
            // Drains every activity the rating screen started, named by component class, or by its
            // data when it has no component.
            generateSequence { shadowOf(rate).nextStartedActivity }.map { it.component?.className ?: it.dataString }.toList()
        }
        // Rate starts main and then the app_url link; the other two answers start main only.
        assertEquals(listOf(listOf(main, Routes.app.getString(R.string.app_url)), listOf(main), listOf(main)), followed)
    }
}
