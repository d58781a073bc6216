/*
 * Creates the CryptocompareApi by handing the Retrofit from retrofitProvider to
 * NetworkModule.provideCryptocompareApi; a null result throws instead of being returned.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.api.CryptocompareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCryptocompareApiFactory
    implements Factory<CryptocompareApi> {
  private final NetworkModule module;

  /**
   * Retrofit is the type returned by the Cryptocompare, MarketCap and News Retrofit factories in
   * this package, so which one arrives here depends on how this provider is wired.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCryptocompareApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CryptocompareApi get() {
    return Preconditions.checkNotNull(
        module.provideCryptocompareApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CryptocompareApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCryptocompareApiFactory(module, retrofitProvider);
  }
}
