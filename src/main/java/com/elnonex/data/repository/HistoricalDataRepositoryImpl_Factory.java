/*
 * Creates a new HistoricalDataRepositoryImpl on each get() call, passing the CryptocompareApi that
 * the stored Provider returns at that moment. create wraps the constructor.
 */
package com.elnonex.data.repository;

import com.elnonex.data.api.CryptocompareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoricalDataRepositoryImpl_Factory implements Factory<HistoricalDataRepositoryImpl> {
  private final Provider<CryptocompareApi> cryptocompareApiProvider;

  public HistoricalDataRepositoryImpl_Factory(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert cryptocompareApiProvider != null;
    this.cryptocompareApiProvider = cryptocompareApiProvider;
  }

  @Override
  public HistoricalDataRepositoryImpl get() {
    return new HistoricalDataRepositoryImpl(cryptocompareApiProvider.get());
  }

  public static Factory<HistoricalDataRepositoryImpl> create(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    return new HistoricalDataRepositoryImpl_Factory(cryptocompareApiProvider);
  }
}
