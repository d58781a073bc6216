/*
 * Room DAO for the CryptoCurrency table. It mixes reactive reads (Flowable, Single, Maybe) with
 * plain blocking calls, and some queries join against PriceNotification. The one concrete method,
 * insertAndUpdateCryptoCurrencies, replaces every row with fresh data, carries the isFavorite
 * flags across, and runs as one transaction.
 */
package com.elnonex.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import android.arch.persistence.room.Update

import com.elnonex.core.model.CryptoCurrency

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class CryptoCurrencyDao {
    /**
     * The Flowable emits again whenever Room sees the CryptoCurrency table change.
     */
    @Query("SELECT * FROM CryptoCurrency")
    abstract fun getCryptoCurrenciesFlowable(): Flowable<List<CryptoCurrency>>

    @Query("SELECT * FROM CryptoCurrency WHERE isFavorite = 1")
    abstract fun getFavoriteCryptoCurrencies(): Single<List<CryptoCurrency>>

    /**
     * Returns a plain List, so the call blocks its caller. insertAndUpdateCryptoCurrencies uses it
     * inside its transaction.
     */
    @Query("SELECT id FROM CryptoCurrency WHERE isFavorite = 1")
    abstract fun getFavoriteCryptoCurrencyIds(): List<String>

    @Update
    abstract fun updateCryptoCurrency(cryptoCurrency: CryptoCurrency)

    /**
     * LIKE matches only what the caller passes. Without % wildcards, "bit" matches only a name or
     * symbol equal to it, case-insensitively for ASCII in SQLite.
     */
    @Query("SELECT * FROM CryptoCurrency WHERE name LIKE :input OR symbol LIKE :input")
    abstract fun getCryptoCurrenciesFilteredByInput(input: String): Maybe<List<CryptoCurrency>>

    /**
     * Only sets flags to 1. Ids not in the list keep the isFavorite value they were inserted with.
     */
    @Query("UPDATE CryptoCurrency SET isFavorite = 1 WHERE id IN (:favoriteIds)")
    abstract fun updateCryptoCurrencyFavoriteState(favoriteIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCryptoCurrencies(currencies: List<CryptoCurrency>)

    @Query("DELETE FROM CryptoCurrency")
    abstract fun deleteAllCryptoCurrencies()

    @Transaction
    open fun insertAndUpdateCryptoCurrencies(currencies: List<CryptoCurrency>) {
        val favoriteCryptoCurrencyIds = getFavoriteCryptoCurrencyIds()
        // Deleting first removes currencies that are absent from the new list, which REPLACE alone
        // would leave behind.
        deleteAllCryptoCurrencies()
        insertCryptoCurrencies(currencies)
        // Restores the favorites saved before the delete. If BTC was a favorite and the new list
        // still holds BTC, its flag returns to 1; a favorite missing from the new list matches no
        // row.
        updateCryptoCurrencyFavoriteState(favoriteCryptoCurrencyIds)
    }

    /**
     * Only ids of currencies with at least one PriceNotification row, each once.
     */
    @Query("SELECT id FROM CryptoCurrency WHERE id IN(SELECT cryptoCurrencyId FROM PriceNotification)")
    abstract fun getCryptoCurrencyWithNotificationIds(): List<String>

    /**
     * Rows come back in SQLite's order, not in the order of ids, and ids with no row are skipped.
     */
    @Query("SELECT * FROM CryptoCurrency WHERE id in (:ids)")
    abstract fun getCryptoCurrenciesWithId(ids: List<String>): List<CryptoCurrency>

    @Query("SELECT * FROM CryptoCurrency WHERE id IN(SELECT cryptoCurrencyId FROM PriceNotification)")
    abstract fun getCryptoCurrenciesWithNotifications(): List<CryptoCurrency>

    @Query("SELECT * FROM CryptoCurrency WHERE id = :id")
    abstract fun getCryptoCurrency(id: String): CryptoCurrency
}
