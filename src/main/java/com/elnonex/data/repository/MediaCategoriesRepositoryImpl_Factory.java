/*
 * Creates a new MediaCategoriesRepositoryImpl on each get() call, passing a Context and a
 * MediaCategoryDao fetched from the two stored Providers at that moment. create wraps the
 * constructor.
 */
package com.elnonex.data.repository;

import android.content.Context;

import com.elnonex.data.db.MediaCategoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCategoriesRepositoryImpl_Factory implements Factory<MediaCategoriesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaCategoryDao> mediaCategoryDaoProvider;

  public MediaCategoriesRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<MediaCategoryDao> mediaCategoryDaoProvider) {
    // These checks run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mediaCategoryDaoProvider != null;
    this.mediaCategoryDaoProvider = mediaCategoryDaoProvider;
  }

  @Override
  public MediaCategoriesRepositoryImpl get() {
    // The Context comes first and the DAO second, matching the constructor.
    return new MediaCategoriesRepositoryImpl(contextProvider.get(), mediaCategoryDaoProvider.get());
  }

  public static Factory<MediaCategoriesRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<MediaCategoryDao> mediaCategoryDaoProvider) {
    return new MediaCategoriesRepositoryImpl_Factory(contextProvider, mediaCategoryDaoProvider);
  }
}
