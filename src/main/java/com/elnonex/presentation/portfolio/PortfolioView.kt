/*
 * Lists the commands the portfolio presenter can send to its screen, each tagged with a Moxy
 * strategy. AddToEndSingleStrategy keeps only the latest call of that command and replays it to a
 * view that attaches later, so the list, the stub and the spinner survive view recreation.
 * SkipStrategy calls reach only the views attached at that moment and are then dropped, which
 * suits one-off errors and navigation.
 */
package com.elnonex.presentation.portfolio

import android.support.v4.util.Pair
import android.view.View
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfo
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi

interface PortfolioView : MvpView {
  @StateStrategyType(SkipStrategy::class)
  fun showError()

  @StateStrategyType(AddToEndSingleStrategy::class)
  fun setRefreshing(refreshing: Boolean)

  @StateStrategyType(AddToEndSingleStrategy::class)
  fun displayPortfolioItems(portfolioItems: List<PortfolioItemUi>)

  @StateStrategyType(AddToEndSingleStrategy::class)
  fun setEmptyStubVisible(visible: Boolean)

  @StateStrategyType(AddToEndSingleStrategy::class)
  fun displayPortfolioInfo(portfolioInfo: List<PortfolioInfo>)

  @StateStrategyType(SkipStrategy::class)
  fun goToSearchCryptoCurrencyScreen()

  @StateStrategyType(SkipStrategy::class)
  fun goToCryptoCurrencyDetailsScreen(cryptoCurrencyUi: CryptoCurrencyUi, pair: Pair<View, String>)
}
