/*
 * Fills the two injectable fields of a CryptoCurrencyPriceNotificationJob from providers given at
 * construction, either directly or through the static create method. Each injectMembers call asks
 * both providers again, interactor first and then mapper, so the job gets whatever those providers
 * hand out at that moment.
 */
package com.elnonex.presentation.background;

import com.elnonex.domain.interactor.PriceNotificationBackgroundInteractor;
import com.elnonex.presentation.model.cryptocurrency.CurrenciesModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptoCurrencyPriceNotificationJob_MembersInjector implements MembersInjector<CryptoCurrencyPriceNotificationJob> {
  private final Provider<PriceNotificationBackgroundInteractor> priceNotificationBackgroundInteractorProvider;
  private final Provider<CurrenciesModelMapper> currenciesModelMapperProvider;

  public CryptoCurrencyPriceNotificationJob_MembersInjector(
      Provider<PriceNotificationBackgroundInteractor> priceNotificationBackgroundInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert priceNotificationBackgroundInteractorProvider != null;
    this.priceNotificationBackgroundInteractorProvider = priceNotificationBackgroundInteractorProvider;  
    assert currenciesModelMapperProvider != null;
    this.currenciesModelMapperProvider = currenciesModelMapperProvider;
  }

  public static MembersInjector<CryptoCurrencyPriceNotificationJob> create(
      Provider<PriceNotificationBackgroundInteractor> priceNotificationBackgroundInteractorProvider, Provider<CurrenciesModelMapper> currenciesModelMapperProvider) {  
      return new CryptoCurrencyPriceNotificationJob_MembersInjector(priceNotificationBackgroundInteractorProvider, currenciesModelMapperProvider);
  }

  @Override
  public void injectMembers(CryptoCurrencyPriceNotificationJob instance) {  
    // A null job is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.priceNotificationBackgroundInteractor = priceNotificationBackgroundInteractorProvider.get();
    instance.currenciesModelMapper = currenciesModelMapperProvider.get();
  }
}
