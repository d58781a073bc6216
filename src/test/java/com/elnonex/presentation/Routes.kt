/*
 * Reaches screens the way a user does: it builds MainActivity from its start intent, taps a bottom
 * tab and waits until the fragment in the container is shown. coinDetails then taps a coin's row
 * on the currencies tab and returns the intent that was started, without launching it.
 */
package com.elnonex.presentation

import android.content.Intent
import android.view.View
import com.elnonex.Screen
import com.elnonex.presentation.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ways a person reaches the screens under test. */
object Routes {
    /**
     * A getter, so each use reads the current application, which Robolectric sets up for each
     * test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** The main screen after a tap on one of its bottom tabs. */
    fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getStartIntent(app)).setup().get()
        main.findViewById<View>(tab).performClick()
        // The tap alone is not enough: the wait holds until the container's fragment has a view on
        // screen.
        Screen.waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view?.isShown == true }
        return main
    }

    /** The intent the currencies list starts when the coin's row is tapped: its details. */
    fun coinDetails(name: String): Intent {
        val main = main(R.id.navigation_currencies)
        Screen.waitUntil { Screen.find(main.window.decorView, name) != null }
        Screen.tap(main, name)
        return shadowOf(main).nextStartedActivity
    }
}
