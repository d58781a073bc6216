/*
 * Exercises the storage layer without any network. Each test writes rows through DAOs or
 * repositories taken from one Graph and reads them back through the other side. Because the Graph
 * supplies the context, the database and every repository, a DAO write and a repository read in
 * the same test meet in the same database. Coins come from the coin helper and transactions from a
 * local builder. One test writes an old-schema file with raw SQL and then opens it through a new
 * Graph, to check that its rows outlive the upgrade.
 */
package com.elnonex.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.elnonex.Graph
import com.elnonex.core.R
import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.MediaCategory
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stored jobs that need no network: the database through the repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own Graph. The context and
     * db are read from it once, when the instance is built.
     */
    private val graph = Graph()
    private val context = graph.context
    private val db = graph.db

    /**
     * The id also yields the name and the symbol, and the USD price sets the BTC price. For
     * example, coin("bitcoin", 200.0) gets "Bitcoin", "BIT" and a BTC price of 0.02. The remaining
     * arguments are fixed values that no test checks.
     */
    private fun coin(id: String, priceUsd: Double) =
        CryptoCurrency(id, id.capitalize(), id.take(3).toUpperCase(), 1, priceUsd, priceUsd, priceUsd / 10000,
            "$", 1.0, 2.0, 3.0, 100, 10, "", 1000, 2000)

    @Test
    fun priceNotificationsAreSavedListedAndDeleted() {
        val repository = graph.priceNotifications
        repository.savePriceNotification(PriceNotification("bitcoin", 7000.0, 7000.0, true, PriceNotificationType.EXACTLY, 1L))
        repository.savePriceNotification(PriceNotification("ethereum", 300.0, 10.0, false, PriceNotificationType.DECREASE_BY, 2L))
        db.cryptoCurrencyDao().insertCryptoCurrencies(listOf(coin("bitcoin", 200.0), coin("ethereum", 50.0), coin("litecoin", 5.0)))
        // litecoin has a coin row but no notification, so the id query returns only the two coins
        // that have one. The result is sorted because the assertion should not depend on row
        // order.
        assertEquals(listOf("bitcoin", "ethereum"), db.cryptoCurrencyDao().getCryptoCurrencyWithNotificationIds().sorted())

        val saved = repository.getAllPriceNotifications()
        assertEquals(2, saved.size)
        // Only the first emission of the bitcoin-filtered stream is taken, and it must hold
        // bitcoin's notification alone.
        assertEquals(listOf("bitcoin"), repository.getPriceNotificationsFlowable("bitcoin").blockingFirst().map { it.cryptoCurrencyId })
        val ethereum = saved.first { it.cryptoCurrencyId == "ethereum" }
        assertEquals(PriceNotificationType.DECREASE_BY, ethereum.priceNotificationType)

        // id is nullable in the model. The row read back must carry the id that storage gave it,
        // because deletion goes by that id.
        repository.deletePriceNotification(ethereum.id!!)
        assertEquals(listOf("bitcoin"), repository.getAllPriceNotifications().map { it.cryptoCurrencyId })
    }

    @Test
    fun aVersionOneDatabaseKeepsItsRowsThroughTheMigration() {
        // The database folder may not exist yet, and opening a file in a missing folder fails, so
        // the folder is created first.
        val file = context.getDatabasePath("db").apply { parentFile.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // These statements rebuild the version-one schema by hand. Unlike the first two
            // tables, PriceNotification and PortfolioTransaction here leave their data columns
            // nullable.
            execSQL("CREATE TABLE IF NOT EXISTS `MediaCategory` (`name` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`name`))")
            execSQL("CREATE TABLE IF NOT EXISTS `CryptoCurrency` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `rank` INTEGER NOT NULL, `price` REAL NOT NULL, `priceUsd` REAL NOT NULL, `priceBtc` REAL NOT NULL, `priceCurrency` TEXT NOT NULL, `percentChangeHour` REAL NOT NULL, `percentChangeDay` REAL NOT NULL, `percentChangeWeek` REAL NOT NULL, `marketCap` INTEGER NOT NULL, `volume24` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `totalSupply` INTEGER NOT NULL, `maxSupply` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE PriceNotification (id INTEGER PRIMARY KEY, cryptoCurrencyId TEXT, targetPrice REAL, rawValue REAL, targetPriceWasHigher INTEGER, createDate INTEGER, priceNotificationType INTEGER)")
            execSQL("INSERT INTO PriceNotification VALUES (1, 'bitcoin', 7000.0, 7000.0, 1, 1, 0)")
            execSQL("CREATE TABLE PortfolioTransaction (id INTEGER NOT NULL PRIMARY KEY, cryptoCurrencyId TEXT, type INTEGER, commissionType INTEGER, commissionAmount REAL, exchange TEXT, tradingCurrency TEXT, startPriceInCurrency REAL, startPriceBtc REAL, startPriceUsd REAL, totalStartPriceBtcWithCommission REAL, totalStartPriceUsdWithCommission REAL, currentPriceBtc REAL, currentPriceUsd REAL, amount REAL, date INTEGER)")
            execSQL("INSERT INTO PortfolioTransaction VALUES (1, 'bitcoin', 0, 0, 0.0, 'Binance', 'USD', 100.0, 0.01, 100.0, 0.02, 200.0, 0.01, 100.0, 2.0, 1)")
            // Setting version writes the file's user_version, which makes the next open treat the
            // file as version one and upgrade it. close releases the file before that open.
            version = 1
            close()
        }

        // A fresh Graph opens the prepared file. The one row in each old table must come back with
        // its values.
        val upgraded = Graph().db
        assertEquals(listOf(7000.0), upgraded.priceNotificationDao().getPriceNotifications().map { it.targetPrice })
        assertEquals(listOf(2.0), upgraded.portfolioTransactionDao().getTransactionsForCryptocurrency("bitcoin").map { it.amount })
    }

    @Test
    fun portfolioTransactionsMakeOneHoldingPerCoin() {
        val cryptoCurrencyDao = db.cryptoCurrencyDao()
        cryptoCurrencyDao.insertCryptoCurrencies(listOf(coin("bitcoin", 200.0), coin("ethereum", 50.0)))
        val transactionDao = db.portfolioTransactionDao()
        // The two totals scale with the amount, so transaction(1, BUY, 3.0) gets 0.03 and 300.0.
        // The same number goes into the last constructor argument and into id.
        fun transaction(id: Long, type: PortfolioTransactionType, amount: Double) = PortfolioTransaction(
            "bitcoin", type, PortfolioCommissionType.NONE, 0.0, "Binance", "USD",
            100.0, 0.01, 100.0, 0.01 * amount, 100.0 * amount, 0.02, 200.0, amount, id
        ).apply { this.id = id }
        transactionDao.insertTransaction(transaction(1, PortfolioTransactionType.BUY, 3.0))
        transactionDao.insertTransaction(transaction(2, PortfolioTransactionType.SELL, 1.0))
        val repository = graph.portfolio

        // ethereum has a coin row but no transactions and gets no item, so items exist only for
        // coins with transactions. bitcoin's buy of 3 and sell of 1 net to 2.
        val items = repository.getAllPortfolioItems().blockingFirst()
        assertEquals(1, items.size)
        assertEquals(2.0, items[0].totalAmount, 1e-9)
        assertEquals(2, repository.getTransactionsForCryptoCurrency("bitcoin").blockingGet().size)

        repository.deleteTransaction(2).blockingAwait()
        // With the sell deleted only the buy counts, giving 3.0. Deleting every transaction then
        // leaves no item at all.
        assertEquals(3.0, repository.getPortfolioItemForCryptoCurrency("bitcoin").blockingFirst().totalAmount, 1e-9)
        repository.deleteAllTransactions("bitcoin").blockingAwait()
        assertTrue(repository.getAllPortfolioItems().blockingFirst().isEmpty())
    }

    @Test
    fun mediaCategoriesKeepTheChosenOnesFirst() {
        val repository = graph.mediaCategories
        // Only one category is stored, and it is stored as a favourite.
        repository.insertCategories(listOf(MediaCategory("Mining", true)))

        val all = repository.getAllCategories().blockingGet()
        val available = context.resources.getStringArray(R.array.available_categories)
        // The list spans the whole resource array, not just the stored rows. The stored favourite
        // comes first and is the only one marked.
        assertEquals(available.size, all.size)
        assertEquals("Mining", all[0].name)
        assertEquals(listOf(true), all.filter { it.isFavorite }.map { it.isFavorite })
        assertEquals(listOf("Mining"), repository.getFavoriteCategories().blockingGet().map { it.name })
        assertTrue(repository.getAllCategoriesColors().isNotEmpty())
    }

    @Test
    fun favoriteCurrenciesSurviveAResync() {
        val dao = db.cryptoCurrencyDao()
        dao.insertAndUpdateCryptoCurrencies(listOf(coin("bitcoin", 200.0), coin("ethereum", 50.0)))
        val repository = graph.cryptoCurrencies

        repository.setCryptoCurrencyFavorite("ethereum", true).blockingAwait()
        // coin() takes no favourite flag, so this second write carries none. The stored flag must
        // outlive it while the price is replaced with 55.0.
        dao.insertAndUpdateCryptoCurrencies(listOf(coin("bitcoin", 210.0), coin("ethereum", 55.0)))

        assertEquals(listOf("ethereum"), repository.getFavoriteCryptoCurrencies().blockingGet().map { it.id })
        assertEquals(55.0, repository.getCryptoCurrency("ethereum").priceUsd, 1e-9)
    }

    @Test
    fun currenciesComeFromTheArrayAndTheSetting() {
        val repository = graph.currencyRepository
        assertEquals(context.resources.getStringArray(R.array.available_currencies).toList(), repository.getAllCurrencies())
        // USD is expected while no currency has been set.
        assertEquals("USD", repository.getActiveCurrency())

        // The setting is changed through the Graph, not the repository. The repository must read
        // back both the new code and its symbol.
        graph.setActiveCurrency("EUR")
        assertEquals("EUR", repository.getActiveCurrency())
        assertEquals("€", repository.getActiveCurrencySymbol())
    }
}
