/*
 * Supplies CryptoCurrencyDetailsInteractorImpl instances to Dagger from five repository providers
 * held in final fields. Each get() resolves all five providers and hands their repositories to the
 * interactor's constructor, so no interactor is built with only some of its dependencies. create()
 * wraps the constructor behind the Factory interface.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.HistoricalDataRepository;
import com.elnonex.domain.repository.PortfolioRepository;
import com.elnonex.domain.repository.PriceNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoCurrencyDetailsInteractorImpl_Factory
    implements Factory<CryptoCurrencyDetailsInteractorImpl> {
  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<HistoricalDataRepository> historicalDataRepositoryProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<PriceNotificationRepository> priceNotificationRepositoryProvider;

  private final Provider<PortfolioRepository> portfolioRepositoryProvider;

  public CryptoCurrencyDetailsInteractorImpl_Factory(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<HistoricalDataRepository> historicalDataRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider,
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    // Each assert guards one provider but runs only when assertions are enabled; with them
    // disabled, a null provider is stored and the failure appears as a NullPointerException on the
    // first get().
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert historicalDataRepositoryProvider != null;
    this.historicalDataRepositoryProvider = historicalDataRepositoryProvider;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    assert priceNotificationRepositoryProvider != null;
    this.priceNotificationRepositoryProvider = priceNotificationRepositoryProvider;
    assert portfolioRepositoryProvider != null;
    this.portfolioRepositoryProvider = portfolioRepositoryProvider;
  }

  @Override
  public CryptoCurrencyDetailsInteractorImpl get() {
    // Arguments are evaluated left to right, so providers are queried in the order crypto
    // currencies, historical data, currency, price notification, portfolio. If one throws, the
    // later ones are not queried and no interactor is created; otherwise each call returns a new
    // interactor.
    return new CryptoCurrencyDetailsInteractorImpl(
        cryptoCurrenciesRepositoryProvider.get(),
        historicalDataRepositoryProvider.get(),
        currencyRepositoryProvider.get(),
        priceNotificationRepositoryProvider.get(),
        portfolioRepositoryProvider.get());
  }

  public static Factory<CryptoCurrencyDetailsInteractorImpl> create(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<HistoricalDataRepository> historicalDataRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider,
      Provider<PortfolioRepository> portfolioRepositoryProvider) {
    // create() passes the providers through in the constructor's own order; because all five
    // provider types differ, passing them in another order would fail to compile.
    return new CryptoCurrencyDetailsInteractorImpl_Factory(
        cryptoCurrenciesRepositoryProvider,
        historicalDataRepositoryProvider,
        currencyRepositoryProvider,
        priceNotificationRepositoryProvider,
        portfolioRepositoryProvider);
  }
}
