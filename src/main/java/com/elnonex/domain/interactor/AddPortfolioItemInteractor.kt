/*
 * Declares the portfolio-editing operations: looking up exchanges for a coin, saving, replacing
 * and deleting transactions, reading one back, and checking raw form input. Writes return
 * Completable and reads return Single, so callers compose them with RxJava instead of blocking.
 * Transactions are keyed by a Long id, and the crypto-currency id ties each one to a coin.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import io.reactivex.Completable
import io.reactivex.Single

interface AddPortfolioItemInteractor {

    fun getExchangesForCryptocurrency(shortName: String): Single<List<Exchange>>

    fun savePortfolioTransaction(
        cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
        tradingCurrency: String, price: Double,
        amount: Double, date: Long, commissionType: PortfolioCommissionType, commissionAmount: Double
    ): Completable

    fun updatePortfolioTransaction(
        id: Long,
        cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
        tradingCurrency: String, price: Double,
        amount: Double, date: Long, commissionType: PortfolioCommissionType, commissionAmount: Double
    ): Completable

    /**
     * Receives the amount and type alongside the id; AddPortfolioItemInteractorImpl uses the type
     * to decide whether the remaining balance must be checked.
     */
    fun  deletePortfolioTransaction(
        id: Long,
        cryptoCurrencyId: String, amount: Double, transactionType: PortfolioTransactionType
    ): Completable

    fun getTransaction(id: Long): Single<PortfolioTransaction>

    /**
     * Takes price, amount and commission as unparsed strings, so malformed input yields false
     * rather than an exception.
     */
    fun isDataValid(exchange: String,
                    tradingCurrency: String,
                    price: String,
                    amount: String,
                    commissionType: PortfolioCommissionType,
                    commissionAmount: String): Boolean

}
