/*
 * Drives the real activities under Robolectric: the main screen's currencies tab, the sort sheet,
 * a coin's details and the notification scheduler. Each test starts the Graph's services, opens a
 * screen, acts through clicks and pulls, and waits until the expected text shows. Screens opened
 * by a tap are read back from the started intents, in the order they were started. Some of those
 * intents are then built into activities of their own. The tall qualifier lets more list rows lay
 * out at once, and the checks on visible rows depend on that.
 */
package com.elnonex.presentation

import android.support.v4.app.DialogFragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerActivity
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The currencies tab, a coin's details and its price notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CurrenciesScreensTest {
    /**
     * Reads the names of the rows currently laid out, from top to bottom. A RecyclerView holds
     * only its visible children, so scrolling changes this list. Children without a fullName view
     * are skipped.
     */
    private fun shownCoins(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvCurrencies).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.fullName)?.text?.toString() }
    }

    @Test
    fun currenciesListRefreshesSortsAndOpensACoinAndSearch() {
        Graph.startServices()
        val main = Routes.main(R.id.navigation_currencies)
        Screen.waitUntil { shownCoins(main).isNotEmpty() }
        assertEquals(listOf("Bitcoin", "Ethereum", "XRP"), shownCoins(main).take(3))

        // The currency changed in the settings; a pull brings the prices in euro.
        PreferenceManager.getDefaultSharedPreferences(Routes.app).edit().putString("active_currency", "EUR").commit()
        // The setting was written with commit, which finishes before it returns, so this pull
        // already fetches prices in EUR.
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        Screen.pullToRefresh(refresh)
        Screen.waitUntil { "€5934.00" in Screen.texts(main) }
        // The spinner must have stopped once the new prices are shown.
        assertFalse(refresh.isRefreshing)

        // The sort button in the search field: by name, ascending.
        main.findViewById<View>(R.id.action).performClick()
        // The sheet is a dialog fragment found by its tag, and clicks go to views inside its
        // dialog.
        Screen.waitUntil { main.supportFragmentManager.findFragmentByTag("dialog_sort_tag")?.isVisible == true }
        val sheet = (main.supportFragmentManager.findFragmentByTag("dialog_sort_tag") as DialogFragment).dialog
        // The clicks go to name, then the sort-type toggle, then apply, in that order.
        listOf(R.id.sortName, R.id.sortType, R.id.applyBtn).forEach { sheet.findViewById<View>(it).performClick() }
        // The sort uses display names, so Bitcoin Cash falls between Bitcoin and Cardano.
        Screen.waitUntil { shownCoins(main).take(3) == listOf("Bitcoin", "Bitcoin Cash", "Cardano") }

        Screen.tap(main, "Cardano")
        // nextStartedActivity removes the intent it returns, so each read sees the next screen
        // that was started.
        val details = shadowOf(main).nextStartedActivity
        assertEquals(CurrencyDetailsActivity::class.java.name, details.component!!.className)
        // The coin travels to the details screen as a whole CryptoCurrencyUi under extra_currency.
        assertEquals("cardano", (details.extras!!.get("extra_currency") as CryptoCurrencyUi).id)
        main.findViewById<View>(R.id.inputField).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOpenSortSheetComesBackWhenTheScreenIsRebuilt() {
        Graph.startServices()
        val screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getStartIntent(Routes.app)).setup()
        screen.get().findViewById<View>(R.id.navigation_currencies).performClick()
        // Returns the sheet's dialog only while the fragment is visible. It returns null when the
        // fragment is missing or hidden, so waiting on it also waits for a rebuilt sheet to show.
        fun sheet() = (screen.get().supportFragmentManager.findFragmentByTag("dialog_sort_tag") as? DialogFragment)
            ?.takeIf { it.isVisible }?.dialog
        // The action button is usable only after the tab switch has laid it out.
        Screen.waitUntil { screen.get().findViewById<View>(R.id.action)?.isShown == true }
        screen.get().findViewById<View>(R.id.action).performClick()
        Screen.waitUntil { sheet() != null }
        sheet()!!.findViewById<View>(R.id.sortPrice).performClick()

        // recreate destroys and rebuilds the activity, so the sheet and its checked option must
        // come back from saved state.
        screen.recreate()
        Screen.waitUntil { sheet() != null }
        assertTrue(sheet()!!.findViewById<RadioButton>(R.id.sortPrice).isChecked)
    }

    @Test
    fun coinDetailsSwitchIntervalFavouriteAndOpenNotificationAndTransactions() {
        Graph.startServices()
        val details = Robolectric.buildActivity(CurrencyDetailsActivity::class.java, Routes.coinDetails("Bitcoin")).setup().get()
        // The day interval is shown first, with its change of -1.20%.
        Screen.waitUntil { "for 24 hours" in Screen.texts(details) }
        assertTrue("-$78.34 (-1.20%)" in Screen.texts(details))
        details.findViewById<View>(R.id.intervalWeek).performClick()
        Screen.waitUntil { "for a week" in Screen.texts(details) }
        assertTrue("+$295.42 (+4.80%)" in Screen.texts(details))

        shadowOf(details).clickMenuItem(R.id.actionFavorite)
        // The favourite state is read from the resource that the toolbar icon was made from.
        Screen.waitUntil { shadowOf(details.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionFavorite).icon).createdFromResId == R.drawable.ic_favorite_enabled }

        details.findViewById<View>(R.id.btnAddNotification).performClick()
        val scheduler = shadowOf(details).nextStartedActivity
        assertEquals(NotificationSchedulerActivity::class.java.name, scheduler.component!!.className)
        // No notification extra means the scheduler opens to create a notification, not to edit
        // one.
        assertEquals(null, scheduler.extras!!.get("extra_price_notification"))
        details.findViewById<View>(R.id.btnTransactions).performClick()
        assertEquals(PortfolioItemTransactionsActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationSchedulerCreatesEditsAndDeletesAPriceNotification() {
        Graph.startServices()
        val detailsIntent = Routes.coinDetails("Bitcoin")
        val coin = detailsIntent.extras!!.get("extra_currency") as CryptoCurrencyUi
        val create = Robolectric.buildActivity(NotificationSchedulerActivity::class.java,
            NotificationSchedulerActivity.getStartIntent(Routes.app, coin, null)).setup().get()
        create.findViewById<EditText>(R.id.input).setText("7000")
        create.findViewById<View>(R.id.btnReady).performClick()
        Screen.waitUntil { create.isFinishing }

        // The details list opens the notification again; a rise by 10% replaces it.
        val details = Robolectric.buildActivity(CurrencyDetailsActivity::class.java, detailsIntent).setup().get()
        // Taps the first row text starting with $70 and builds the scheduler from the intent that
        // tap starts. The prefix matches both $7000.00 and, after the edit, $7095.00.
        fun edit(): NotificationSchedulerActivity {
            Screen.tap(details, Screen.texts(details).first { it.startsWith("$70") })
            return Robolectric.buildActivity(NotificationSchedulerActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        }
        Screen.waitUntil { "$7000.00" in Screen.texts(details) }
        val edit = edit()
        // The stored value comes back as a Double's text, 7000.0.
        assertEquals("7000.0", edit.findViewById<EditText>(R.id.input).text.toString())
        edit.findViewById<View>(R.id.notificationHigher).performClick()
        edit.findViewById<EditText>(R.id.input).setText("10")
        edit.findViewById<View>(R.id.btnReady).performClick()
        // A rise of 10% counts from 6450, giving 7095, which is the same base the presenter test
        // counts from. It does not count from the old 7000 target.
        Screen.waitUntil { edit.isFinishing && "$7095.00" in Screen.texts(details) }
        // Editing replaced the notification instead of adding a second one.
        assertFalse("$7000.00" in Screen.texts(details))

        val delete = edit()
        shadowOf(delete).clickMenuItem(R.id.actionDelete)
        // The confirmation is a dialog, and its button is found by its label inside the dialog's
        // window.
        Screen.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete transaction")
        Screen.waitUntil { delete.isFinishing && "No price notifications" in Screen.texts(details) }
    }
}
