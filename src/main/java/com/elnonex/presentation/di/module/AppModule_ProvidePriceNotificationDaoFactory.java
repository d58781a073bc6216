/*
 * Provides a PriceNotificationDao on each get call by feeding the AppDatabase from dbProvider into
 * AppModule.providePriceNotificationDao and refusing a null result.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.db.AppDatabase;
import com.elnonex.data.db.PriceNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePriceNotificationDaoFactory
    implements Factory<PriceNotificationDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidePriceNotificationDaoFactory(
      AppModule module, Provider<AppDatabase> dbProvider) {
    // The asserts guard against null wiring only when the JVM runs with assertions on; the fields
    // are stored either way, and a null one fails later at get.
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public PriceNotificationDao get() {
    return Preconditions.checkNotNull(
        module.providePriceNotificationDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceNotificationDao> create(
      AppModule module, Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidePriceNotificationDaoFactory(module, dbProvider);
  }
}
