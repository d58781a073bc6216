/*
 * Builds AddPortfolioItemInteractorImpl objects for Dagger by pulling an ExchangeRepository and a
 * PortfolioRepository from the two stored providers on each get() call. The static create() helper
 * wraps the constructor so callers see only the Factory interface.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.ExchangeRepository;
import com.elnonex.domain.repository.PortfolioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPortfolioItemInteractorImpl_Factory implements Factory<AddPortfolioItemInteractorImpl> {
  private final Provider<ExchangeRepository> exchangeRepositoryProvider;

  private final Provider<PortfolioRepository> portfolioRepositoryProvider;

  public AddPortfolioItemInteractorImpl_Factory(
      Provider<ExchangeRepository> exchangeRepositoryProvider,
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    // The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert exchangeRepositoryProvider != null;
    this.exchangeRepositoryProvider = exchangeRepositoryProvider;
    assert portfolioRepositoryProvider != null;
    this.portfolioRepositoryProvider = portfolioRepositoryProvider;
  }

  @Override 
  public AddPortfolioItemInteractorImpl get() {
    return new AddPortfolioItemInteractorImpl(exchangeRepositoryProvider.get(), portfolioRepositoryProvider.get());
  }

  public static Factory<AddPortfolioItemInteractorImpl> create(
      Provider<ExchangeRepository> exchangeRepositoryProvider,
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    return new AddPortfolioItemInteractorImpl_Factory(exchangeRepositoryProvider, portfolioRepositoryProvider);
  }
}
