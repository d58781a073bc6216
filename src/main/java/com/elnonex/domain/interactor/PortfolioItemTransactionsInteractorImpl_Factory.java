/*
 * Gives Dagger a way to build PortfolioItemTransactionsInteractorImpl from a single
 * PortfolioRepository provider, resolving that provider anew on each get(); create() is a static
 * wrapper around the constructor.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.PortfolioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioItemTransactionsInteractorImpl_Factory
    implements Factory<PortfolioItemTransactionsInteractorImpl> {
  private final Provider<PortfolioRepository> portfolioRepositoryProvider;

  public PortfolioItemTransactionsInteractorImpl_Factory(
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later inside
    // get().
    assert portfolioRepositoryProvider != null;
    this.portfolioRepositoryProvider = portfolioRepositoryProvider;
  }

  @Override
  public PortfolioItemTransactionsInteractorImpl get() {
    return new PortfolioItemTransactionsInteractorImpl(portfolioRepositoryProvider.get());
  }

  public static Factory<PortfolioItemTransactionsInteractorImpl> create(
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    return new PortfolioItemTransactionsInteractorImpl_Factory(portfolioRepositoryProvider);
  }
}
