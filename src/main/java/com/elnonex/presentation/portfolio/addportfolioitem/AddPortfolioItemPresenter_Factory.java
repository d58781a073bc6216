/*
 * Supplies AddPortfolioItemPresenter instances. Each one combines an interactor and a
 * CommissionTypesProvider, taken from two providers, and a MembersInjector finishes the object
 * after construction.
 */
package com.elnonex.presentation.portfolio.addportfolioitem;

import com.elnonex.domain.interactor.AddPortfolioItemInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddPortfolioItemPresenter_Factory implements Factory<AddPortfolioItemPresenter> {
  private final MembersInjector<AddPortfolioItemPresenter> membersInjector;

  private final Provider<AddPortfolioItemInteractor> addPortfolioItemInteractorProvider;

  private final Provider<CommissionTypesProvider> commissionTypesProvider;

  public AddPortfolioItemPresenter_Factory(
      MembersInjector<AddPortfolioItemPresenter> membersInjector,
      Provider<AddPortfolioItemInteractor> addPortfolioItemInteractorProvider,
      Provider<CommissionTypesProvider> commissionTypesProvider) {
    // These checks run only when assertions are on. Otherwise a null provider is stored and fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert addPortfolioItemInteractorProvider != null;
    this.addPortfolioItemInteractorProvider = addPortfolioItemInteractorProvider;
    assert commissionTypesProvider != null;
    this.commissionTypesProvider = commissionTypesProvider;
  }

  @Override
  public AddPortfolioItemPresenter get() {
    // Each call resolves the interactor first and the commission types provider second. It then
    // builds a new presenter and injects its members before returning it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddPortfolioItemPresenter(
            addPortfolioItemInteractorProvider.get(), commissionTypesProvider.get()));
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface.
   */
  public static Factory<AddPortfolioItemPresenter> create(
      MembersInjector<AddPortfolioItemPresenter> membersInjector,
      Provider<AddPortfolioItemInteractor> addPortfolioItemInteractorProvider,
      Provider<CommissionTypesProvider> commissionTypesProvider) {
    return new AddPortfolioItemPresenter_Factory(
        membersInjector, addPortfolioItemInteractorProvider, commissionTypesProvider);
  }
}
