/*
 * Room DAO for portfolio transactions. Reads come both as Flowables that re-emit on table changes
 * and as a Single or blocking form. Writes cover insert, single and bulk update, and deletes by
 * transaction id or by currency.
 */
package com.elnonex.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.elnonex.core.model.portfolio.PortfolioTransaction

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface PortfolioTransactionDao {
    @Query("SELECT * FROM PortfolioTransaction")
    fun getAllTransactionsFlowable(): Flowable<List<PortfolioTransaction>>

    @Query("SELECT * FROM PortfolioTransaction")
    fun getAllTransactions(): Single<List<PortfolioTransaction>>

    /**
     * Here id is a cryptocurrency id, not a transaction id.
     */
    @Query("SELECT * FROM PortfolioTransaction WHERE cryptoCurrencyId = :id")
    fun getTransactionsForCryptocurrencyFlowable(id: String): Flowable<List<PortfolioTransaction>>

    @Query("SELECT * FROM PortfolioTransaction WHERE cryptoCurrencyId = :cryptoCurrencyId")
    fun getTransactionsForCryptocurrency(cryptoCurrencyId: String): List<PortfolioTransaction>

    /**
     * The default conflict strategy aborts, so inserting a transaction whose id already exists
     * throws.
     */
    @Insert
    fun insertTransaction(transaction: PortfolioTransaction)

    @Update
    fun updateTransaction(transaction: PortfolioTransaction)

    /**
     * Each row is matched by primary key, and rows whose key is not in the table change nothing.
     */
    @Update
    fun updateTransactions(transactions: List<PortfolioTransaction>)

    @Query("SELECT * FROM PortfolioTransaction WHERE id = :id")
    fun getTransaction(id: Long): PortfolioTransaction

    @Query("DELETE FROM PortfolioTransaction WHERE id = :id")
    fun deleteTransaction(id: Long)

    /**
     * Removes every transaction for one currency in a single statement.
     */
    @Query("DELETE FROM PortfolioTransaction WHERE cryptoCurrencyId = :cryptoCurrencyId")
    fun deleteTransactions(cryptoCurrencyId: String)
}
