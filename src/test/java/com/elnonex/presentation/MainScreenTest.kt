/*
 * Drives the main activity's bottom tabs and the screens they open. Each test starts the Graph's
 * services, opens the main screen on one tab, and waits for a known text before acting. Taps that
 * start activities are read back as intents. Some of those intents are built into activities to
 * check their content.
 */
package com.elnonex.presentation

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.about.SettingsActivity
import com.elnonex.presentation.about.SpecialThanksActivity
import com.elnonex.presentation.about.licenses.LicensesActivity
import com.elnonex.presentation.media.base.BaseMediaAdapter
import com.elnonex.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** The main screen's tabs: news, currencies, portfolio and about. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun bottomTabsSwitchScreensAndReselectingScrollsBackToTheTop() {
        Graph.startServices()
        val main = Routes.main(R.id.navigation_media)
        Screen.waitUntil { "Recommended" in Screen.texts(main) }
        // mapOf keeps insertion order, so the tabs are visited as currencies, portfolio, about,
        // then back to news. Each tab must show its text.
        val tabs = mapOf(R.id.navigation_currencies to "Bitcoin", R.id.navigation_portfolio to "No coins in your portfolio yet",
            R.id.navigation_about to "Version 1.2.1 (release)", R.id.navigation_media to "Recommended")
        for ((tab, text) in tabs) {
            main.findViewById<View>(tab).performClick()
            Screen.waitUntil { text in Screen.texts(main) }
        }

        main.findViewById<View>(R.id.navigation_currencies).performClick()
        Screen.waitUntil { "Bitcoin" in Screen.texts(main) }
        val list = main.findViewById<RecyclerView>(R.id.rvCurrencies)
        // Scrolling this far takes the first row out of layout. Reselecting the current tab must
        // bring it back.
        list.scrollToPosition(7)
        Screen.waitUntil { "Bitcoin" !in Screen.texts(main) }
        main.findViewById<View>(R.id.navigation_currencies).performClick()
        Screen.waitUntil { "Bitcoin" in Screen.texts(main) }
    }

    @Test
    fun newsFeedsOpenAnArticleAndOfferToPersonalize() {
        Graph.startServices()
        val main = Routes.main(R.id.navigation_media)
        Screen.waitUntil { "Personalize news" in Screen.texts(main) }
        Screen.tap(main, "Recent")
        Screen.settle(main)
        val title = "Regulators Publish New Guidance for Crypto Exchanges"
        Screen.waitUntil { title in Screen.texts(main) }
        // A newer article comes in above the rows already shown; each row still opens its own.
        val feed = generateSequence(Screen.find(main.window.decorView, title)) { it.parent as? View }
            .filterIsInstance<RecyclerView>().first().adapter as BaseMediaAdapter
        // The copy differs from the first row only in id, title and url. The opened url alone
        // therefore tells whether the tapped row opened its own article.
        feed.dataset = listOf(feed.dataset[0].copy(newsId = 1, title = "Newer", url = "https://news.example.com/newer")) + feed.dataset
        Screen.tap(main, title)
        val article = Screen.nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, article.action)
        assertEquals("https://news.example.com/coindesk/1000111", article.dataString)

        // Recommended news, with no categories chosen yet, offers to choose them.
        Screen.tap(main, "Recommended")
        Screen.settle(main)
        // A pull that brings the same empty feed leaves the one offer it had.
        val feedRoot = generateSequence(Screen.find(main.window.decorView, "Personalize news")) { it.parent as? View }
            .first { it.id == R.id.mediaContainer }
        val refresh = feedRoot.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        Screen.pullToRefresh(refresh)
        Screen.waitUntil { !refresh.isRefreshing }
        // There must be exactly one offer after the pull. A second one would mean the refresh
        // added the offer again.
        assertEquals(1, Screen.texts(main).count { it == "Personalize news" })
        Screen.tap(main, "Personalize news")
        val onboarding = Screen.nextStarted(main)
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        // The default here is false, so passing requires the extra to be set to true.
        assertTrue(onboarding.getBooleanExtra("extra_need_to_open_main_activity", false))
    }

    @Test
    fun aboutOpensSettingsLicencesThanksAndCategories() {
        Graph.startServices()
        val main = Routes.main(R.id.navigation_about)
        // Taps a row and returns the intent it started.
        fun open(row: String): Intent { Screen.tap(main, row); return Screen.nextStarted(main) }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open("Settings")).setup().get()
        Screen.waitUntil { "USD" in Screen.texts(settings) }
        Screen.tap(settings, "Currency")
        // Clicks the second entry of the currency choice list, after which the summary must read
        // EUR.
        ShadowAlertDialog.getLatestAlertDialog().listView.let { it.performItemClick(it, 1, 1) }
        Screen.waitUntil { "EUR" in Screen.texts(settings) }

        val licences = Robolectric.buildActivity(LicensesActivity::class.java, open("Licenses")).setup().get()
        assertTrue("Android Support Library" in Screen.texts(licences))
        val thanks = Robolectric.buildActivity(SpecialThanksActivity::class.java, open("Special thanks")).setup().get()
        assertTrue("Prices: CoinMarketCap" in Screen.texts(thanks))
        val categories = open("News categories")
        assertEquals(OnboardingActivity::class.java.name, categories.component!!.className)
        // The default here is true, so passing requires the extra to be present and false.
        assertFalse(categories.getBooleanExtra("extra_need_to_open_main_activity", true))
    }
}
