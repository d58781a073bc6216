/*
 * Supplies PortfolioInteractorImpl instances to Dagger by holding providers for the portfolio,
 * crypto currencies and currency repositories and resolving all three whenever get() runs.
 * create() is a static shortcut to the constructor that hides the concrete class behind Factory.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.PortfolioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioInteractorImpl_Factory implements Factory<PortfolioInteractorImpl> {
  private final Provider<PortfolioRepository> portfolioRepositoryProvider;

  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public PortfolioInteractorImpl_Factory(
      Provider<PortfolioRepository> portfolioRepositoryProvider,
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    // The asserts are skipped unless assertions are enabled, so a null provider can reach the
    // fields and only fail as a NullPointerException in get().
    assert portfolioRepositoryProvider != null;
    this.portfolioRepositoryProvider = portfolioRepositoryProvider;
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public PortfolioInteractorImpl get() {
    // Providers are queried left to right (portfolio, crypto currencies, currency), and a new
    // interactor is created on every call rather than cached.
    return new PortfolioInteractorImpl(
        portfolioRepositoryProvider.get(),
        cryptoCurrenciesRepositoryProvider.get(),
        currencyRepositoryProvider.get());
  }

  public static Factory<PortfolioInteractorImpl> create(
      Provider<PortfolioRepository> portfolioRepositoryProvider,
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new PortfolioInteractorImpl_Factory(
        portfolioRepositoryProvider,
        cryptoCurrenciesRepositoryProvider,
        currencyRepositoryProvider);
  }
}
