/*
 * Checks the add-transaction interactor in two ways: form validation from raw strings, and the
 * rule that no save or edit may leave a coin's holding below zero. The interactor is built over
 * the same Graph whose DAO the test fills directly. So the transactions inserted through the DAO
 * are the holdings it checks against. Refusals arrive as the emitted value of the returned Single,
 * not as a thrown error.
 */
package com.elnonex.domain

import com.elnonex.Graph
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.domain.exception.NotEnoughCryptocurrenciesException
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddPortfolioItemInteractorImplTest {
    private val graph = Graph()
    private val db = graph.db
    private val interactor = AddPortfolioItemInteractorImpl(graph.exchanges, graph.portfolio)

    @Test
    fun formDataIsValidOnlyWithEveryFieldAndABoundedCommission() {
        val none = PortfolioCommissionType.NONE
        // The arguments are exchange, trading currency, price, amount, commission type and
        // commission text. With no commission, the commission text may be empty.
        assertTrue(interactor.isDataValid("Binance", "USD", "100", "2", none, ""))
        assertFalse(interactor.isDataValid("", "USD", "100", "2", none, ""))
        // A zero amount fails, and so does a bare "." in any number field.
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "0", none, ""))
        assertFalse(interactor.isDataValid("Binance", "USD", ".", "2", none, ""))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", ".", none, ""))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT, "."))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT, ""))
        // A commission must stay below what it is charged on. With an amount of 2, an amount
        // commission of 1.5 passes and one of 2 fails. A 100 percent commission fails, and so does
        // a currency-amount commission of 100.
        assertTrue(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT, "1.5"))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT, "2"))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT_PERCENT, "100"))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.CURRENCY_AMOUNT, "100"))
    }

    @Test
    fun sellingMoreThanIsHeldFails() {
        db.portfolioTransactionDao().insertTransaction(PortfolioTransaction(
            "bitcoin", PortfolioTransactionType.BUY, PortfolioCommissionType.NONE, 0.0, "Binance", "USD",
            100.0, 0.01, 100.0, 0.02, 200.0, 0.01, 100.0, 2.0, 1L
        ).apply { id = 1 })

        // Only 2.0 is held, so selling 2.5 would leave -0.5.
        val error = interactor.savePortfolioTransaction("bitcoin", PortfolioTransactionType.SELL, "Binance", "USD",
            100.0, 2.5, 2L, PortfolioCommissionType.NONE, 0.0).blockingGet()
        assertTrue(error is NotEnoughCryptocurrenciesException)
        // Turning the only buy into a sell of 0.5 would also leave -0.5.
        val editError = interactor.updatePortfolioTransaction(1, "bitcoin", PortfolioTransactionType.SELL, "Binance",
            "USD", 100.0, 0.5, 2L, PortfolioCommissionType.NONE, 0.0).blockingGet()
        assertTrue(editError is NotEnoughCryptocurrenciesException)

        // A buy cut below what a later sell took is refused too.
        db.portfolioTransactionDao().insertTransaction(PortfolioTransaction(
            "bitcoin", PortfolioTransactionType.SELL, PortfolioCommissionType.NONE, 0.0, "Binance", "USD",
            100.0, 0.01, 100.0, 0.015, 150.0, 0.01, 100.0, 1.5, 3L
        ).apply { id = 2 })
        // Cutting the buy to 1.0 under the later sell of 1.5 would leave -0.5.
        val buyEditError = interactor.updatePortfolioTransaction(1, "bitcoin", PortfolioTransactionType.BUY, "Binance",
            "USD", 100.0, 1.0, 2L, PortfolioCommissionType.NONE, 0.0).blockingGet()
        assertTrue(buyEditError is NotEnoughCryptocurrenciesException)
        // The refused edits wrote nothing, so both rows keep their original amounts.
        assertEquals(listOf(2.0, 1.5), db.portfolioTransactionDao().getTransactionsForCryptocurrency("bitcoin").map { it.amount })
    }
}
