/*
 * Creates a new PortfolioRepositoryImpl on each get() call, passing a PortfolioTransactionDao, a
 * CryptoCurrencyDao and a CryptocompareApi fetched from three stored Providers at that moment.
 * Whether those objects are shared between repositories depends on the providers. create wraps the
 * constructor.
 */
package com.elnonex.data.repository;

import com.elnonex.data.api.CryptocompareApi;
import com.elnonex.data.db.CryptoCurrencyDao;
import com.elnonex.data.db.PortfolioTransactionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioRepositoryImpl_Factory implements Factory<PortfolioRepositoryImpl> {
  private final Provider<PortfolioTransactionDao> portfolioTransactionDaoProvider;

  private final Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider;

  private final Provider<CryptocompareApi> cryptocompareApiProvider;

  public PortfolioRepositoryImpl_Factory(
      Provider<PortfolioTransactionDao> portfolioTransactionDaoProvider,
      Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider,
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails at get().
    assert portfolioTransactionDaoProvider != null;
    this.portfolioTransactionDaoProvider = portfolioTransactionDaoProvider;
    assert cryptoCurrencyDaoProvider != null;
    this.cryptoCurrencyDaoProvider = cryptoCurrencyDaoProvider;
    assert cryptocompareApiProvider != null;
    this.cryptocompareApiProvider = cryptocompareApiProvider;
  }

  @Override
  public PortfolioRepositoryImpl get() {
    // The arguments go in constructor order: the transaction DAO, then the currency DAO, then the
    // API.
    return new PortfolioRepositoryImpl(
        portfolioTransactionDaoProvider.get(), cryptoCurrencyDaoProvider.get(), cryptocompareApiProvider.get());
  }

  /**
   * Takes the same three providers, in the same order, as the constructor.
   */
  public static Factory<PortfolioRepositoryImpl> create(
      Provider<PortfolioTransactionDao> portfolioTransactionDaoProvider,
      Provider<CryptoCurrencyDao> cryptoCurrencyDaoProvider,
      Provider<CryptocompareApi> cryptocompareApiProvider) {
    return new PortfolioRepositoryImpl_Factory(
        portfolioTransactionDaoProvider, cryptoCurrencyDaoProvider, cryptocompareApiProvider);
  }
}
