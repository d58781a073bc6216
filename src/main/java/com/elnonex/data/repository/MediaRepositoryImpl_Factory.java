/*
 * Creates a new MediaRepositoryImpl on each get() call, passing the CryptocompareApi that the
 * stored Provider returns at that moment.
 */
package com.elnonex.data.repository;

import com.elnonex.data.api.CryptocompareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<CryptocompareApi> cryptocompareApiProvider;

  public MediaRepositoryImpl_Factory(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert cryptocompareApiProvider != null;
    this.cryptocompareApiProvider = cryptocompareApiProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    return new MediaRepositoryImpl(cryptocompareApiProvider.get());
  }

  public static Factory<MediaRepositoryImpl> create(
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    return new MediaRepositoryImpl_Factory(cryptocompareApiProvider);
  }
}
