/*
 * Records every PortfolioView call and forwards it to the attached views on the presenter's
 * behalf. Each method wraps its arguments in a command object and lets mViewCommands apply that
 * command's strategy to the stored queue. It then calls the same method on each attached view and
 * finally runs afterApply. With no view attached the method returns right after beforeApply, so
 * only the queue changes. Stored commands are replayed through their apply methods when a view
 * attaches.
 */
package com.elnonex.presentation.portfolio

import android.support.v4.util.Pair
import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfo
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi

class PortfolioViewState : MvpViewState<PortfolioView>(), PortfolioView {
  override fun setEmptyStubVisible(visible: Boolean) {
    val command = SetEmptyStubVisibleCommand(visible)
    // beforeApply runs before the early return, so the call is recorded even when no view is
    // attached. With AddToEndSingleStrategy, an earlier SetEmptyStubVisibleCommand in the queue is
    // replaced.
    mViewCommands.beforeApply(command)

    // With nothing attached, the method stops here and afterApply is skipped; the queued command
    // reaches the next view that attaches.
    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    // Every attached view gets the same call with the same arguments, in the order mViews
    // iterates.
    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.setEmptyStubVisible(visible)
    }

    mViewCommands.afterApply(command)
  }

  override fun displayPortfolioItems(portfolioItems: List<PortfolioItemUi>) {
    val command = DisplayPortfolioItemsCommand(portfolioItems)
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.displayPortfolioItems(portfolioItems)
    }

    mViewCommands.afterApply(command)
  }

  override fun displayPortfolioInfo(portfolioInfo: List<PortfolioInfo>) {
    val command = DisplayPortfolioInfoCommand(portfolioInfo)
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.displayPortfolioInfo(portfolioInfo)
    }

    mViewCommands.afterApply(command)
  }

  override fun setRefreshing(refreshing: Boolean) {
    // Example: setRefreshing(true) followed by setRefreshing(false) with no view attached leaves
    // only the false command queued. A view that attaches afterwards never sees the spinner turned
    // on.
    val command = SetRefreshingCommand(refreshing)
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.setRefreshing(refreshing)
    }

    mViewCommands.afterApply(command)

  }

  override fun showError() {
    // ShowErrorCommand uses SkipStrategy, so nothing is stored. With no view attached, the error
    // is dropped and never replayed.
    val command = ShowErrorCommand()
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.showError()
    }

    mViewCommands.afterApply(command)

  }

  override fun goToSearchCryptoCurrencyScreen() {
    val command = GoToSearchCryptoCurrencyScreenCommand()
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.goToSearchCryptoCurrencyScreen()
    }

    mViewCommands.afterApply(command)
  }

  override fun goToCryptoCurrencyDetailsScreen(cryptoCurrencyUi: CryptoCurrencyUi,
      pair: Pair<View, String>) {
    // This command also uses SkipStrategy, so navigation happens only if a view is attached right
    // now; otherwise the cryptocurrency and pair are discarded.
    val command = GoToCryptoCurrencyDetailsScreenCommand(cryptoCurrencyUi, pair)
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    val viewIterator = mViews.iterator()

    while (viewIterator.hasNext()) {
      val view = viewIterator.next()
      view.goToCryptoCurrencyDetailsScreen(cryptoCurrencyUi, pair)
    }

    mViewCommands.afterApply(command)
  }

  /**
   * Each command passes ViewCommand a name string and a strategy class, which identify the call
   * and decide how the queue treats it.
   */
  inner class ShowErrorCommand : ViewCommand<PortfolioView>("showError",
      SkipStrategy::class.java) {
    /**
     * Used when replaying to a view. The !! makes a null view throw rather than be skipped.
     */
    override fun apply(view: PortfolioView?) {
      view!!.showError()
    }
  }

  /**
   * Holds the flag so the last refreshing state can be reapplied to a view that attaches later.
   */
  inner class SetRefreshingCommand(val refreshing: Boolean) :
      ViewCommand<PortfolioView>("setRefreshing",
          AddToEndSingleStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.setRefreshing(refreshing)
    }
  }

  inner class DisplayPortfolioInfoCommand(val portfolioInfo: List<PortfolioInfo>) :
      ViewCommand<PortfolioView>("displayPortfolioInfo",
          AddToEndSingleStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.displayPortfolioInfo(portfolioInfo)
    }
  }

  /**
   * Keeps the list reference as passed, so a replay shows the same list object the presenter last
   * sent.
   */
  inner class DisplayPortfolioItemsCommand(val portfolioItems: List<PortfolioItemUi>) :
      ViewCommand<PortfolioView>("displayPortfolioItems",
          AddToEndSingleStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.displayPortfolioItems(portfolioItems)
    }
  }

  inner class SetEmptyStubVisibleCommand(val visible: Boolean) :
      ViewCommand<PortfolioView>("setEmptyStubVisible",
          AddToEndSingleStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.setEmptyStubVisible(visible)
    }
  }

  inner class GoToSearchCryptoCurrencyScreenCommand :
      ViewCommand<PortfolioView>("goToSearchCryptoCurrencyScreen",
          SkipStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.goToSearchCryptoCurrencyScreen()
    }
  }

  inner class GoToCryptoCurrencyDetailsScreenCommand(val cryptoCurrencyUi: CryptoCurrencyUi,
      val pair: Pair<View, String>) :
      ViewCommand<PortfolioView>("goToCryptoCurrencyDetailsScreen",
          SkipStrategy::class.java) {
    override fun apply(view: PortfolioView?) {
      view!!.goToCryptoCurrencyDetailsScreen(cryptoCurrencyUi, pair)
    }
  }
}
