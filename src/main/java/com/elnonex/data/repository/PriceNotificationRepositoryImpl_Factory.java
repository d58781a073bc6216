/*
 * Creates a new PriceNotificationRepositoryImpl on each get() call, passing the
 * PriceNotificationDao that the stored Provider returns at that moment. create wraps the
 * constructor.
 */
package com.elnonex.data.repository;

import com.elnonex.data.db.PriceNotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceNotificationRepositoryImpl_Factory implements Factory<PriceNotificationRepositoryImpl> {
  private final Provider<PriceNotificationDao> priceNotificationDaoProvider;

  public PriceNotificationRepositoryImpl_Factory(
      Provider<PriceNotificationDao> priceNotificationDaoProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert priceNotificationDaoProvider != null;
    this.priceNotificationDaoProvider = priceNotificationDaoProvider;
  }

  @Override
  public PriceNotificationRepositoryImpl get() {
    return new PriceNotificationRepositoryImpl(priceNotificationDaoProvider.get());
  }

  public static Factory<PriceNotificationRepositoryImpl> create(
      Provider<PriceNotificationDao> priceNotificationDaoProvider) {
    return new PriceNotificationRepositoryImpl_Factory(priceNotificationDaoProvider);
  }
}
