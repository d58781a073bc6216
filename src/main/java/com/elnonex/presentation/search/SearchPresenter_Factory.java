/*
 * Yields SearchPresenter instances built from a search interactor and a currencies model mapper.
 * Each get() pulls both from their providers, and members are injected after construction.
 */
package com.elnonex.presentation.search;

import com.elnonex.domain.interactor.SearchInteractor;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchInteractor> searchInteractorProvider;

  private final Provider<CurrenciesModelMapper> currenciesModelMapperProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null value is stored
    // unchecked and fails when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchInteractorProvider != null;
    this.searchInteractorProvider = searchInteractorProvider;
    assert currenciesModelMapperProvider != null;
    this.currenciesModelMapperProvider = currenciesModelMapperProvider;
  }

  @Override
  public SearchPresenter get() {
    // Always returns a new presenter. The two providers are called in argument order, the
    // constructor runs, and then injectMembers completes the object and returns it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchPresenter(searchInteractorProvider.get(), currenciesModelMapperProvider.get()));
  }

  /**
   * Static factory equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {
    return new SearchPresenter_Factory(
        membersInjector, searchInteractorProvider, currenciesModelMapperProvider);
  }
}
