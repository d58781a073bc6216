/*
 * Passes history requests through to the remote API, giving day or hour price series for a from/to
 * currency pair. Nothing is cached or transformed here, so each call gets whatever the API
 * returns.
 */
package com.elnonex.data.repository

import com.elnonex.core.model.HistoricalData
import com.elnonex.data.api.CryptocompareApi
import com.elnonex.domain.repository.HistoricalDataRepository

import io.reactivex.Single

import javax.inject.Inject

class HistoricalDataRepositoryImpl
@Inject constructor(
        private val cryptocompareApi: CryptocompareApi
) : HistoricalDataRepository {

    override fun getHistoricalDataDays(
        fromCurrency: String,
        toCurrency: String,
        daysPeriod: Int
    ): Single<List<HistoricalData>> {
        // daysPeriod is handed to the API unchanged, with no range check at this level; the same
        // holds for hoursPeriod below.
        return cryptocompareApi.getDaysHistory(fromCurrency, toCurrency, daysPeriod)
    }

    override fun getHistoricalDataHours(
        fromCurrency: String,
        toCurrency: String,
        hoursPeriod: Int
    ): Single<List<HistoricalData>> {
        return cryptocompareApi.getHourHistory(fromCurrency, toCurrency, hoursPeriod)
    }
}
