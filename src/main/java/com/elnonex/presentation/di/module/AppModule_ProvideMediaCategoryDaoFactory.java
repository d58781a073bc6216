/*
 * Supplies a MediaCategoryDao: get pulls the current AppDatabase from dbProvider and lets
 * AppModule.provideMediaCategoryDao derive the DAO from it, failing on a null result.
 */
package com.elnonex.presentation.di.module;

import com.elnonex.data.db.AppDatabase;
import com.elnonex.data.db.MediaCategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMediaCategoryDaoFactory
    implements Factory<MediaCategoryDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideMediaCategoryDaoFactory(
      AppModule module, Provider<AppDatabase> dbProvider) {
    assert module != null;
    this.module = module;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public MediaCategoryDao get() {
    return Preconditions.checkNotNull(
        module.provideMediaCategoryDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that returns the same kind of instance as the constructor, typed as Factory so
   * callers can hold it as a plain provider.
   */
  public static Factory<MediaCategoryDao> create(
      AppModule module, Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideMediaCategoryDaoFactory(module, dbProvider);
  }
}
