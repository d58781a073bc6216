/*
 * Builds MediaInteractorImpl objects for Dagger, combining a MediaRepository and a
 * MediaCategoriesRepository taken from stored providers on every get() call. create() offers the
 * same construction as a static method returning the Factory interface.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.MediaCategoriesRepository;
import com.elnonex.domain.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaInteractorImpl_Factory implements Factory<MediaInteractorImpl> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider;

  public MediaInteractorImpl_Factory(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider) {
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    assert mediaCategoriesRepositoryProvider != null;
    this.mediaCategoriesRepositoryProvider = mediaCategoriesRepositoryProvider;
  }

  @Override 
  public MediaInteractorImpl get() {
    // The media repository provider is queried before the categories provider because arguments
    // are evaluated left to right, and each call yields a new interactor.
    return new MediaInteractorImpl(mediaRepositoryProvider.get(), mediaCategoriesRepositoryProvider.get());
  }

  public static Factory<MediaInteractorImpl> create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaCategoriesRepository> mediaCategoriesRepositoryProvider) {
    return new MediaInteractorImpl_Factory(mediaRepositoryProvider, mediaCategoriesRepositoryProvider);
  }
}
