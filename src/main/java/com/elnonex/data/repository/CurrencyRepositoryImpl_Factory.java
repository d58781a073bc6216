/*
 * Creates a new CurrencyRepositoryImpl on each get() call, passing the Context the stored Provider
 * returns at that moment.
 */
package com.elnonex.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyRepositoryImpl_Factory implements Factory<CurrencyRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public CurrencyRepositoryImpl_Factory(
      Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrencyRepositoryImpl get() {
    return new CurrencyRepositoryImpl(contextProvider.get());
  }

  public static Factory<CurrencyRepositoryImpl> create(
      Provider<Context> contextProvider) {
    return new CurrencyRepositoryImpl_Factory(contextProvider);
  }
}
