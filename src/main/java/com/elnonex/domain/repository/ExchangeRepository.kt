/*
 * Declares Single-based lookups of exchanges, either all of them or only those matching a crypto
 * currency short name.
 */
package com.elnonex.domain.repository

import com.elnonex.core.model.portfolio.Exchange
import io.reactivex.Single

interface ExchangeRepository {
    fun getExchanges(): Single<List<Exchange>>
    fun getExchangesWithCryptocurrency(cryptocurrencyShortName: String): Single<List<Exchange>>
}
