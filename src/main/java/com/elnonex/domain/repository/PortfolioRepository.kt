/*
 * Declares the portfolio contract: syncing transactions for a currency, observing portfolio items
 * as Flowable streams, and saving, reading or deleting transactions with Completable or Single
 * results.
 */
package com.elnonex.domain.repository

import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioItem
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PortfolioRepository {
    fun syncTransactions(currency: String): Completable
    /**
     * Takes a crypto currency id, not a transaction id, unlike deleteTransaction below.
     */
    fun deleteAllTransactions(cryptoCurrencyId: String): Completable
    fun getAllPortfolioItems(): Flowable<List<PortfolioItem>>
    /**
     * A Flowable can emit more than once, so subscribers should handle repeated PortfolioItem
     * values.
     */
    fun getPortfolioItemForCryptoCurrency(cryptoCurrencyId: String): Flowable<PortfolioItem>
    /**
     * All transaction fields are positional; price, amount and commission are all Double, so
     * swapped arguments still compile. Named arguments avoid that.
     */
    fun saveTransaction(
        cryptoCurrencyId: String,
        type: PortfolioTransactionType,
        exchangeShortName: String,
        transactionCurrency: String,
        price: Double,
        amount: Double,
        timestamp: Long,
        commissionType: PortfolioCommissionType,
        commission: Double
    ): Completable

    /**
     * Transactions are addressed by a Long id, while portfolio items are keyed by a String crypto
     * currency id.
     */
    fun getTransaction(id: Long): Single<PortfolioTransaction>
    fun deleteTransaction(transactionId: Long): Completable
    fun getTransactionsForCryptoCurrency(cryptoCurrencyId: String): Single<List<PortfolioTransaction>>
}
