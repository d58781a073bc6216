/*
 * Calls the interactors and repositories against the services server and checks the results they
 * produce: currency sync in two currencies, pricing a transaction through its trading pair,
 * historical data, exchanges, news feeds with paging, and the background price check. Each test
 * builds its own Graph, and blocking calls wait for every result, so the assertions run after the
 * work is done.
 */
package com.elnonex.data

import com.elnonex.Graph
import com.elnonex.core.model.MediaCategory
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.domain.interactor.AddPortfolioItemInteractorImpl
import com.elnonex.domain.interactor.CryptoCurrenciesInteractorImpl
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractorImpl
import com.elnonex.domain.interactor.MediaInteractorImpl
import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The jobs that read the price and news services, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkJobsTest {
    /**
     * JUnit creates a new test object for each test, so each test gets its own Graph.
     */
    private val graph = Graph()
    private val currencies = CryptoCurrenciesInteractorImpl(graph.cryptoCurrencies, graph.priceNotifications, graph.currencyRepository)
    private val details = CryptoCurrencyDetailsInteractorImpl(graph.cryptoCurrencies, graph.history,
        graph.currencyRepository, graph.priceNotifications, graph.portfolio)
    private val addPortfolioItem = AddPortfolioItemInteractorImpl(graph.exchanges, graph.portfolio)
    private val media = MediaInteractorImpl(graph.media, graph.mediaCategories)
    /**
     * These title words separate analytics items from the other feeds.
     */
    private val analyticsWords = listOf("analysis", "crypto roundup", "markets update")

    private fun bitcoin() = graph.cryptoCurrencies.getCryptoCurrency("bitcoin")

    @Test
    fun currencyListSyncsInTheActiveCurrencyAndAgainInAnother() {
        currencies.startSynchronization().blockingAwait()
        val usd = bitcoin()
        assertEquals(8, graph.db.cryptoCurrencyDao().getCryptoCurrenciesFlowable().blockingFirst().size)
        // Before any currency is set, the active price equals the USD price.
        assertEquals(usd.priceUsd, usd.price, 1e-9)
        assertEquals("$", usd.priceCurrency)

        graph.setActiveCurrency("EUR")
        currencies.startSynchronization().blockingAwait()
        val eur = bitcoin()
        // Switching currency changes only the active price: a USD price of 100 must become 92,
        // while priceUsd stays 100.
        assertEquals(usd.priceUsd * 0.92, eur.price, 1e-6)
        assertEquals(usd.priceUsd, eur.priceUsd, 1e-9)
        assertEquals("€", eur.priceCurrency)
    }

    @Test
    fun aTransactionIsPricedThroughItsTradingPair() {
        currencies.startSynchronization().blockingAwait()
        // The coin is bought on a BTC pair at 0.07 BTC each, for an amount of 2.0.
        addPortfolioItem.savePortfolioTransaction("ethereum", PortfolioTransactionType.BUY, "Binance", "BTC",
            0.07, 2.0, 1L, PortfolioCommissionType.NONE, 0.0).blockingAwait()

        val saved = graph.portfolio.getTransactionsForCryptoCurrency("ethereum").blockingGet().single()
        assertEquals(0.07, saved.startPriceBtc, 1e-9)
        // The USD start price is derived from bitcoin's USD price; at 10000 USD per bitcoin it
        // would be 700.
        assertEquals(0.07 * bitcoin().priceUsd, saved.startPriceUsd, 1e-6)
        assertEquals(2.0, saved.amount, 1e-9)
    }

    @Test
    fun hourAndDayHistoryEndNowInTheActiveCurrency() {
        currencies.startSynchronization().blockingAwait()
        val hours = details.getHistoricalDataHours("BTC", 24).blockingGet()
        // Asking for 24 hours gives 25 points one hour apart, which means both ends are included
        // and the last one is the current price.
        assertEquals(25, hours.size)
        assertEquals(3600L, hours[1].time - hours[0].time)
        assertEquals(bitcoin().price, hours.last().close, 1e-6)

        val days = details.getHistoricalDataDays("BTC", 7).blockingGet()
        // Likewise, 7 days give 8 points spaced 86400 s apart.
        assertEquals(8, days.size)
        assertEquals(86400L, days[1].time - days[0].time)
    }

    @Test
    fun exchangesAreThoseThatTradeTheCoin() {
        assertEquals(listOf("Binance"), addPortfolioItem.getExchangesForCryptocurrency("ADA").blockingGet().map { it.name })
        val bitcoinExchanges = addPortfolioItem.getExchangesForCryptocurrency("BTC").blockingGet()
        assertEquals(4, bitcoinExchanges.size)
        // getValue throws if an exchange has no BTC entry, so this also checks that the key is
        // present.
        assertTrue(bitcoinExchanges.all { it.coinPairs.getValue("BTC").isNotEmpty() })
    }

    @Test
    fun newsFeedsFilterAndPage() {
        // A category is stored before any feed is read.
        graph.mediaCategories.insertCategories(listOf(MediaCategory("BTC", true)))

        // A null argument asks for the first page.
        val recommended = media.getFavoriteNews(null).blockingGet()
        val recent = media.getRecentNews(null).blockingGet()
        assertTrue(recommended.isNotEmpty() && recent.isNotEmpty())
        // The recommended and recent feeds share no news id, and neither contains analytics
        // titles.
        assertTrue((recommended.map { it.newsId } intersect recent.map { it.newsId }).isEmpty())
        assertTrue((recommended + recent).none { media -> analyticsWords.any { media.title.contains(it, true) } })

        val analytics = media.getAnalytics(null).blockingGet()
        assertTrue(analytics.isNotEmpty())
        assertTrue(analytics.all { media -> analyticsWords.any { media.title.contains(it, true) } })

        val oldest = analytics.last().publishDate
        val nextPage = media.getAnalytics(oldest).blockingGet()
        // Passing the oldest date of one page returns only strictly older items, which is how the
        // next page is fetched.
        assertTrue(nextPage.all { it.publishDate < oldest })
    }

    @Test
    fun backgroundCheckReturnsAndRemovesReachedNotificationsOnly() {
        // Onboarding is marked as passed before the check runs.
        graph.settings.setOnboardingPassed(true)
        currencies.startSynchronization().blockingAwait()
        val price = bitcoin().priceUsd
        // The check runs with no last-sync time stored.
        graph.prefs.edit().remove("key_last_crypto_currencies_sync").commit()
        // The EXACTLY target at 0.9 of the price has been reached; with a price of 10000, 9000 is
        // reached and 11000 is not.
        graph.priceNotifications.savePriceNotification(
            PriceNotification("bitcoin", price * 0.9, price * 0.9, true, PriceNotificationType.EXACTLY, 1L))
        graph.priceNotifications.savePriceNotification(
            PriceNotification("bitcoin", price * 1.1, 10.0, true, PriceNotificationType.INCREASE_BY, 1L))

        val interactor = PriceNotificationBackgroundInteractorImpl(graph.cryptoCurrencies, graph.currencyRepository, graph.priceNotifications)
        // Only the reached notification yields its coin.
        assertEquals(listOf("bitcoin"), interactor.getCryptoCurrenciesNeedToNotify().blockingGet().map { it.id })
        // The reached notification is deleted, so only the 1.1 target remains.
        assertEquals(listOf(price * 1.1), graph.priceNotifications.getAllPriceNotifications().map { it.targetPrice })
        // A second check finds nothing, because the reached notification is already gone.
        assertTrue(interactor.getCryptoCurrenciesNeedToNotify().blockingGet().isEmpty())
    }
}
