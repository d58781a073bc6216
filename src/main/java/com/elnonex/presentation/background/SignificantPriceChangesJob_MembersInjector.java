/*
 * Injects a SignificantPriceChangesJob's interactor and model mapper fields from two providers
 * held for the injector's lifetime. The job must already exist, because injectMembers only assigns
 * its fields and calls each provider once per injection.
 */
package com.elnonex.presentation.background;

import com.elnonex.domain.interactor.SignificantPriceChangesInteractor;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignificantPriceChangesJob_MembersInjector implements MembersInjector<SignificantPriceChangesJob> {
  private final Provider<SignificantPriceChangesInteractor> significantPriceChangesInteractorProvider;
  private final Provider<CurrenciesModelMapper> currenciesModelMapperProvider;

  public SignificantPriceChangesJob_MembersInjector(
      Provider<SignificantPriceChangesInteractor> significantPriceChangesInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
    assert significantPriceChangesInteractorProvider != null;
    this.significantPriceChangesInteractorProvider = significantPriceChangesInteractorProvider;  
    assert currenciesModelMapperProvider != null;
    this.currenciesModelMapperProvider = currenciesModelMapperProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SignificantPriceChangesJob> create(
      Provider<SignificantPriceChangesInteractor> significantPriceChangesInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
      return new SignificantPriceChangesJob_MembersInjector(significantPriceChangesInteractorProvider, currenciesModelMapperProvider);
  }

  @Override
  public void injectMembers(SignificantPriceChangesJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes require these fields to be visible from this package, so making them
    // private would break compilation here.
    instance.significantPriceChangesInteractor = significantPriceChangesInteractorProvider.get();
    instance.currenciesModelMapper = currenciesModelMapperProvider.get();
  }
}
