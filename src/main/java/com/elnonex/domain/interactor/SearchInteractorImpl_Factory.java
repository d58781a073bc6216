/*
 * Builds SearchInteractorImpl objects for Dagger from one CryptoCurrenciesRepository provider,
 * resolving it on every get() and returning a new interactor each time; create() is the static
 * form of the constructor.
 */
package com.elnonex.domain.interactor;

import com.elnonex.domain.repository.CryptoCurrenciesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchInteractorImpl_Factory implements Factory<SearchInteractorImpl> {
  private final Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider;

  public SearchInteractorImpl_Factory(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider) {
    // Only enforced when assertions are enabled; a null provider otherwise fails inside get().
    assert cryptoCurrenciesRepositoryProvider != null;
    this.cryptoCurrenciesRepositoryProvider = cryptoCurrenciesRepositoryProvider;
  }

  @Override 
  public SearchInteractorImpl get() {
    return new SearchInteractorImpl(cryptoCurrenciesRepositoryProvider.get());
  }

  public static Factory<SearchInteractorImpl> create(
      Provider<CryptoCurrenciesRepository> cryptoCurrenciesRepositoryProvider) {
    return new SearchInteractorImpl_Factory(cryptoCurrenciesRepositoryProvider);
  }
}
