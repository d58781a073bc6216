/*
 * Creates PortfolioItemTransactionsPresenter objects. get() fetches the transactions interactor
 * and the transaction model mapper from their providers and passes them to the constructor. The
 * MembersInjector then fills in the injected members of the new presenter. The factory holds only
 * its three injected collaborators and none of the instances it builds.
 */
package com.elnonex.presentation.portfolioitemtransactions;

import com.elnonex.domain.interactor.PortfolioItemTransactionsInteractor;
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionModelMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PortfolioItemTransactionsPresenter_Factory implements Factory<PortfolioItemTransactionsPresenter> {
  private final MembersInjector<PortfolioItemTransactionsPresenter> membersInjector;

  private final Provider<PortfolioItemTransactionsInteractor> portfolioItemTransactionsInteractorProvider;

  private final Provider<PortfolioTransactionModelMapper> portfolioTransactionModelMapperProvider;

  public PortfolioItemTransactionsPresenter_Factory(
      MembersInjector<PortfolioItemTransactionsPresenter> membersInjector,
      Provider<PortfolioItemTransactionsInteractor> portfolioItemTransactionsInteractorProvider,
      Provider<PortfolioTransactionModelMapper> portfolioTransactionModelMapperProvider) {
    // With assertions disabled these checks are skipped. A null argument is then kept and only
    // breaks once get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert portfolioItemTransactionsInteractorProvider != null;
    this.portfolioItemTransactionsInteractorProvider = portfolioItemTransactionsInteractorProvider;
    assert portfolioTransactionModelMapperProvider != null;
    this.portfolioTransactionModelMapperProvider = portfolioTransactionModelMapperProvider;
  }

  @Override
  public PortfolioItemTransactionsPresenter get() {
    // Constructor injection happens first and member injection second. The returned object is the
    // same one the constructor produced, after injectMembers has run on it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PortfolioItemTransactionsPresenter(
            portfolioItemTransactionsInteractorProvider.get(),
            portfolioTransactionModelMapperProvider.get()));
  }

  /**
   * Wrapper that forwards all three arguments to the constructor and returns the result as
   * Factory.
   */
  public static Factory<PortfolioItemTransactionsPresenter> create(
      MembersInjector<PortfolioItemTransactionsPresenter> membersInjector,
      Provider<PortfolioItemTransactionsInteractor> portfolioItemTransactionsInteractorProvider,
      Provider<PortfolioTransactionModelMapper> portfolioTransactionModelMapperProvider) {
    return new PortfolioItemTransactionsPresenter_Factory(
        membersInjector,
        portfolioItemTransactionsInteractorProvider,
        portfolioTransactionModelMapperProvider);
  }
}
