package com.elnonex.presentation.search

import android.support.v4.util.Pair
import android.view.View
import com.arellomobile.mvp.InjectViewState
import com.elnonex.domain.interactor.SearchInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class SearchPresenter @Inject constructor(
    private val searchInteractor: SearchInteractor,
    private val currenciesModelMapper: CurrenciesModelMapper
) : BaseMvpPresenter<SearchView>() {

    private var searchText = ""

    /**
     * Only the newest search may show its result.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Each keystroke drops the search still running, so a slow earlier query can never overwrite
     * the results of a newer one.
     */
    fun onSearchTextChanged(text: String) {
        searchText = text
        searchDisposable?.dispose()
        // Empty text clears the list and the empty stub without calling the interactor.
        if (text.isEmpty()) {
            viewState.hideResultEmptyStub()
            viewState.displayCurrencies(emptyList())
            return
        }
        // Both the query and the mapping run on an io thread; only the view calls run on the main
        // thread.
        searchDisposable = searchInteractor.getCurrenciesFromInput(text)
            .subscribeOn(Schedulers.io())
            .map { currenciesModelMapper.transform(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currencies ->
                if (currencies.isEmpty()) viewState.showResultEmptyStub() else viewState.hideResultEmptyStub()
                viewState.displayCurrencies(currencies)
            }, { Timber.e(it, "Error searching currencies") })
        // The search is also added to the presenter's shared disposables, so it is disposed along
        // with the presenter's other subscriptions.
        disposables.add(searchDisposable!!)
    }

    /**
     * The view clears a typed text itself; with nothing typed the button closes the search.
     */
    fun onClearTextClick() {
        // This reads searchText as last passed to onSearchTextChanged.
        if (searchText.isEmpty()) viewState.goBack()
    }

    fun onCryptoCurrencyClick(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>) {
        viewState.goToNextActivity(cryptoCurrencyUi, pair)
    }
}
