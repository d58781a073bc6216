/*
 * Supplies CurrencyDetailsPresenter instances by first constructing one from three providers
 * (details interactor, portfolio item mapper and price notification mapper) and then passing it
 * through the stored MembersInjector for field injection. No instance is cached, so each get()
 * yields a distinct presenter and asks every provider again. The static create method is a
 * shorthand for the constructor that exposes the result only through the Factory interface.
 */
package com.elnonex.presentation.currencydetails;

import com.elnonex.domain.interactor.CryptoCurrencyDetailsInteractor;
import com.elnonex.presentation.model.portfolioitem.PortfolioItemModelMapper;
import com.elnonex.presentation.model.pricenotification.PriceNotificationModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurrencyDetailsPresenter_Factory implements Factory<CurrencyDetailsPresenter> {
  private final MembersInjector<CurrencyDetailsPresenter> membersInjector;
  private final Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider;
  private final Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider;
  private final Provider<PriceNotificationModelMapper> priceNotificationModelMapperProvider;

  public CurrencyDetailsPresenter_Factory(
      MembersInjector<CurrencyDetailsPresenter> membersInjector, Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider, Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider, Provider<PriceNotificationModelMapper> priceNotificationModelMapperProvider) {  
    // Each assert guards one argument only when assertions are enabled; with them off, a null
    // provider is accepted and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert cryptoCurrencyDetailsInteractorProvider != null;
    this.cryptoCurrencyDetailsInteractorProvider = cryptoCurrencyDetailsInteractorProvider;  
    assert portfolioItemModelMapperProvider != null;
    this.portfolioItemModelMapperProvider = portfolioItemModelMapperProvider;  
    assert priceNotificationModelMapperProvider != null;
    this.priceNotificationModelMapperProvider = priceNotificationModelMapperProvider;
  }

  @Override
  public CurrencyDetailsPresenter get() {  
    // The three provider calls run in argument order before the constructor, and injectMembers
    // runs after it returns, so constructor code sees only its parameters.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CurrencyDetailsPresenter(
            cryptoCurrencyDetailsInteractorProvider.get(),
            portfolioItemModelMapperProvider.get(),
            priceNotificationModelMapperProvider.get()));
  }

  public static Factory<CurrencyDetailsPresenter> create(
      MembersInjector<CurrencyDetailsPresenter> membersInjector, Provider<CryptoCurrencyDetailsInteractor> cryptoCurrencyDetailsInteractorProvider, Provider<PortfolioItemModelMapper> portfolioItemModelMapperProvider, Provider<PriceNotificationModelMapper> priceNotificationModelMapperProvider) {  
      return new CurrencyDetailsPresenter_Factory(
          membersInjector, cryptoCurrencyDetailsInteractorProvider, portfolioItemModelMapperProvider, priceNotificationModelMapperProvider);
  }
}
