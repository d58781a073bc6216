/*
 * Runs the real activities under Robolectric and drives them by tapping shown text and setting
 * fields, waiting with Screen.waitUntil while data loads. The first test goes from the portfolio
 * tab through coin search and the add form back to the list, then opens the holding's details. The
 * second adds, edits and deletes a transaction through the add form and the transactions screen.
 * Robolectric does not start activities by itself, so each next screen is built from the intent
 * the previous one started, read with shadowOf(...).nextStartedActivity.
 */
package com.elnonex.presentation

import android.view.View
import android.widget.EditText
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemActivity
import com.elnonex.presentation.portfolio.selectitem.SearchActivityPortfolio
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsActivity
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

/** The portfolio tab and the transaction screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PortfolioScreensTest {
    @Test
    fun portfolioAddsACoinThroughSearchAndOpensTheHolding() {
        Graph.startServices()
        val main = Routes.main(R.id.navigation_currencies)
        // The currencies tab has to list Ethereum before the test switches to the portfolio tab.
        Screen.waitUntil { Screen.find(main.window.decorView, "Ethereum") != null }
        main.findViewById<View>(R.id.navigation_portfolio).performClick()
        Screen.waitUntil { "No coins in your portfolio yet" in Screen.texts(main) }

        main.findViewById<View>(R.id.btnAddItem).performClick()
        // The search screen is built from the intent the add button started.
        val search = Robolectric.buildActivity(SearchActivityPortfolio::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Typing a part of the name filters the results down to Ethereum.
        search.findViewById<EditText>(R.id.inputField).setText("eth")
        Screen.waitUntil { Screen.find(search.window.decorView, "Ethereum") != null }
        Screen.tap(search, "Ethereum")
        // Picking a result finishes the search screen and starts the add form.
        assertTrue(search.isFinishing)
        val add = Robolectric.buildActivity(AddPortfolioItemActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        // The form has loaded once its default exchange is shown.
        Screen.waitUntil { "Binance" in Screen.texts(add) }
        add.findViewById<EditText>(R.id.inputAmount).setText("2")
        add.findViewById<View>(R.id.btnReady).performClick()
        Screen.waitUntil { add.isFinishing }

        // Back on the main screen, the portfolio row shows the amount of 2 as 2.0 ETH.
        Screen.waitUntil { "2.0 ETH" in Screen.texts(main) }
        Screen.tap(main, "Ethereum")
        // Tapping the holding starts the details screen with that coin as extra_currency.
        val details = Screen.nextStarted(main)
        assertEquals(CurrencyDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("ethereum", (details.extras!!.get("extra_currency") as CryptoCurrencyUi).id)
    }

    @Test
    fun transactionIsAddedOnlyWithAllFieldsThenEditedAndDeleted() {
        Graph.startServices()
        // The coin is read from the details intent the currencies list starts, so it is the object
        // the app itself passes.
        val coin = Routes.coinDetails("Litecoin").extras!!.get("extra_currency") as CryptoCurrencyUi
        val add = Robolectric.buildActivity(AddPortfolioItemActivity::class.java, AddPortfolioItemActivity.getStartIntent(Routes.app, coin)).setup().get()
        Screen.waitUntil { "Binance" in Screen.texts(add) }
        val ready = add.findViewById<View>(R.id.btnReady)
        // Every field except the amount has a default, so ready turns enabled only once an amount
        // is typed.
        assertFalse(ready.isEnabled)
        add.findViewById<EditText>(R.id.inputAmount).setText("3")
        assertTrue(ready.isEnabled)
        ready.performClick()
        Screen.waitUntil { add.isFinishing }

        val transactions = Robolectric.buildActivity(PortfolioItemTransactionsActivity::class.java,
            PortfolioItemTransactionsActivity.getStartIntent(Routes.app, coin)).setup().get()
        // Waits for a row showing the amount, taps it, and builds the edit form; the form has
        // loaded once the edit title and that amount are both shown.
        fun open(amount: String): AddPortfolioItemActivity {
            Screen.waitUntil { amount in Screen.texts(transactions) }
            Screen.tap(transactions, amount)
            val edit = Robolectric.buildActivity(AddPortfolioItemActivity::class.java, shadowOf(transactions).nextStartedActivity).setup().get()
            Screen.waitUntil { "Edit transaction" in Screen.texts(edit) && amount in Screen.texts(edit) }
            return edit
        }
        // The saved 3 shows as 3.0.
        val edit = open("3.0")
        edit.findViewById<EditText>(R.id.inputAmount).setText("1.5")
        edit.findViewById<View>(R.id.btnReady).performClick()
        Screen.waitUntil { edit.isFinishing }

        val delete = open("1.5")
        // Deleting the only transaction from the menu and its dialog finishes both the form and
        // the transactions screen.
        shadowOf(delete).clickMenuItem(R.id.actionDelete)
        Screen.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Delete transaction")
        Screen.waitUntil { delete.isFinishing && transactions.isFinishing }
    }
}
