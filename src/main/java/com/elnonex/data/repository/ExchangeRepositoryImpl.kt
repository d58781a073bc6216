/*
 * Fetches the exchange list from the remote API, either whole or narrowed to exchanges that list a
 * given coin pair; nothing is cached here.
 */
package com.elnonex.data.repository

import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.data.api.CryptocompareApi
import com.elnonex.domain.repository.ExchangeRepository

import io.reactivex.Single

import javax.inject.Inject

class ExchangeRepositoryImpl
@Inject constructor(
        private val cryptocompareApi: CryptocompareApi
) : ExchangeRepository {

    override fun getExchanges(): Single<List<Exchange>> {
        return cryptocompareApi.getExchanges()
    }

    override fun getExchangesWithCryptocurrency(shortName: String): Single<List<Exchange>> {
        // Filtering happens on the emitted list, after the full request. For example, shortName
        // "BTC" keeps only exchanges whose coinPairs map has the key "BTC".
        return cryptocompareApi.getExchanges().map { filterByCoinPair(it, shortName) }
    }

    private fun filterByCoinPair(items: List<Exchange>, coinPair: String): List<Exchange> {
        return items.filter { it.coinPairs.containsKey(coinPair) }
    }
}
