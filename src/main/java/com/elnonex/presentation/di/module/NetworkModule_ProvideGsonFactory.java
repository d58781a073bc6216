/*
 * Builds the Gson instance from a CurrencyRepository: get obtains the repository through
 * currencyRepositoryProvider and passes it to NetworkModule.provideGson, throwing if the result is
 * null.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.domain.repository.CurrencyRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public NetworkModule_ProvideGsonFactory(
      NetworkModule module, Provider<CurrencyRepository> currencyRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert currencyRepositoryProvider != null;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public Gson get() {
    // The repository is fetched before provideGson runs, so building Gson forces the repository to
    // be obtained first, and a failure there propagates out of get.
    return Preconditions.checkNotNull(
        module.provideGson(currencyRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      NetworkModule module, Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new NetworkModule_ProvideGsonFactory(module, currencyRepositoryProvider);
  }
}
