/*
 * Declares the contract for syncing, reading, searching and favouriting crypto currencies; most
 * calls return RxJava types, but getCryptoCurrency and getCryptoCurrenciesWithNotifications return
 * plain values synchronously.
 */
package com.elnonex.domain.repository

import com.elnonex.core.model.CryptoCurrency
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface CryptoCurrenciesRepository {
    fun syncCryptoCurrencies(currency: String): Completable
    fun getCryptoCurrency(id: String): CryptoCurrency
    fun getCryptoCurrencies(): Flowable<List<CryptoCurrency>>
    fun getCryptoCurrenciesWithNotifications(): List<CryptoCurrency>
    fun getFavoriteCryptoCurrencies(): Single<List<CryptoCurrency>>
    /**
     * Maybe allows the search to complete empty without emitting any list.
     */
    fun getCryptoCurrenciesFilteredByInput(input: String): Maybe<List<CryptoCurrency>>
    fun setCryptoCurrencyFavorite(id: String, isFavorite: Boolean): Completable
}
