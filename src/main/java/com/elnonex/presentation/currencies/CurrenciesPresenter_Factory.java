/*
 * Builds a new CurrenciesPresenter on every get() call. The interactor and mapper providers supply
 * the constructor arguments, and the stored MembersInjector then fills any remaining injectable
 * members of the fresh object. Construction always comes before injection, so the constructor
 * cannot rely on field-injected members.
 */
package com.elnonex.presentation.currencies;

import com.elnonex.domain.interactor.CryptoCurrenciesInteractor;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurrenciesPresenter_Factory implements Factory<CurrenciesPresenter> {
  private final MembersInjector<CurrenciesPresenter> membersInjector;
  private final Provider<CryptoCurrenciesInteractor> cryptoCurrenciesInteractorProvider;
  private final Provider<CurrenciesModelMapper> currenciesModelMapperProvider;

  public CurrenciesPresenter_Factory(
      MembersInjector<CurrenciesPresenter> membersInjector, Provider<CryptoCurrenciesInteractor> cryptoCurrenciesInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
    // Null arguments are caught here only with assertions enabled; otherwise they surface at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert cryptoCurrenciesInteractorProvider != null;
    this.cryptoCurrenciesInteractorProvider = cryptoCurrenciesInteractorProvider;  
    assert currenciesModelMapperProvider != null;
    this.currenciesModelMapperProvider = currenciesModelMapperProvider;
  }

  @Override
  public CurrenciesPresenter get() {  
    // Arguments are evaluated left to right, so the interactor provider is called before the
    // mapper provider; the returned object is the presenter after injection.
    return MembersInjectors.injectMembers(
        membersInjector, new CurrenciesPresenter(cryptoCurrenciesInteractorProvider.get(), currenciesModelMapperProvider.get()));
  }

  public static Factory<CurrenciesPresenter> create(
      MembersInjector<CurrenciesPresenter> membersInjector, Provider<CryptoCurrenciesInteractor> cryptoCurrenciesInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
      return new CurrenciesPresenter_Factory(membersInjector, cryptoCurrenciesInteractorProvider, currenciesModelMapperProvider);
  }
}
