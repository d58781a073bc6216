/*
 * Implements portfolio transaction edits on top of the exchange and portfolio repositories, and
 * refuses any change that would push a coin's net holding below zero. The holding is recomputed on
 * each call by summing the stored transactions for the coin, with SELL amounts counted as negative
 * and every other type as positive. The save, replace or delete is then chained onto that Single
 * with flatMapCompletable, or replaced by a NotEnoughCryptocurrenciesException error. An edit is a
 * delete followed by a save. isDataValid checks raw form strings without touching the
 * repositories.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.core.model.portfolio.PortfolioCommissionType.AMOUNT
import com.elnonex.core.model.portfolio.PortfolioCommissionType.AMOUNT_PERCENT
import com.elnonex.core.model.portfolio.PortfolioCommissionType.CURRENCY_AMOUNT
import com.elnonex.core.model.portfolio.PortfolioCommissionType.CURRENCY_PERCENT
import com.elnonex.core.model.portfolio.PortfolioCommissionType.NONE
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.core.model.portfolio.PortfolioTransactionType.BUY
import com.elnonex.core.model.portfolio.PortfolioTransactionType.SELL
import com.elnonex.domain.exception.NotEnoughCryptocurrenciesException
import com.elnonex.domain.repository.ExchangeRepository
import com.elnonex.domain.repository.PortfolioRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Both repositories are injected, and the class keeps no state of its own, so every call works
 * from freshly read transactions.
 */
class AddPortfolioItemInteractorImpl @Inject constructor(
    private val exchangeRepository: ExchangeRepository,
    private val portfolioRepository: PortfolioRepository
): AddPortfolioItemInteractor {

    override fun getExchangesForCryptocurrency(shortName: String): Single<List<Exchange>> {
        return exchangeRepository.getExchangesWithCryptocurrency(shortName)
    }

    override fun savePortfolioTransaction(
            cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
            tradingCurrency: String, price: Double, amount: Double, date: Long,
            commissionType: PortfolioCommissionType, commissionAmount: Double): Completable {
        // Buying can only raise the holding, so a buy is saved without reading the existing
        // transactions.
        return if (transactionType == BUY) {
            saveTransaction(
                cryptoCurrencyId,
                transactionType,
                exchange,
                tradingCurrency,
                price,
                amount,
                date,
                commissionType,
                commissionAmount
            )
        } else {
            // For a sell, the stored transactions are summed first. Example: BUY 2 and SELL 0.5
            // give a balance of 1.5, so selling 1.5 passes (1.5 - 1.5 = 0) and selling 2 fails.
            portfolioRepository.getTransactionsForCryptoCurrency(cryptoCurrencyId)
                    .flatMapCompletable {
                        var balance = 0.0
                        it.forEach {
                            balance += if (it.type == SELL) {
                                -it.amount
                            } else {
                                it.amount
                            }
                        }
                        // Only the final total is compared. Transaction dates are not used, so the
                        // check does not follow the holding over time, and a result of exactly
                        // zero is accepted.
                        return@flatMapCompletable if (balance - amount >= 0) {
                            saveTransaction(
                                cryptoCurrencyId, transactionType, exchange, tradingCurrency,
                                price, amount, date, commissionType, commissionAmount
                            )
                        } else {
                            Completable.error(NotEnoughCryptocurrenciesException())
                        }

                    }
        }
    }

    override fun updatePortfolioTransaction(
        id: Long,
        cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
        tradingCurrency: String, price: Double, amount: Double, date: Long,
        commissionType: PortfolioCommissionType, commissionAmount: Double): Completable {
        // Both types are checked: a buy edited to a smaller amount can leave later sells above the
        // holding.
        return portfolioRepository.getTransactionsForCryptoCurrency(cryptoCurrencyId)
                    .flatMapCompletable {
                        var balance = 0.0
                        it.forEach {
                            // The transaction being edited is left out here, and its new values
                            // are added back below. Example: with BUY 2 (id 3) and SELL 1.5,
                            // editing id 3 to BUY 1 gives -1.5 + 1 = -0.5, so the edit is refused.
                            if (it.id != id) {
                                balance += if (it.type == SELL) {
                                    -it.amount
                                } else {
                                    it.amount
                                }
                            }
                        }
                        balance += if (transactionType == SELL) -amount else amount
                        return@flatMapCompletable if (balance >= 0) {
                            replaceTransaction(
                                id, cryptoCurrencyId, transactionType, exchange, tradingCurrency,
                                price, amount, date, commissionType, commissionAmount
                            )
                        } else {
                            Completable.error(NotEnoughCryptocurrenciesException())
                        }

                    }
    }

    override fun deletePortfolioTransaction(
        id: Long, cryptoCurrencyId: String, amount: Double,
        transactionType: PortfolioTransactionType): Completable {
        // Removing a sell can only raise the holding, so it is deleted without any check.
        return if (transactionType == SELL) {
            portfolioRepository.deleteTransaction(id)
        } else {
            portfolioRepository.getTransactionsForCryptoCurrency(cryptoCurrencyId)
                    .flatMapCompletable {
                        var balance = 0.0
                        it.forEach {
                            // The balance covers everything except the transaction being deleted.
                            // Example: with BUY 2, BUY 1 and SELL 2.5, deleting the BUY 1 leaves
                            // -0.5, so the deletion fails.
                            if (it.id != id) {
                                balance += if (it.type == SELL) {
                                    -it.amount
                                } else {
                                    it.amount
                                }
                            }
                        }
                        return@flatMapCompletable if (balance >= 0) {
                            portfolioRepository.deleteTransaction(id)
                        } else {
                            Completable.error(NotEnoughCryptocurrenciesException())
                        }
                    }
        }
    }

    override fun getTransaction(id: Long): Single<PortfolioTransaction> {
        return portfolioRepository.getTransaction(id)
    }

    override fun isDataValid(
        exchange: String,
        tradingCurrency: String,
        price: String,
        amount: String,
        commissionType: PortfolioCommissionType,
        commissionAmount: String
    ): Boolean {
        // Exchange and trading currency must be non-empty and price must parse as a number. Amount
        // must parse to a nonzero number; an unparseable amount counts as 0.0 and so fails.
        var valid = !(exchange.isNullOrEmpty() ||
                tradingCurrency.isNullOrEmpty() ||
                price.toDoubleOrNull() == null ||
                (amount.toDoubleOrNull() ?: 0.0) == 0.0)

        if (!valid) return false

        commissionType.let {
            if (it != NONE) {
                // With any commission type other than NONE, the commission text must be present
                // and numeric, or the result is false.
                if (commissionAmount.isNullOrEmpty()) return false
                (commissionAmount.toDoubleOrNull() ?: return false).let { commission ->
                    valid = when (it) {
                        AMOUNT -> commission < amount.toDouble()
                        AMOUNT_PERCENT -> commission < 100
                        CURRENCY_PERCENT -> commission < 100
                        CURRENCY_AMOUNT -> commission < price.toDouble()
                        // This branch cannot be reached inside the NONE check, but it keeps the
                        // when expression covering every constant.
                        NONE -> true
                    }
                }
            }
        }

        return valid
    }


    private fun saveTransaction(
        cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
        tradingCurrency: String, price: Double, amount: Double, date: Long,
        commissionType: PortfolioCommissionType, commissionAmount: Double
    ): Completable {
        return portfolioRepository.saveTransaction(
            cryptoCurrencyId, transactionType,
            exchange, tradingCurrency, price, amount, date, commissionType, commissionAmount
        )
    }

    private fun replaceTransaction(
        id: Long,
        cryptoCurrencyId: String, transactionType: PortfolioTransactionType, exchange: String,
        tradingCurrency: String, price: Double, amount: Double,
        date: Long, commissionType: PortfolioCommissionType, commissionAmount: Double
    ): Completable {
        // andThen starts the save only after the delete completes, and an error from the delete
        // skips the save. saveTransaction receives no id, so this code does not store the
        // replacement under the old id.
        return portfolioRepository.deleteTransaction(id).andThen(
            saveTransaction(
                cryptoCurrencyId, transactionType, exchange, tradingCurrency,
                price, amount, date, commissionType, commissionAmount
            )
        )
    }
}
