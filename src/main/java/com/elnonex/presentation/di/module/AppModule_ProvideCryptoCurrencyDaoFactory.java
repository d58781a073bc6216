/*
 * Yields a CryptoCurrencyDao by fetching an AppDatabase from dbProvider and passing it to
 * AppModule.provideCryptoCurrencyDao; nothing is cached here, so every get repeats both calls.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.db.AppDatabase;
import com.elnonex.data.db.CryptoCurrencyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCryptoCurrencyDaoFactory
    implements Factory<CryptoCurrencyDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideCryptoCurrencyDaoFactory(
      AppModule module, Provider<AppDatabase> dbProvider) {
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public CryptoCurrencyDao get() {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null, so callers never receive a null DAO.
    return Preconditions.checkNotNull(
        module.provideCryptoCurrencyDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CryptoCurrencyDao> create(
      AppModule module, Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideCryptoCurrencyDaoFactory(module, dbProvider);
  }
}
