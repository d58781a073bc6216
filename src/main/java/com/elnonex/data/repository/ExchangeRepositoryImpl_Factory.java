/*
 * Creates a new ExchangeRepositoryImpl on each get() call, passing the CryptocompareApi the stored
 * Provider returns at that moment. create wraps the constructor.
 */
package com.elnonex.data.repository;

import com.elnonex.data.api.CryptocompareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeRepositoryImpl_Factory implements Factory<ExchangeRepositoryImpl> {
  private final Provider<CryptocompareApi> cryptocompareApiProvider;

  public ExchangeRepositoryImpl_Factory(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert cryptocompareApiProvider != null;
    this.cryptocompareApiProvider = cryptocompareApiProvider;
  }

  @Override
  public ExchangeRepositoryImpl get() {
    return new ExchangeRepositoryImpl(cryptocompareApiProvider.get());
  }

  public static Factory<ExchangeRepositoryImpl> create(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    return new ExchangeRepositoryImpl_Factory(cryptocompareApiProvider);
  }
}
