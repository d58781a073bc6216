/*
 * Helpers that let the screen tests see and act on an activity the way a person would: waiting for
 * asynchronous results, reading visible texts, finding and tapping text, pulling to refresh, and
 * saving screenshots. Each action idles the main looper so that posted work runs before the next
 * check.
 */
package com.elnonex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What a person sees of an activity: its visible texts and a picture of its window. */
object Screen {
    /** Runs the main looper until the condition holds; Rx io threads answer in between. */
    fun waitUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
        // Checks happen at roughly 20 ms intervals, so the default 10 s timeout allows about 500
        // checks.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Idling runs everything the io threads have posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before the deadline, so a condition that already holds
            // returns even after the time has passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when {
        // A view that is hidden, or has no part on screen, contributes nothing and neither do its
        // children.
        !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        // Blank texts are dropped, so an empty label does not make a screen count as having text.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are read depth-first, so the texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The next started activity (Robolectric keeps one list for the app), once there is one. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // Robolectric removes an intent from its list when it is read, so each call returns a
        // different start.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The shown view with exactly this text. */
    fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        // The first match in depth-first order wins, and hidden subtrees are skipped.
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the text as a person would: the nearest clickable view holding it takes the click. */
    fun tap(root: View, text: String) {
        var view: View = checkNotNull(find(root, text)) { "no \"$text\" shown" }
        // The text or one of its ancestors must be clickable; an inner TextView hands the click
        // to, for example, the list row that contains it.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Idling after the click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /**
     * What the layout calls when a pull is let go. Robolectric does not play the spinner's
     * animation to the end that calls it.
     */
    fun pullToRefresh(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Lets time pass and draws the window, as a device's frames would, so that a smooth scroll (a
     * pager turning to a tab's page) reaches its end.
     */
    fun settle(activity: Activity) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(2) {
            // Each pass moves the clock forward one second and draws, which gives an animation a
            // frame to finish on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            root.draw(canvas)
        }
    }

    /** Prints the texts and writes target/<name>.png. */
    fun record(activity: Activity, name: String) {
        // Two seconds of idle time let posted work and short animations finish before the picture
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val root = activity.window.decorView
        println("$name (${activity.javaClass.simpleName}): " + texts(root).joinToString(" | "))
        // Bitmap.createBitmap rejects a width or height of 0, so a window that has not been laid
        // out still yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist under the working directory for the file to be
        // written.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
