/*
 * Tests the portfolio presenters as App.appComponent builds them, with a Recorder as each view.
 * The helpers next to Recorder reach the starting states through the presenters: syncedCoins
 * returns the synced coins by id, openForm attaches an add-transaction presenter once it has
 * loaded, and buy fills in and submits that form. The tests check what the portfolio list shows
 * for a holding, the add, edit, delete and over-sell paths of the form, and one holding's
 * transaction list with its delete-all.
 */
package com.elnonex.presentation

import android.support.v4.util.Pair
import android.view.View
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.core.model.portfolio.PortfolioTransactionType.BUY
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfo
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi
import com.elnonex.presentation.portfolio.PortfolioView
import com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemView
import com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The portfolio screens' presenters as the app builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PortfolioPresentersTest {
    /** The transactions screen of a holding and the list it first shows. */
    private fun transactions(of: CryptoCurrencyUi): kotlin.Pair<Recorder<PortfolioItemTransactionsView>, List<PortfolioTransactionUi>> {
        // The recorder is attached first; setCryptoCurrency then starts the load, and next returns
        // the list from the first displayTransactions call after it.
        val presenter = App.appComponent.portfolioItemTransactionsPresenter
        val list = record<PortfolioItemTransactionsView>().also { presenter.attachView(it.view) }
        return list to list.next("displayTransactions") { presenter.setCryptoCurrency(of) }.arg(0)
    }

    @Test
    fun portfolioListsTheHoldingWithItsValueAndTotals() {
        val ethereum = syncedCoins().getValue("ethereum")
        val presenter = App.appComponent.getPortfolioPresenter()
        val portfolio = record<PortfolioView>()
        // Before any purchase the portfolio shows its empty stub.
        portfolio.next("setEmptyStubVisible") { presenter.attachView(portfolio.view) }
        assertEquals(listOf(true), portfolio.last("setEmptyStubVisible"))

        // Buying 2 ETH at 0.06 BTC: cost 0.12 BTC, or $774.00; value BTC 0.1443 and $930.60; gain
        // $156.60, and 156.60 / 774.00 gives the +20.23% seen on every line.
        portfolio.next("displayPortfolioInfo") { buy(ethereum, "2", "0.06") }
        assertEquals(listOf(false), portfolio.last("setEmptyStubVisible"))
        val item = portfolio.last("displayPortfolioItems").arg<List<PortfolioItemUi>>(0).single()
        assertEquals(listOf("2.0 ETH", "$ 930.60 (+20.23%)", "BTC 0.1443 (+20.23%)"),
            listOf(item.amountText, item.usdValueText.toString(), item.btcValueText.toString()))
        assertEquals(listOf(PortfolioInfo("$ 930.60", "+$ 156.60 (+20.23%)"), PortfolioInfo("BTC 0.1443", "+BTC 0.02428 (+20.23%)")),
            portfolio.last("displayPortfolioInfo")[0])

        // A real View on the app context serves as the shared element, and the click has to pass
        // this same Pair on to the details navigation.
        val transition = Pair<View, String>(View(RuntimeEnvironment.getApplication()), "icon")
        val opened = portfolio.next("goToCryptoCurrencyDetailsScreen") { presenter.onPortfolioItemClick(item, transition) }
        assertEquals(listOf(ethereum, transition), opened)
    }

    @Test
    fun aTransactionIsAddedEditedAndDeletedAndOverSellingIsRefused() {
        val litecoin = syncedCoins().getValue("litecoin")
        // A fresh form opens on the first exchange, the BTC pair and the current price, with ready
        // disabled until an amount is given.
        val (add, form) = openForm(litecoin)
        assertEquals(listOf("Binance", "BTC", "0.01312", false),
            listOf("setExchangeText", "setTradingPairText", "setPrice", "setReadyBtnEnabled").map { form.last(it)[0] })
        add.onSelectExchangeClick()
        // The exchange dialog lists all three exchanges.
        assertEquals(listOf(listOf("Binance", "Bitstamp", "Coinbase")), form.last("showExchangeDialog"))
        add.onAmountChange("2")
        assertEquals(listOf(true), form.last("setReadyBtnEnabled"))
        // Ready closes the form, and the holding's list then holds one buy with the form's price
        // and an amount of 2.
        form.next("close") { add.onReadyClick() }
        val (list, shown) = transactions(litecoin)
        val saved = shown.single().portfolioTransaction
        assertEquals(listOf(BUY, "Binance", "BTC", 0.01312, 2.0),
            listOf(saved.type, saved.exchange, saved.tradingCurrency, saved.startPriceInCurrency, saved.amount))

        // Selling 3 when only 2 are held is refused: the error names the coin's symbol, and
        // loading is turned off again.
        val (sell, sellForm) = openForm(litecoin)
        sell.onTransactionTypeChange(PortfolioTransactionType.SELL)
        sell.onAmountChange("3")
        assertEquals(listOf("LTC"), sellForm.next("showErrorNotEnoughAmountInPortfolio") { sell.onReadyClick() })
        assertEquals(listOf(false), sellForm.last("setLoadingStateEnabled"))

        // Opened with the stored id, the form fills in every field from that transaction, with the
        // amount as a Double string.
        val (edit, editForm) = openForm(litecoin, saved.id)
        assertEquals(listOf(BUY, "Binance", "BTC", "0.01312", "2.0"),
            listOf("setTransactionType", "setExchangeText", "setTradingPairText", "setPrice", "setAmount").map { editForm.last(it)[0] })
        edit.onSelectExchangeClick()
        assertEquals(form.last("showExchangeDialog"), editForm.last("showExchangeDialog"))
        edit.onAmountChange("3")
        // The recorder from transactions still gets updates; match skips any displayTransactions
        // call sent before the edit is stored by waiting for one with amount 3.
        val edited = list.next("displayTransactions", { it.arg<List<PortfolioTransactionUi>>(0).any { t -> t.portfolioTransaction.amount == 3.0 } }) {
            edit.onReadyClick()
        }.arg<List<PortfolioTransactionUi>>(0).single().portfolioTransaction
        assertEquals(listOf(3.0, "BTC"), listOf(edited.amount, edited.tradingCurrency))

        val (delete, deleteForm) = openForm(litecoin, edited.id)
        // The delete menu asks for confirmation once.
        delete.onDeleteMenuClick()
        assertEquals(1, deleteForm.args("showDeleteDialog").size)
        // The stored transaction is deleted, whatever the form holds by then.
        delete.onAmountChange("")
        // The inner next waits for the form to close, then the outer one waits for the list, which
        // closes because its only transaction is gone.
        list.next("close") { deleteForm.next("close") { delete.onDeleteTransactionClick() } }
    }

    @Test
    fun aHoldingListsItsTransactionsNewestFirstAndDeletingAllCloses() {
        val coins = syncedCoins()
        val ethereum = coins.getValue("ethereum")
        // Two ethereum buys, in months 0 and 2, and a ripple buy that must not show up in
        // ethereum's list.
        buy(ethereum, "1", "0.05", month = 0)
        buy(ethereum, "2", "0.06", month = 2)
        buy(coins.getValue("ripple"), "100", "0.00007")

        val presenter = App.appComponent.portfolioItemTransactionsPresenter
        val list = record<PortfolioItemTransactionsView>().also { presenter.attachView(it.view) }
        val shown = list.next("displayTransactions") { presenter.setCryptoCurrency(ethereum) }.arg<List<PortfolioTransactionUi>>(0)
        // Newest first: 2 at $387.00 totals $774.00, and 1 at $322.50 (0.05 BTC at the same BTC
        // price) totals $322.50.
        assertEquals(listOf(listOf("01 March 2018, Binance", "$387.00", "$774.00"), listOf("01 January 2018, Binance", "$322.50", "$322.50")),
            shown.map { listOf(it.titleText, it.priceUsdText, it.totalValueUsdText) })
        // A click opens the edit screen for the coin with the transaction's id.
        presenter.onTransactionClick(shown[0])
        assertEquals(listOf(ethereum, shown[0].portfolioTransaction.id), list.last("goToEditTransactionScreen"))

        presenter.onDeleteMenuClick()
        assertEquals(1, list.args("showDeleteDialog").size)
        // Delete-all closes the list, yet ripple still has its one transaction.
        list.next("close") { presenter.onDeleteAllClick() }
        assertEquals(1, transactions(coins.getValue("ripple")).second.size)
    }
}
