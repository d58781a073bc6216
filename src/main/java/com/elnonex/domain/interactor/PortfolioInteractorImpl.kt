/*
 * Domain logic for the portfolio screen. It passes through the repository's portfolio stream, runs
 * a two-step sync, and finds the currency behind a portfolio item from that item's first
 * transaction.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.portfolio.PortfolioItem
import com.elnonex.domain.repository.CryptoCurrenciesRepository
import com.elnonex.domain.repository.CurrencyRepository
import com.elnonex.domain.repository.PortfolioRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class PortfolioInteractorImpl @Inject constructor(
    private val portfolioRepository: PortfolioRepository,
    private val cryptoCurrenciesRepository: CryptoCurrenciesRepository,
    private val currencyRepository: CurrencyRepository,
) : PortfolioInteractor {

    override fun subscribeToPortfolio(): Flowable<List<PortfolioItem>> {
        return portfolioRepository.getAllPortfolioItems()
    }

    /**
     * Syncs prices in the active currency, then copies them into the stored transactions.
     */
    override fun syncPortfolio(): Completable {
        // defer reads the active currency at subscription, so each subscription or retry uses the
        // current one. The portfolio step starts only after the currency sync completes, and it is
        // skipped if that sync errors.
        return Completable.defer {
            val currency = currencyRepository.getActiveCurrency()
            cryptoCurrenciesRepository.syncCryptoCurrencies(currency)
                .andThen(portfolioRepository.syncTransactions(currency))
        }
    }

    /**
     * Every portfolio item holds at least one transaction, and they all name its currency.
     */
    override fun getCryptoCurrencyByPortfolioItem(portfolioItem: PortfolioItem): Single<CryptoCurrency> {
        // first throws NoSuchElementException on an empty transaction list, and fromCallable
        // delivers that as an error.
        return Single.fromCallable {
            cryptoCurrenciesRepository.getCryptoCurrency(portfolioItem.transactions.first().cryptoCurrencyId)
        }
    }
}
