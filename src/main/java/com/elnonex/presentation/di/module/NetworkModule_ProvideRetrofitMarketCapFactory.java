/*
 * Produces a Retrofit by passing the Retrofit.Builder from retrofitBuilderProvider to
 * NetworkModule.provideRetrofitMarketCap; apart from the module method it mirrors the
 * Cryptocompare and News Retrofit factories.
 */
package com.elnonex.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitMarketCapFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofitMarketCapFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Preconditions.checkNotNull returns its argument unchanged when non-null, so the module's
    // Retrofit reaches the caller as is; otherwise a NullPointerException carries the message.
    return Preconditions.checkNotNull(
        module.provideRetrofitMarketCap(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofitMarketCapFactory(
        module, retrofitBuilderProvider);
  }
}
