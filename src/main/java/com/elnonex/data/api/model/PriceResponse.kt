/*
 * Gson model for the price call that maps the BTC and USD keys to doubles.
 */
package com.elnonex.data.api.model

import com.google.gson.annotations.SerializedName

data class PriceResponse(
        @SerializedName("BTC")
        val priceBtc: Double,
        @SerializedName("USD")
        val priceUsd: Double
)
