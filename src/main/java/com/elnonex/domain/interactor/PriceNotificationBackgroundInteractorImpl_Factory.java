/*
 * Supplies PriceNotificationBackgroundInteractorImpl instances to Dagger. Providers for the crypto
 * currencies, currency and price notification repositories are stored at construction. Each get()
 * resolves all three and passes them to a new interactor, and create() exposes that construction
 * as a static method typed as Factory.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.PriceNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceNotificationBackgroundInteractorImpl_Factory
    implements Factory<PriceNotificationBackgroundInteractorImpl> {
  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<PriceNotificationRepository> priceNotificationRepositoryProvider;

  public PriceNotificationBackgroundInteractorImpl_Factory(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider) {
    // The null checks are asserts, so they run only with assertions enabled; otherwise a null
    // provider is stored and throws a NullPointerException when get() calls it.
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    assert priceNotificationRepositoryProvider != null;
    this.priceNotificationRepositoryProvider = priceNotificationRepositoryProvider;
  }

  @Override
  public PriceNotificationBackgroundInteractorImpl get() {
    // Arguments are evaluated left to right, so the order here is crypto currencies, currency,
    // then price notification, which differs from the order used by
    // CryptoCurrenciesInteractorImpl_Factory.
    return new PriceNotificationBackgroundInteractorImpl(
        cryptoCurrenciesRepositoryProvider.get(),
        currencyRepositoryProvider.get(),
        priceNotificationRepositoryProvider.get());
  }

  public static Factory<PriceNotificationBackgroundInteractorImpl> create(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider) {
    return new PriceNotificationBackgroundInteractorImpl_Factory(
        cryptoCurrenciesRepositoryProvider,
        currencyRepositoryProvider,
        priceNotificationRepositoryProvider);
  }
}
