/*
 * Declares a Retrofit service whose methods each issue one GET to a relative path from
 * CryptoCompare. Each method names its query parameters from CryptoCompareArgs and returns an
 * RxJava Single of parsed models. Nothing is sent until the Single is subscribed.
 */
package com.elnonex.data.api

import com.elnonex.core.model.HistoricalData
import com.elnonex.core.model.Media
import com.elnonex.core.model.portfolio.Exchange
import com.elnonex.data.api.model.PriceResponse
import com.elnonex.data.api.util.CryptoCompare
import com.elnonex.data.api.util.CryptoCompareArgs

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface CryptocompareApi {

    /**
     * With the defaults this sends fsym=<from>&tsyms=BTC,USD, which matches the two fields
     * PriceResponse reads. A null exchange leaves the e parameter out, because Retrofit skips null
     * query values.
     */
    @GET(CryptoCompare.PRICE)
    fun getCryptoCurrencyPrice(
            @Query(CryptoCompareArgs.FROM_CURRENCY) from: String,
            @Query(CryptoCompareArgs.TO_CURRENCIES) to: String = "BTC,USD",
            @Query(CryptoCompareArgs.EXCHANGE) exchange: String? = null
    ): Single<PriceResponse>

    /**
     * tsym takes one target currency, unlike tsyms on the price call. The limit value is the
     * number of hours.
     */
    @GET(CryptoCompare.HISTORICAL_HOUR)
    fun getHourHistory(
            @Query(CryptoCompareArgs.FROM_CURRENCY) from: String,
            @Query(CryptoCompareArgs.TO_CURRENCY) to: String,
            @Query(CryptoCompareArgs.LIMIT) hours: Int
    ): Single<List<HistoricalData>>


    @GET(CryptoCompare.HISTORICAL_DAY)
    fun getDaysHistory(
            @Query(CryptoCompareArgs.FROM_CURRENCY) from: String,
            @Query(CryptoCompareArgs.TO_CURRENCY) to: String,
            @Query(CryptoCompareArgs.LIMIT) days: Int
    ): Single<List<HistoricalData>>

    @GET(CryptoCompare.EXCHANGES)
    fun getExchanges(): Single<List<Exchange>>

    /**
     * Every filter defaults to null and is then left out of the URL, so a call with no arguments
     * asks for the unfiltered list.
     */
    @GET(CryptoCompare.MEDIA)
    fun getMedia(
            @Query(CryptoCompareArgs.CATEGORIES) categories: String? = null,
            @Query(CryptoCompareArgs.EXCLUDE_CATEGORIES) excludedCategories: String? = null,
            @Query(CryptoCompareArgs.FEEDS) feeds: String? = null,
            @Query(CryptoCompareArgs.FROM_TIMESTAMP) fromTimestamp: Long? = null
    ): Single<List<Media>>

    /**
     * Gives CryptocompareApi a Companion that extension members can target.
     */
    companion object
}
