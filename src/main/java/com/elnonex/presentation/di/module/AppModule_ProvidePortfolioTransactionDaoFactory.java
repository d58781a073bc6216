/*
 * Produces a PortfolioTransactionDao by chaining two lookups inside get: dbProvider supplies the
 * AppDatabase, then AppModule.providePortfolioTransactionDao turns it into the DAO.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.db.AppDatabase;
import com.elnonex.data.db.PortfolioTransactionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePortfolioTransactionDaoFactory
    implements Factory<PortfolioTransactionDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidePortfolioTransactionDaoFactory(
      AppModule module, Provider<AppDatabase> dbProvider) {
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  /**
   * Whether the database is shared between calls depends on dbProvider; this method calls it
   * afresh every time and keeps no reference to the result.
   */
  @Override
  public PortfolioTransactionDao get() {
    return Preconditions.checkNotNull(
        module.providePortfolioTransactionDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PortfolioTransactionDao> create(
      AppModule module, Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidePortfolioTransactionDaoFactory(module, dbProvider);
  }
}
