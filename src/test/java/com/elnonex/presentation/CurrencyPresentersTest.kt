/*
 * Tests the coin presenters as the app's component builds them, with recording views in place of
 * screens. Each presenter is attached to a recorded view and driven through its handler methods.
 * It is then checked through the calls the view received and their arguments. The presenters share
 * storage, so a change made through one, such as a favourite or a saved notification, reaches the
 * views of the others. Some tests sync coins first, and one switches the active currency between
 * steps.
 */
package com.elnonex.presentation

import android.support.v4.util.Pair
import android.view.View
import com.elnonex.Graph
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.presentation.currencies.CurrenciesView
import com.elnonex.presentation.currencies.SortInfo.SortStrategy
import com.elnonex.presentation.currencydetails.CurrencyDetailsView
import com.elnonex.presentation.currencydetails.HistoricalDataInterval
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import com.elnonex.presentation.notificationscheduler.NotificationSchedulerView
import com.elnonex.presentation.search.SearchView
import com.github.mikephil.charting.data.Entry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The coin screens' presenters as the app builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CurrencyPresentersTest {
    /**
     * Turns a recorded list argument into coin ids. It throws if the argument is not a list of
     * CryptoCurrencyUi.
     */
    private fun ids(list: Any?) = (list as List<*>).map { (it as CryptoCurrencyUi).id }

    @Test
    fun listShowsAfterSyncWithFavouritesApartAndReordersOnSort() {
        Graph.startServices()
        val presenter = App.appComponent.getCurrenciesPresenter()
        val list = record<CurrenciesView>()
        // The first list call after attach carries the favourites, still empty, and then the full
        // list in the order it arrived.
        val synced = list.next("displayCurrencies") { presenter.attachView(list.view) }
        assertEquals(listOf<String>(), ids(synced[0]))
        assertEquals(listOf("bitcoin", "ethereum", "ripple", "bitcoin-cash", "litecoin", "tether", "cardano", "stellar"),
            ids(synced[1]))

        val ethereum = synced.arg<List<CryptoCurrencyUi>>(1)[1]
        val details = App.appComponent.currencyDetailsPresenter.apply { setCurrency(ethereum) }
        // Favouriting through the details presenter must push a new list to the currencies view.
        // The wait holds until a call arrives whose favourites are not empty.
        val favourite = list.next("displayCurrencies", { ids(it[0]).isNotEmpty() }) { details.onFavoriteClick() }
        assertEquals(listOf("ethereum"), ids(favourite[0]))
        assertTrue(favourite.arg<List<CryptoCurrencyUi>>(0).single().isFavorite)
        // setDividerEnabled is last called with true once a favourite exists.
        assertEquals(listOf(true), list.last("setDividerEnabled"))

        presenter.onSortTypeChange(false, SortStrategy.BY_NAME)
        // Name order uses display names, so ripple, shown as XRP, sorts last. ethereum stays out
        // of the main list while it is a favourite.
        assertEquals(listOf(listOf("ethereum"), listOf("bitcoin", "bitcoin-cash", "cardano", "litecoin", "stellar", "tether", "ripple"), true),
            list.last("displayCurrencies").let { listOf(ids(it[0]), ids(it[1]), it[2]) })

        presenter.onSortTypeChange(true, SortStrategy.BY_PRICE)
        // A new view attached to the same presenter gets the last sort choice back, along with a
        // list already in price order.
        val reopened = record<CurrenciesView>().also { presenter.attachView(it.view) }
        assertEquals(listOf(SortStrategy.BY_PRICE, true), reopened.last("restoreSortStrategy"))
        assertEquals(listOf("bitcoin", "bitcoin-cash", "litecoin", "tether", "ripple", "stellar", "cardano"),
            ids(reopened.last("displayCurrencies")[1]))
    }

    @Test
    fun detailsShowHistoryPerIntervalKeepTheFavouriteAndShowNotifications() {
        val bitcoin = syncedCoins().getValue("bitcoin")
        val presenter = App.appComponent.currencyDetailsPresenter.apply { setCurrency(bitcoin) }
        val screen = record<CurrencyDetailsView>()
        screen.next("setNotificationsVisible") { presenter.attachView(screen.view) }
        assertEquals(listOf(false), screen.last("setNotificationsVisible"))
        // These are the expected chart entry counts, indexed by interval ordinal.
        val points = listOf(25, 8, 31, 91, 184, 366)
        for (interval in HistoricalDataInterval.values()) {
            val stats = screen.next("showHistoricalIntervalStats") { presenter.onGetHistoricalDataClick(interval) }
            val chart = screen.last("showChartData")
            val entries = chart.arg<List<Entry>>(0)
            // Only the day interval passes true as the chart's second argument, and the stats call
            // echoes the interval as its third.
            assertEquals(listOf(points[interval.ordinal], interval == HistoricalDataInterval.DAY, interval),
                listOf(entries.size, chart[1], stats[2]))
            // For the longer intervals, the change is the coin's price measured against the first
            // chart point. For example, a first point of 100 and a price of 110 give 0.1.
            val change = when (interval) {
                HistoricalDataInterval.DAY -> -0.012
                HistoricalDataInterval.WEEK -> 0.048
                else -> (bitcoin.price - entries.first().y) / entries.first().y
            }
            assertEquals(change, stats.arg<Double>(0), 1e-9)
        }
        // The first stats call is the day's. Its amount text carries no sign, while the details
        // screen shows -$78.34.
        assertEquals("$78.34", screen.args("showHistoricalIntervalStats").first()[1])

        assertEquals(listOf(false), screen.last("setFavoriteButtonActive"))
        screen.next("setFavoriteButtonActive") { presenter.onFavoriteClick() }
        assertEquals(listOf(true), screen.last("setFavoriteButtonActive"))
        // The coins read back also mark bitcoin as a favourite, so the click was stored and not
        // only shown.
        assertTrue(syncedCoins().getValue("bitcoin").isFavorite)

        // The scheduler presenter is never attached here, yet saving through it still reaches the
        // attached details view.
        val scheduler = App.appComponent.notificationSchedulerPresenter.apply { setCryptoCurrency(bitcoin) }
        scheduler.onInputChanged("7000")
        val shown = screen.next("displayNotifications") { scheduler.onReadyClick() }.arg<List<PriceNotificationUi>>(0).single()
        assertEquals(listOf(true), screen.last("setNotificationsVisible"))
        assertEquals(listOf("When the price is reached", "$7000.00"), listOf(shown.infoText, shown.targetPriceText))
        presenter.onNotificationClick(shown)
        // Clicking a notification hands the view both the coin and the stored notification, ready
        // for editing.
        assertEquals(listOf(bitcoin, shown.priceNotification), screen.last("goToNotificationSchedulerScreen"))
    }

    @Test
    fun schedulerCreatesEditsAndDeletesANotification() {
        val bitcoin = syncedCoins().getValue("bitcoin")
        val details = record<CurrencyDetailsView>()
        App.appComponent.currencyDetailsPresenter.apply { setCurrency(bitcoin); attachView(details.view) }
        // Each call sets the coin and, when an id is given, the notification to edit.
        fun scheduler(id: Long? = null) = App.appComponent.notificationSchedulerPresenter.apply {
            setCryptoCurrency(bitcoin)
            id?.let { setNotificationId(it) }
        }
        // Waits for a list that holds a notification of the wanted type, then requires it to be
        // the only one. Edits must therefore replace the notification rather than add another.
        fun saved(type: PriceNotificationType, action: () -> Unit) = details.next("displayNotifications",
            { it.arg<List<PriceNotificationUi>>(0).any { n -> n.priceNotification.priceNotificationType == type } }, action)
            .arg<List<PriceNotificationUi>>(0).single().priceNotification

        val create = scheduler()
        val form = record<NotificationSchedulerView>().also { create.attachView(it.view) }
        create.onInputChanged("")
        // Empty input keeps the ready button disabled.
        assertEquals(listOf(false), form.last("setReadyBtnEnabled"))
        create.onInputChanged("7000")
        assertEquals(listOf(true), form.last("setReadyBtnEnabled"))
        val created = saved(PriceNotificationType.EXACTLY) { form.next("close") { create.onReadyClick() } }
        // An exact target stores the typed value as both the target and the raw value, and sets
        // the flag to true.
        assertEquals(listOf(7000.0, 7000.0, PriceNotificationType.EXACTLY, true), values(created))

        // Prices since synced in euro: a percentage alert still counts from the dollar price.
        Graph().apply { setActiveCurrency("EUR") }.cryptoCurrencies.syncCryptoCurrencies("EUR").blockingAwait()
        Graph.startServices()
        val edit = scheduler(created.id)
        edit.onNotificationTypeChanged(PriceNotificationType.DECREASE_BY)
        edit.onInputChanged("10")
        val edited = saved(PriceNotificationType.DECREASE_BY) { edit.onReadyClick() }
        // The expected target is 6450.0 × 0.9 = 5805.0. The raw value keeps the typed 10, and the
        // flag turns false.
        assertEquals(listOf(6450.0 * 0.9, 10.0, PriceNotificationType.DECREASE_BY, false), values(edited))

        val delete = scheduler(edited.id)
        val deleteForm = record<NotificationSchedulerView>().also { delete.attachView(it.view) }
        // The delete click only asks for confirmation. Nothing is removed until the dialog's
        // choice arrives.
        delete.onDeleteMenuClick()
        assertEquals(1, deleteForm.args("showDeleteDialog").size)
        // Confirming closes the form and hides the details section once its list is empty.
        details.next("setNotificationsVisible", { it[0] == false }) { deleteForm.next("close") { delete.onDeleteNotificationClick() } }
        assertEquals(listOf(listOf<Any>()), details.last("displayNotifications"))
    }

    /**
     * Collects the four checked fields into a list so that one assertion can compare them.
     */
    private fun values(n: PriceNotification) = listOf(n.targetPrice, n.rawValue, n.priceNotificationType, n.targetPriceWasHigher)

    @Test
    fun searchShowsMatchesTheEmptyStubGoesBackAndOpensACoin() {
        syncedCoins()
        val presenter = App.appComponent.searchPresenter
        val search = record<SearchView>().also { presenter.attachView(it.view) }
        presenter.onSearchTextChanged("b")
        val matches = search.next("displayCurrencies") { presenter.onSearchTextChanged("eth") }
        assertEquals(listOf("ethereum", "tether"), ids(matches[0]).sorted())
        // Only one list call is recorded after both inputs, so the "b" query never reached the
        // view. tether matches "eth" by containment, not by prefix.
        assertEquals(1, search.args("displayCurrencies").size)
        // While there are results, the empty stub has only ever been hidden.
        assertEquals(listOf("hideResultEmptyStub"), search.calls.map { it.first }.filter { it.endsWith("EmptyStub") })

        search.next("displayCurrencies") { presenter.onSearchTextChanged("dogecoin") }
        assertEquals(listOf(listOf<Any>()), search.last("displayCurrencies"))
        assertEquals("showResultEmptyStub", search.calls.last { it.first.endsWith("EmptyStub") }.first)

        // With text present, clearing does not leave the screen. Only a clear on empty text calls
        // goBack.
        presenter.onClearTextClick()
        assertEquals(0, search.args("goBack").size)
        presenter.onSearchTextChanged("")
        // An empty query gives an empty list without the no-results stub.
        assertEquals(listOf(listOf<Any>()), search.last("displayCurrencies"))
        assertEquals("hideResultEmptyStub", search.calls.last { it.first.endsWith("EmptyStub") }.first)
        presenter.onClearTextClick()
        assertEquals(1, search.args("goBack").size)

        val ethereum = matches.arg<List<CryptoCurrencyUi>>(0).first { it.id == "ethereum" }
        val transition = Pair<View, String>(View(RuntimeEnvironment.getApplication()), "icon")
        presenter.onCryptoCurrencyClick(ethereum, transition)
        // The clicked coin and the shared-element pair reach the view unchanged.
        assertEquals(listOf(ethereum, transition), search.last("goToNextActivity"))
    }
}
