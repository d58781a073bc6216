/*
 * Immutable record of one price interval, read by Gson, with the JSON keys time, close, high, low
 * and open bound through SerializedName.
 */
package com.elnonex.core.model

import com.google.gson.annotations.SerializedName

data class HistoricalData(
        @SerializedName("time")
        val time: Long,
        @SerializedName("close")
        val close: Double,
        @SerializedName("high")
        val high: Double,
        @SerializedName("low")
        val low: Double,
        @SerializedName("open")
        val open: Double
)
