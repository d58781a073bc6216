/*
 * Declares Single-based historical data queries between two currencies, at day or hour
 * granularity, each taking an Int period.
 */
package com.elnonex.domain.repository

import com.elnonex.core.model.HistoricalData
import io.reactivex.Single

interface HistoricalDataRepository {
    fun getHistoricalDataDays(fromCurrency: String, toCurrency: String, period: Int): Single<List<HistoricalData>>
    fun getHistoricalDataHours(fromCurrency: String, toCurrency: String, period: Int): Single<List<HistoricalData>>
}
