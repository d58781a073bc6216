/*
 * Implements the per-currency transaction operations by delegating to the portfolio repository.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.domain.repository.PortfolioRepository

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

class PortfolioItemTransactionsInteractorImpl @Inject constructor(
    private val portfolioRepository: PortfolioRepository
) : PortfolioItemTransactionsInteractor {

    override fun subscribeToPortfolioTransactions(cryptoCurrencyId: String): Flowable<List<PortfolioTransaction>> {
        // Maps each emitted portfolio item to its transactions, so the list re-emits whenever the
        // repository emits a new item.
        return portfolioRepository.getPortfolioItemForCryptoCurrency(cryptoCurrencyId)
            .map { it.transactions }
    }

    override fun deleteAllTransactions(cryptoCurrencyId: String): Completable {
        // Passes the repository's Completable through unchanged.
        return portfolioRepository.deleteAllTransactions(cryptoCurrencyId)
    }
}
