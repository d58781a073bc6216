/*
 * Drives the currency list screen: it subscribes once to currency and price-notification updates,
 * maps and sorts each emission off the main thread, and pushes favorites and the rest to the view
 * through its view state. The first emission, empty or not, starts a single synchronization; later
 * refreshes come only from explicit calls to updateCurrencies. The cached list, the sort strategy
 * and the sort direction are shared state: sort changes re-sort the cache, and each new emission
 * is sorted with whatever settings hold at that moment. Whether anything is cached decides between
 * shimmer and loading indicator, and between error stub and transient error.
 */
package com.elnonex.presentation.currencies

import com.arellomobile.mvp.InjectViewState
import com.elnonex.domain.interactor.CryptoCurrenciesInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@InjectViewState
class CurrenciesPresenter @Inject constructor(
    private val interactor: CryptoCurrenciesInteractor,
    private val currenciesMapper: CurrenciesModelMapper,
) : BaseMvpPresenter<CurrenciesView>() {

    /**
     * Only blocks repeat calls from updateCurrenciesOnce; updateCurrencies itself never reads it,
     * so manual refreshes always run.
     */
    private var updateRequested = false

    /**
     * Holds the last non-empty sorted emission; it stays empty until then, and that emptiness
     * picks the placeholder and the error style.
     */
    private var currencies: List<CryptoCurrencyUi> = listOf()
    /**
     * Together with sortDescending, the default order is highest rating first.
     */
    private var sortStrategy: SortInfo.SortStrategy = SortInfo.SortStrategy.BY_RATING
    private var sortDescending: Boolean = true

    override fun onFirstViewAttach() {
        disposables.add(
            interactor.subscribeToCryptoCurrenciesAndPriceNotifications()
                .subscribeOn(Schedulers.io())
                .map { sortCurrencies(currenciesMapper.transform(it)) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The shimmer stays up until the first non-empty emission, and swipe refresh
                    // stays off until a synchronization ends in its doFinally.
                    viewState.showShimmerPreview()
                    viewState.setSwipeRefreshEnabled(false)
                }
                .subscribe(
                    {
                        // An empty emission leaves the cache and the shimmer untouched but still
                        // starts the first synchronization, which should fill the store.
                        if (it.isEmpty()) {
                            updateCurrenciesOnce()
                            return@subscribe
                        }
                        currencies = it
                        viewState.hideErrorStub()
                        viewState.hideShimmerPreview()
                        // Data updates pass false; only a user sort change in onSortTypeChange
                        // passes true.
                        showCurrencies(currencies, sortToTop = false)
                        viewState.hideLoading()
                        // If an earlier empty emission already started the synchronization, this
                        // call does nothing.
                        updateCurrenciesOnce()
                    },
                    ErrorLogger
                )
        )
    }

    override fun attachView(view: CurrenciesView?) {
        super.attachView(view)
        // Runs on every attach, so a recreated view gets the current sort controls; its
        // AddToEndSingle strategy keeps only the latest call.
        viewState.restoreSortStrategy(sortStrategy, sortDescending)
    }

    /**
     * Starts a synchronization without receiving data itself: completion is ignored through
     * NoOpAction, and fresh data reaches the screen through the subscription made in
     * onFirstViewAttach.
     */
    fun updateCurrencies() {
        if (currencies.isEmpty()) {
            viewState.showShimmerPreview()
        } else {
            viewState.showLoading()
        }
        disposables.add(
            interactor.startSynchronization()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    viewState.setSwipeRefreshEnabled(true)
                    viewState.hideLoading()
                }
                .subscribe(
                    NoOpAction,
                    {
                        // With nothing cached there is no list to keep on screen, so a full error
                        // stub replaces it; otherwise the list stays and a transient error is
                        // shown.
                        if (currencies.isEmpty()) {
                            viewState.showErrorStub()
                        } else {
                            viewState.showError()
                        }
                    }
                )
        )
    }

    fun onTryAgainClick() {
        viewState.hideErrorStub()
        updateCurrencies()
    }

    /**
     * Choosing rating with descending off, for example, stores both values, re-sorts the cache in
     * ascending rating order and displays it with sortToTop true.
     */
    fun onSortTypeChange(isDescOrderEnabled: Boolean, sortStrategy: SortInfo.SortStrategy) {
        sortDescending = isDescOrderEnabled
        this.sortStrategy = sortStrategy
        currencies = sortCurrencies(currencies)
        showCurrencies(currencies, sortToTop = true)
    }

    // Favorite currencies and those with notifications are shown separately from the rest
    private fun showCurrencies(currencies: List<CryptoCurrencyUi>, sortToTop: Boolean) {
        // The two filters are exact complements, so each currency lands in exactly one group; the
        // divider is shown only when the favorite group is non-empty.
        val favoriteCurrencies = currencies.filter { it.isFavorite || it.isNotificationEnabled }
        val regularCurrencies = currencies.filter { !it.isFavorite && !it.isNotificationEnabled }
        viewState.displayCurrencies(
            favorite = sortCurrencies(favoriteCurrencies),
            normal = sortCurrencies(regularCurrencies),
            sortToTop = sortToTop,
        )
        viewState.setDividerEnabled(favoriteCurrencies.isNotEmpty())
    }

    private fun sortCurrencies(currencies: List<CryptoCurrencyUi>): List<CryptoCurrencyUi> {
        if (currencies.isEmpty()) return currencies
        // Sorts ascending and reverses for descending, so ratings 3, 1, 2 become 1, 2, 3, then 3,
        // 2, 1. Equal elements keep their order when ascending and appear in reverse order when
        // descending.
        val sortedCurrencies = currencies.sortedWith(SortInfo.getComparatorByStrategy(sortStrategy))
        return if (sortDescending) sortedCurrencies.reversed() else sortedCurrencies
    }

    // Starts synchronization only on the first call
    private fun updateCurrenciesOnce() {
        if (!updateRequested) {
            updateCurrencies()
            updateRequested = true
        }
    }

    /**
     * Completion of a synchronization needs no handling because its results arrive through the
     * currency subscription.
     */
    private object NoOpAction : Action {
        override fun run() = Unit
    }

    /**
     * An error ends the subscription from onFirstViewAttach, so after it is logged no further
     * currency updates reach the screen.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = logError(t)

        private fun logError(error: Throwable) {
            Timber.d(error, "Subscribe to currencies error")
        }
    }
}
