/*
 * Supplies a Retrofit built by NetworkModule.provideRetrofitNews from the Retrofit.Builder that
 * retrofitBuilderProvider returns, rejecting a null result.
 */
package com.elnonex.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitNewsFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofitNewsFactory(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // Assertions only fire when enabled, so with them off a null argument is stored and fails at
    // get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitNews(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; both store the module and provider without invoking
   * either, so no Retrofit is built until get runs.
   */
  public static Factory<Retrofit> create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofitNewsFactory(module, retrofitBuilderProvider);
  }
}
