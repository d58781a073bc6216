/*
 * Produces a CommissionTypesProvider from an Android Context. It calls the stored provider again
 * on every get(), so each result is a new object.
 */
package com.elnonex.presentation.portfolio.addportfolioitem;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommissionTypesProvider_Factory implements Factory<CommissionTypesProvider> {
  private final Provider<Context> contextProvider;

  public CommissionTypesProvider_Factory(Provider<Context> contextProvider) {
    // This null guard runs only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommissionTypesProvider get() {
    return new CommissionTypesProvider(contextProvider.get());
  }

  public static Factory<CommissionTypesProvider> create(Provider<Context> contextProvider) {
    return new CommissionTypesProvider_Factory(contextProvider);
  }
}
