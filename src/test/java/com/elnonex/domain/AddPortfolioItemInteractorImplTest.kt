package com.elnonex.domain

import android.app.Application
import android.arch.persistence.room.Room
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.data.Api
import com.elnonex.data.db.AppDatabase
import com.elnonex.data.repository.ExchangeRepositoryImpl
import com.elnonex.data.repository.PortfolioRepositoryImpl
import com.elnonex.domain.exception.NotEnoughCryptocurrenciesException
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl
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
class AddPortfolioItemInteractorImplTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "db")
        .allowMainThreadQueries().build()
    private val interactor = AddPortfolioItemInteractorImpl(
        ExchangeRepositoryImpl(Api.cryptocompare),
        PortfolioRepositoryImpl(db.portfolioTransactionDao(), db.cryptoCurrencyDao(), Api.cryptocompare)
    )

    @Test
    fun formDataIsValidOnlyWithEveryFieldAndABoundedCommission() {
        val none = PortfolioCommissionType.NONE
        assertTrue(interactor.isDataValid("Binance", "USD", "100", "2", none, ""))
        assertFalse(interactor.isDataValid("", "USD", "100", "2", none, ""))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "0", none, ""))
        assertFalse(interactor.isDataValid("Binance", "USD", "100", "2", PortfolioCommissionType.AMOUNT, ""))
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

        val error = interactor.savePortfolioTransaction("bitcoin", PortfolioTransactionType.SELL, "Binance", "USD",
            100.0, 2.5, 2L, PortfolioCommissionType.NONE, 0.0).blockingGet()
        assertTrue(error is NotEnoughCryptocurrenciesException)
        val editError = interactor.updatePortfolioTransaction(1, "bitcoin", PortfolioTransactionType.SELL, "Binance",
            "USD", 100.0, 0.5, 2L, PortfolioCommissionType.NONE, 0.0).blockingGet()
        assertTrue(editError is NotEnoughCryptocurrenciesException)
        assertEquals(1, db.portfolioTransactionDao().getTransactionsForCryptocurrency("bitcoin").size)
    }
}
