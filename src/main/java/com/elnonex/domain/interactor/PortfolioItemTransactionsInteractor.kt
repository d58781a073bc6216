/*
 * Declares operations on one currency's portfolio transactions: a live stream of them and a
 * Completable that deletes them all.
 */
package com.elnonex.domain.interactor

import com.elnonex.core.model.portfolio.PortfolioTransaction

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The transactions of one cryptocurrency, re-emitted whenever they change.
 */
interface PortfolioItemTransactionsInteractor {
    fun subscribeToPortfolioTransactions(cryptoCurrencyId: String): Flowable<List<PortfolioTransaction>>
    fun deleteAllTransactions(cryptoCurrencyId: String): Completable
}
