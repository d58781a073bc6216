/*
 * Drives the portfolio screen. On the first attach it subscribes to the portfolio stream, maps
 * each emission into list items plus summary info, and pushes both to the view. onRefresh starts a
 * sync, and an item click looks up the matching cryptocurrency before navigating. Every
 * subscription is added to the base presenter's disposables. All view calls go through viewState,
 * so the Moxy strategy on each PortfolioView method decides whether a call is kept for a view that
 * attaches later.
 */
package com.elnonex.presentation.portfolio

import android.view.View
import com.arellomobile.mvp.InjectViewState
import com.elnonex.domain.interactor.PortfolioInteractor
import com.elnonex.presentation.base.BaseMvpPresenter
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfoMapper
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@InjectViewState
class PortfolioPresenter @Inject constructor(
  private val portfolioInteractor: PortfolioInteractor,
  private val portfolioInfoMapper: PortfolioInfoMapper,
  private val portfolioItemModelMapper: PortfolioItemModelMapper,
  private val cryptoCurrenciesModelMapper: CurrenciesModelMapper
) : BaseMvpPresenter<PortfolioView>() {
  /**
   * Moxy calls this once per presenter, not on every reattach, so the stream is subscribed to a
   * single time and later views get the recorded state replayed.
   */
  override fun onFirstViewAttach() {
    disposables.add(
        portfolioInteractor
            .subscribeToPortfolio()
            .subscribeOn(Schedulers.io())
            .map {
              // The summary is built from the already mapped items, so the two mappers must run in
              // this order. Both run before observeOn, off the main thread.
              val portfolioItems = portfolioItemModelMapper.transform(it)
              val portfolioInfo = portfolioInfoMapper.transform(portfolioItems)
              Pair(portfolioItems, portfolioInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setRefreshing(true) }
            .subscribe(
                {
                  // An empty list shows the stub and stops the spinner but skips displaying items
                  // and info, so earlier items and info are left as they were.
                  if (it.first.isEmpty()) {
                    viewState.setEmptyStubVisible(true)
                    viewState.setRefreshing(false)
                    return@subscribe
                  }
                  viewState.setEmptyStubVisible(false)
                  viewState.displayPortfolioItems(it.first)
                  viewState.displayPortfolioInfo(it.second)
                  viewState.setRefreshing(false)
                },
                {
                  // The error is only logged, and the spinner is stopped. Unlike onRefresh, no
                  // error is shown to the user here.
                  Timber.e(it, "Error loading portfolio")
                  viewState.setRefreshing(false)
                }
            ))
  }

  fun onRefresh() {
    disposables.add(
        portfolioInteractor
            .syncPortfolio()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setRefreshing(true) }
            .doFinally { viewState.setRefreshing(false) }
            .subscribe(
                {},
                {
                  viewState.showError()
                }
            ))
  }

  fun onAddItemClick() {
    viewState.goToSearchCryptoCurrencyScreen()
  }

  fun onPortfolioItemClick(
    portfolioItem: PortfolioItemUi,
    pair: android.support.v4.util.Pair<View, String>
  ) {
    disposables.add(
        portfolioInteractor
            .getCryptoCurrencyByPortfolioItem(portfolioItem.portfolioItem)
            .subscribeOn(Schedulers.io())
            .map {
              cryptoCurrenciesModelMapper.transform(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  viewState.goToCryptoCurrencyDetailsScreen(it, pair)
                },
                {
                  viewState.showError()
                }
            ))
  }
}
