/*
 * Runs the app's start path under Robolectric, from the manifest's launcher activity to onboarding
 * and then to the main screen. Robolectric only records activity starts, so the test reads each
 * started intent, checks its target and builds that activity itself. After each screen is built,
 * the test waits until some text is visible and records a picture of the screen.
 */
package com.elnonex

import android.content.Intent
import com.elnonex.presentation.R
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the launcher intent as Android sends it, App as the application and the services
 * at the stand-in server. A fresh install routes to onboarding; after Skip the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherShowsOnboardingThenTheMainScreen() {
        // Touching Graph starts the services server in its companion object; startServices then
        // restores the normal database executors for the screens.
        Graph.startServices()
        val context = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, and the !! fails if no launcher activity is
        // declared.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class is loaded by name, so the test follows whichever activity the manifest
        // declares as the launcher.
        val start = Robolectric.buildActivity(launch.component!!.className.let { Class.forName(it) }
            .asSubclass(android.app.Activity::class.java), launch).setup().get()

        // The launcher activity routes at once, so its started intent is already recorded after
        // setup.
        val onboardingIntent = shadowOf(start).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        // Content arrives asynchronously, so the screen is recorded only once some text is
        // visible.
        Screen.waitUntil { Screen.texts(onboarding).isNotEmpty() }
        Screen.record(onboarding, "start-onboarding")

        onboarding.findViewById<android.view.View>(R.id.skipBtn).performClick()
        var mainIntent: Intent? = null
        // The click may start the next activity only after background work has run, so the test
        // polls for the started intent instead of reading it once.
        Screen.waitUntil { shadowOf(onboarding).nextStartedActivity?.also { mainIntent = it } != null }
        assertEquals(MainActivity::class.java.name, mainIntent!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        Screen.waitUntil { Screen.texts(main).isNotEmpty() }
        Screen.record(main, "start-main")
    }
}
