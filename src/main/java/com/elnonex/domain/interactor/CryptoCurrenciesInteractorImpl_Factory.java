/*
 * Supplies CryptoCurrenciesInteractorImpl instances to Dagger from three stored repository
 * providers. Each get() asks each provider for its repository and passes the three results into a
 * new interactor, and create() is the static entry point that wraps the constructor.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;
import com.elnonex.domain.repository.CurrencyRepository;
import com.elnonex.domain.repository.PriceNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoCurrenciesInteractorImpl_Factory
    implements Factory<CryptoCurrenciesInteractorImpl> {
  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  private final Provider<PriceNotificationRepository> priceNotificationRepositoryProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public CryptoCurrenciesInteractorImpl_Factory(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    // These asserts fire only with assertions enabled; without them a null provider is accepted
    // here and only surfaces as a NullPointerException when get() dereferences it.
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
    assert priceNotificationRepositoryProvider != null;
    this.priceNotificationRepositoryProvider = priceNotificationRepositoryProvider;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public CryptoCurrenciesInteractorImpl get() {
    // Java evaluates the arguments left to right, so the crypto currencies provider is asked
    // first, then price notification, then currency; every call builds a fresh interactor.
    return new CryptoCurrenciesInteractorImpl(
        cryptoCurrenciesRepositoryProvider.get(),
        priceNotificationRepositoryProvider.get(),
        currencyRepositoryProvider.get());
  }

  public static Factory<CryptoCurrenciesInteractorImpl> create(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider,
      Provider<PriceNotificationRepository> priceNotificationRepositoryProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new CryptoCurrenciesInteractorImpl_Factory(
        cryptoCurrenciesRepositoryProvider,
        priceNotificationRepositoryProvider,
        currencyRepositoryProvider);
  }
}
