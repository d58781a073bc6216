/*
 * Maps classes to the objects Moxy needs at run time: presenter classes to view-state providers,
 * view classes to lists of presenter binders, and strategy classes to one shared strategy
 * instance. All three maps are filled once in the static initializer when the class is first used,
 * and after that they are only read, through the three static getters. Each getter looks up by
 * exact class. A class that was never registered, including a subclass of a registered class,
 * yields null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Moxy looks up at run time: each presenter's view-state provider, each view's presenter
 * binders and one instance of each command strategy.
 */
public final class MoxyReflector {
  /**
   * Keyed by presenter class. Each provider is created once here and reused for every getViewState
   * call on that class.
   */
  private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();

  /**
   * Keyed by the activity or fragment class that holds presenter fields. Each value is a
   * fixed-size list from Arrays.asList, so adding to or removing from it throws
   * UnsupportedOperationException.
   */
  private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

  /**
   * Keyed by strategy class. The value is one instance shared by every lookup, not a new strategy
   * per call.
   */
  private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

  static {
    // Each entry pairs a presenter class with its provider. For a presenter missing here,
    // getViewState returns null.
    sViewStateProviders.put(com.elnonex.presentation.currencies.CurrenciesPresenter.class, new com.elnonex.presentation.currencies.CurrenciesPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.currencydetails.CurrencyDetailsPresenter.class, new com.elnonex.presentation.currencydetails.CurrencyDetailsPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.notificationscheduler.NotificationSchedulerPresenter.class, new com.elnonex.presentation.notificationscheduler.NotificationSchedulerPresenter$$ViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.onboarding.OnboardingPresenter.class, new com.elnonex.presentation.onboarding.OnboardingPresenter$$ViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.portfolio.PortfolioPresenter.class, new com.elnonex.presentation.portfolio.PortfolioPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenter.class, new com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsPresenter.class, new com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.search.SearchPresenter.class, new com.elnonex.presentation.search.SearchPresenterViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.media.recommendednews.RecommendedNewsPresenter.class, new com.elnonex.presentation.media.recommendednews.RecommendedNewsPresenter$$ViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.media.recentnews.RecentNewsPresenter.class, new com.elnonex.presentation.media.recentnews.RecentNewsPresenter$$ViewStateProvider());
    sViewStateProviders.put(com.elnonex.presentation.media.analytics.AnalyticsPresenter.class, new com.elnonex.presentation.media.analytics.AnalyticsPresenterViewStateProvider());

    // Each view class gets a list holding exactly one binder instance.
    sPresenterBinders.put(com.elnonex.presentation.search.SearchActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.search.SearchActivityPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.currencies.CurrenciesFragment.class, Arrays.<Object>asList(new com.elnonex.presentation.currencies.CurrenciesFragmentPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.currencydetails.CurrencyDetailsActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.currencydetails.CurrencyDetailsActivityPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.notificationscheduler.NotificationSchedulerActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.notificationscheduler.NotificationSchedulerActivityPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.onboarding.OnboardingActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.onboarding.OnboardingActivity$$PresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.portfolio.PortfolioFragment.class, Arrays.<Object>asList(new com.elnonex.presentation.portfolio.PortfolioFragmentPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.portfolio.addportfolioitem.AddPortfolioItemActivityPresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsActivity.class, Arrays.<Object>asList(new com.elnonex.presentation.portfolioitemtransactions.PortfolioItemTransactionsActivity$$PresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.media.recommendednews.RecommendedNewsFragment.class, Arrays.<Object>asList(new com.elnonex.presentation.media.recommendednews.RecommendedNewsFragment$$PresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.media.recentnews.RecentNewsFragment.class, Arrays.<Object>asList(new com.elnonex.presentation.media.recentnews.RecentNewsFragment$$PresentersBinder()));
    sPresenterBinders.put(com.elnonex.presentation.media.analytics.AnalyticsFragment.class, Arrays.<Object>asList(new com.elnonex.presentation.media.analytics.AnalyticsFragmentPresentersBinder()));

    // Only these five strategy classes resolve; getStrategy returns null for any other class.
    sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
    sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
    sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
    sStrategies.put(SkipStrategy.class, new SkipStrategy());
  }

  /**
   * Delegates to the registered provider's getViewState, so that provider decides whether each
   * call gets a fresh view state. CurrencyDetailsPresenter's provider, for example, builds a new
   * one every time. An unregistered presenter class gives null.
   */
  public static Object getViewState(Class<?> presenterClass) {
    ViewStateProvider viewStateProvider = sViewStateProviders.get(presenterClass);
    return viewStateProvider == null ? null : viewStateProvider.getViewState();
  }

  /**
   * Returns the shared list itself, or null when the class is not registered.
   */
  public static List<Object> getPresenterBinders(Class<?> delegated) {
    return sPresenterBinders.get(delegated);
  }

  /**
   * Returns the shared instance, so two calls with the same class give the identical object.
   */
  public static Object getStrategy(Class<?> strategyClass) {
    return sStrategies.get(strategyClass);
  }
}
