/*
 * Keeps a local table of crypto currency rates in step with a remote rates API and serves every
 * read from the local DAO. syncCryptoCurrencies fetches only when isCacheExpired says so. On
 * success it writes the rows, then records the sync time and fiat currency in shared preferences,
 * which isCacheExpired reads on the next call. Reads and the favorite toggle go straight to the
 * DAO, so observers of the Flowable see what a sync stored.
 */
package com.elnonex.data.repository

import android.content.SharedPreferences

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.data.api.MarketcapApi
import com.elnonex.data.db.CryptoCurrencyDao
import com.elnonex.domain.repository.CryptoCurrenciesRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CryptoCurrenciesRepositoryImpl
@Inject constructor(
        private val marketcapApi: MarketcapApi,
        private val cryptoCurrencyDao: CryptoCurrencyDao,
        private val sharedPreferences: SharedPreferences
) : CryptoCurrenciesRepository {

    companion object {
        /**
         * Five minutes in milliseconds, 300000, compared with the time elapsed since the last
         * successful sync.
         */
        private val cacheDuration = TimeUnit.MINUTES.toMillis(5)
    }

    override fun syncCryptoCurrencies(currency: String): Completable {
        return if (isCacheExpired(currency)) {
            // Nothing runs until the Completable is subscribed. An API error passes through as a
            // Completable error and skips the writes below, so the stored time stays old and the
            // next call fetches again.
            marketcapApi.getCurrenciesRates(currency)
                    .doOnSuccess {
                        cryptoCurrencyDao.insertAndUpdateCryptoCurrencies(it)
                        // The time and currency are saved only after the insert returns, so an
                        // insert that throws leaves the cache marked expired. apply() writes the
                        // preferences asynchronously.
                        sharedPreferences
                                .edit()
                                .putLong("key_last_crypto_currencies_sync", System.currentTimeMillis())
                                .putString("key_last_crypto_currencies_sync_currency", currency)
                                .apply()
                    }.toCompletable()
        } else {
            // The cache is still fresh for this currency, so this completes at once without a
            // request.
            Completable.complete()
        }
    }

    override fun getCryptoCurrencies(): Flowable<List<CryptoCurrency>> {
        return cryptoCurrencyDao.getCryptoCurrenciesFlowable()
    }

    override fun getCryptoCurrenciesWithNotifications(): List<CryptoCurrency> {
        return cryptoCurrencyDao.getCryptoCurrenciesWithNotifications()
    }

    override fun getFavoriteCryptoCurrencies(): Single<List<CryptoCurrency>> {
        return cryptoCurrencyDao.getFavoriteCryptoCurrencies()
    }

    override fun getCryptoCurrency(id: String): CryptoCurrency {
        return cryptoCurrencyDao.getCryptoCurrency(id)
    }

    override fun setCryptoCurrencyFavorite(id: String, favorite: Boolean): Completable {
        return Completable.fromAction {
            // The read, change and update run only when the Completable is subscribed, on the
            // subscriber's thread.
            cryptoCurrencyDao.getCryptoCurrency(id).let {
                it.isFavorite = favorite
                cryptoCurrencyDao.updateCryptoCurrency(it)
            }
        }
    }

    override fun getCryptoCurrenciesFilteredByInput(input: String): Maybe<List<CryptoCurrency>> {
        // Wraps the input in % wildcards, so with a LIKE query "btc" becomes "%btc%" and matches
        // anywhere in a value.
        return cryptoCurrencyDao.getCryptoCurrenciesFilteredByInput("%$input%")
    }

    private fun isCacheExpired(currency: String): Boolean {
        // A missing key reads as 0, so the first call always syncs. Example: a sync 4 minutes ago
        // gives 240000, which is not above 300000, so the cache is kept, unless it holds prices in
        // another currency.
        return System.currentTimeMillis() - sharedPreferences.getLong("key_last_crypto_currencies_sync", 0) > cacheDuration ||
                sharedPreferences.getString("key_last_crypto_currencies_sync_currency", null) != currency
    }
}
