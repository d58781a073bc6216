/*
 * Creates PortfolioPresenter objects on request. The constructor stores a MembersInjector and
 * providers for the portfolio interactor and three model mappers. Each get() resolves those four
 * providers, constructs the presenter with them and then applies member injection. The factory
 * keeps no presenter of its own and hands out a new one per get().
 */
package com.elnonex.presentation.portfolio;

import com.elnonex.domain.interactor.PortfolioInteractor;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;
import com.elnonex.presentation.model.portfolioinfo.PortfolioInfoMapper;
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PortfolioPresenter_Factory implements Factory<PortfolioPresenter> {
  private final MembersInjector<PortfolioPresenter> membersInjector;

  private final Provider<PortfolioInteractor> portfolioInteractorProvider;

  private final Provider<PortfolioInfoMapper> portfolioInfoMapperProvider;

  private final Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider;

  private final Provider<CurrenciesModelMapper> currenciesModelMapperProvider;

  public PortfolioPresenter_Factory(
      MembersInjector<PortfolioPresenter> membersInjector,
      Provider<PortfolioInteractor> portfolioInteractorProvider,
      Provider<PortfolioInfoMapper> portfolioInfoMapperProvider,
      Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider,
      Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {
    // Each assertion guards its argument only when assertions are enabled with -ea. Otherwise a
    // null passes through and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert portfolioInteractorProvider != null;
    this.portfolioInteractorProvider = portfolioInteractorProvider;
    assert portfolioInfoMapperProvider != null;
    this.portfolioInfoMapperProvider = portfolioInfoMapperProvider;
    assert portfolioItemModelMapperProvider != null;
    this.portfolioItemModelMapperProvider = portfolioItemModelMapperProvider;
    assert currenciesModelMapperProvider != null;
    this.currenciesModelMapperProvider = currenciesModelMapperProvider;
  }

  @Override
  public PortfolioPresenter get() {
    // The order matters here. The four provider calls happen in argument order before the
    // constructor runs. injectMembers then acts on the constructed object and returns that same
    // instance, so anything set by member injection is unavailable during construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PortfolioPresenter(
            portfolioInteractorProvider.get(),
            portfolioInfoMapperProvider.get(),
            portfolioItemModelMapperProvider.get(),
            currenciesModelMapperProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor directly, but returns it as the Factory
   * interface.
   */
  public static Factory<PortfolioPresenter> create(
      MembersInjector<PortfolioPresenter> membersInjector,
      Provider<PortfolioInteractor> portfolioInteractorProvider,
      Provider<PortfolioInfoMapper> portfolioInfoMapperProvider,
      Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider,
      Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {
    return new PortfolioPresenter_Factory(
        membersInjector,
        portfolioInteractorProvider,
        portfolioInfoMapperProvider,
        portfolioItemModelMapperProvider,
        currenciesModelMapperProvider);
  }
}
