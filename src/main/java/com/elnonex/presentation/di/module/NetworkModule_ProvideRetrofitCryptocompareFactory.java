/*
 * Turns the Retrofit.Builder from retrofitBuilderProvider into a Retrofit through
 * NetworkModule.provideRetrofitCryptocompare, throwing on a null result.
 */
package com.elnonex.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitCryptocompareFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofitCryptocompareFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Because each get asks retrofitBuilderProvider again, whether this Retrofit shares a builder
    // with the MarketCap and News factories depends on that provider, not on this class.
    return Preconditions.checkNotNull(
        module.provideRetrofitCryptocompare(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofitCryptocompareFactory(
        module, retrofitBuilderProvider);
  }
}
