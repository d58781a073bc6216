/*
 * Supplies MarketcapApi by passing the Retrofit from retrofitProvider to
 * NetworkModule.provideMarketcapApi each time get is called, with a null result rejected.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.api.MarketcapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMarketcapApiFactory
    implements Factory<MarketcapApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMarketcapApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketcapApi get() {
    // The null check covers only the module's return value; a null Retrofit from retrofitProvider
    // is passed to provideMarketcapApi unchanged.
    return Preconditions.checkNotNull(
        module.provideMarketcapApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketcapApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMarketcapApiFactory(module, retrofitProvider);
  }
}
