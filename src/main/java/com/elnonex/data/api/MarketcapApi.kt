/*
 * Declares a one-call Retrofit service that fetches ticker entries as CryptoCurrency models priced
 * in the given currency.
 */
package com.elnonex.data.api

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.data.api.util.CoinMarketCap
import com.elnonex.data.api.util.CoinMarketCapArgs

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface MarketcapApi {

    /**
     * An Int is never null, so the default still goes out as limit=0.
     */
    @GET(CoinMarketCap.TICKER)
    fun getCurrenciesRates(
            @Query(CoinMarketCapArgs.CONVERT) currency: String,
            @Query(CoinMarketCapArgs.LIMIT) limit: Int = 0
    ): Single<List<CryptoCurrency>>
}
