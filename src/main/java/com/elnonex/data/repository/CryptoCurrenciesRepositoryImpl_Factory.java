/*
 * Creates a new CryptoCurrenciesRepositoryImpl on each get() call. It asks three stored Providers
 * for a MarketcapApi, a CryptoCurrencyDao and SharedPreferences at that moment, so whether those
 * objects are shared depends on the providers.
 */
package com.elnonex.data.repository;

import android.content.SharedPreferences;

import com.elnonex.data.api.MarketcapApi;
import com.elnonex.data.db.CryptoCurrencyDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoCurrenciesRepositoryImpl_Factory implements Factory<CryptoCurrenciesRepositoryImpl> {
  private final Provider<MarketcapApi> marketcapApiProvider;

  private final Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CryptoCurrenciesRepositoryImpl_Factory(
      Provider<MarketcapApi> marketcapApiProvider,
      Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These null checks take effect only when assertions are enabled.
    assert marketcapApiProvider != null;
    this.marketcapApiProvider = marketcapApiProvider;
    assert cryptoCurrencyDaoProvider != null;
    this.cryptoCurrencyDaoProvider = cryptoCurrencyDaoProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CryptoCurrenciesRepositoryImpl get() {
    // The arguments go in constructor order: the API, then the DAO, then the preferences.
    return new CryptoCurrenciesRepositoryImpl(
        marketcapApiProvider.get(), cryptoCurrencyDaoProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Takes the same three providers, in the same order, as the constructor.
   */
  public static Factory<CryptoCurrenciesRepositoryImpl> create(
      Provider<MarketcapApi> marketcapApiProvider,
      Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CryptoCurrenciesRepositoryImpl_Factory(
        marketcapApiProvider, cryptoCurrencyDaoProvider, sharedPreferencesProvider);
  }
}
