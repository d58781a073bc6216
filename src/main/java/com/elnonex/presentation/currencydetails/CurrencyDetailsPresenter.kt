/*
 * Drives the details screen for one cryptocurrency, so setCurrency must run before the first view
 * attaches, because the attach callbacks read the lateinit currency. Each attach starts two
 * subscriptions, one for price notifications and one for the portfolio item. Each does its work on
 * the io scheduler, maps the result to a UI model and delivers it to the view on the main thread.
 * Interval clicks load hourly or daily history, turn it into chart entries, then derive a percent
 * change and a price change from the selected interval. The favorite toggle flips the local flag
 * only after the interactor's write completes.
 */
package com.elnonex.presentation.currencydetails

import com.arellomobile.mvp.InjectViewState
import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper
import com.elnonex.presentation.model.pricenotification.PriceNotificationModelMapper
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import com.github.mikephil.charting.data.Entry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@InjectViewState
class CurrencyDetailsPresenter @Inject constructor(
    private val interactor: CryptoCurrencyDetailsInteractor,
    private val portfolioItemMapper: PortfolioItemModelMapper,
    private val priceNotificationMapper: PriceNotificationModelMapper
) : BaseMvpPresenter<CurrencyDetailsView>() {

    companion object

    /**
     * Reading this before setCurrency throws UninitializedPropertyAccessException, and it is also
     * mutated in place when the favorite flag changes.
     */
    private lateinit var cryptoCurrency: CryptoCurrencyUi
    /**
     * Kept apart from the shared disposables so a repeated click can cancel a pending write;
     * onDestroy disposes it explicitly.
     */
    private var favoriteDisposable: Disposable? = null
    /**
     * Points at the latest chart load so a new interval can cancel it, although the same
     * subscription is also held in disposables.
     */
    private var historicalDataDisposable: Disposable? = null
    /**
     * Read when results arrive, not when the load starts, so the stats always describe the last
     * interval clicked.
     */
    private var selectedHistoricalInterval: HistoricalDataInterval = HistoricalDataInterval.DAY

    override fun onFirstViewAttach() {
        // Sets the initial button state from the flag passed in through setCurrency.
        viewState.setFavoriteButtonActive(cryptoCurrency.isFavorite)
    }

    override fun attachView(view: CurrencyDetailsView?) {
        super.attachView(view)
        // These subscriptions are created on every attach, not once. On an error the section is
        // hidden instead of showing stale data.
        val priceNotificationDisposable = interactor.getPriceNotifications(cryptoCurrency.id)
            .subscribeOn(Schedulers.io())
            .map(priceNotificationMapper::transform)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // An empty list hides the section, but it is still passed on for display.
                    viewState.setNotificationsVisible(it.isNotEmpty())
                    viewState.displayNotifications(it)
                },
                { viewState.setNotificationsVisible(false) }
            )
        val portfolioItemDisposable = interactor.getPortfolioItem(cryptoCurrency.id)
            .subscribeOn(Schedulers.io())
            .map(portfolioItemMapper::transform)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The section is shown only when the item has transactions, while the amount
                    // and value texts are sent either way.
                    viewState.setPortfolioInfoVisible(it.portfolioItem.transactions.isNotEmpty())
                    viewState.displayPortfolioInfo(it.amountText, it.usdValueText, it.btcValueText)
                },
                { viewState.setPortfolioInfoVisible(false) }
            )
        // Both are handed to the disposables collection inherited from the base presenter.
        disposables.addAll(priceNotificationDisposable, portfolioItemDisposable)
    }

    fun setCurrency(cryptoCurrencyUi: CryptoCurrencyUi) {
        cryptoCurrency = cryptoCurrencyUi
    }

    fun onGetHistoricalDataClick(interval: HistoricalDataInterval) {
        // Stored before loading because the percent change and the stats both read the current
        // interval. A load still running for the previous interval is dropped.
        selectedHistoricalInterval = interval
        historicalDataDisposable?.dispose()
        // Every interval except DAY becomes a day count for the daily query, so, for example,
        // HALF_YEAR asks for 183 days.
        when (interval) {
            HistoricalDataInterval.DAY -> loadHourlyData()
            HistoricalDataInterval.WEEK -> loadHistoricalDays(7)
            HistoricalDataInterval.MONTH -> loadHistoricalDays(30)
            HistoricalDataInterval.THREE_MONTH -> loadHistoricalDays(90)
            HistoricalDataInterval.HALF_YEAR -> loadHistoricalDays(183)
            HistoricalDataInterval.YEAR -> loadHistoricalDays(365)
        }
    }

    fun onTransactionsBtnClick() {
        viewState.goToTransactionsScreen(cryptoCurrency)
    }

    fun onFavoriteClick() {
        favoriteDisposable?.dispose()
        // Asks for the opposite of the current flag. The flag flips only in the success callback,
        // so a failed write is just logged and leaves the button as it was.
        favoriteDisposable = interactor.setCryptoCurrencyFavorite(cryptoCurrency.id, !cryptoCurrency.isFavorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action {
                    cryptoCurrency.isFavorite = !cryptoCurrency.isFavorite
                    viewState.setFavoriteButtonActive(cryptoCurrency.isFavorite)
                },
                { Timber.d(it, "error") }
            )
    }

    fun onNotificationClick(priceNotification: PriceNotificationUi) {
        viewState.goToNotificationSchedulerScreen(cryptoCurrency, priceNotification.priceNotification)
    }

    fun onAddNotificationClick() {
        viewState.goToNotificationSchedulerScreen(cryptoCurrency, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // favoriteDisposable is not in disposables, so it has to be released here.
        favoriteDisposable?.dispose()
    }

    private fun loadHistoricalDays(days: Int) {
        // The subscription is stored twice: in disposables and, through also, in
        // historicalDataDisposable.
        disposables.add(
            interactor.getHistoricalDataDays(cryptoCurrency.symbol, days)
                .map { historicalData ->
                    val result = mutableListOf<Entry>()
                    // The x value is the time scaled by 1000, so a time of 2 becomes 2000, and the
                    // y value is the closing price.
                    historicalData.forEach { result.add(Entry(1000F * it.time, it.close.toFloat())) }
                    result
                }
                .filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showChartData(it)
                        val percentChange = calculatePercentChange(it)
                        viewState.showHistoricalIntervalStats(
                            percentChange,
                            formatPriceChange(percentChange),
                            selectedHistoricalInterval
                        )
                    },
                    {}
                ).also { historicalDataDisposable = it }
        )
    }

    private fun loadHourlyData() {
        disposables.add(
            interactor.getHistoricalDataHours(cryptoCurrency.symbol, 24)
                .map { historicalData ->
                    val result = mutableListOf<Entry>()
                    // The hourly chart plots each point's low price, unlike the daily chart, which
                    // uses the close.
                    historicalData.forEach { result.add(Entry(1000F * it.time, it.low.toFloat())) }
                    result
                }
                .filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.showChartData(it, true)
                        val percentChange = calculatePercentChange(it)
                        viewState.showHistoricalIntervalStats(
                            percentChange,
                            formatPriceChange(percentChange),
                            selectedHistoricalInterval
                        )
                    },
                    {}
                ).also { historicalDataDisposable = it }
        )
    }

    // Day and week use the currency's own percent change; longer intervals compare against the first chart point.
    private fun calculatePercentChange(list: List<Entry>): Double =
        when (selectedHistoricalInterval) {
            // The stored day and week changes are percents, so 5 becomes 0.05. For longer
            // intervals, a price of 110 against a first point of 100 gives 10 / 100, that is 0.1.
            HistoricalDataInterval.DAY -> cryptoCurrency.percentChangeDay / 100
            HistoricalDataInterval.WEEK -> cryptoCurrency.percentChangeWeek / 100
            else -> (cryptoCurrency.price - list.first().y) / list.first().y
        }

    private fun formatPriceChange(change: Double): String {
        // Only the magnitude is formatted; the sign travels separately in the percent change. The
        // change is taken from the starting price, price / (1 + change): for example, a price of
        // 190 with a change of -0.05 gives "10.00" after the currency prefix.
        val absChange = if (change >= 0) change else -change
        return cryptoCurrency.priceCurrency + String.format("%.2f", cryptoCurrency.price / (1 + change) * absChange)
    }
}
