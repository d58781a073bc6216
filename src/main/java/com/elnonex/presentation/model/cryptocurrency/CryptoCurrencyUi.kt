package com.elnonex.presentation.model.cryptocurrency

import java.io.Serializable

/**
 * A currency as the screens show it. Supplies, market cap and volume are already formatted, the
 * last two with the currency symbol in front.
 */
data class CryptoCurrencyUi(
    val id: String,
    val rating: Int,
    val name: String,
    val symbol: String,
    val imageUrl: String,
    val maxSupply: String,
    val totalSupply: String,
    val price: Double,
    val priceUsd: Double,
    val priceBtc: Double,
    val priceCurrency: String,
    val marketCapText: String,
    val percentChangeHour: Double,
    val percentChangeDay: Double,
    val percentChangeWeek: Double,
    val volume24Text: String,
    val priceFormatted: String,
    val priceUsdFormatted: String,
    val priceBtcFormatted: String,
    val percentChangeHourFormatted: String,
    val percentChangeDayFormatted: String,
    val percentChangeWeekFormatted: String,
    val growthText: String,
    var isFavorite: Boolean,
    val isNotificationEnabled: Boolean
) : Serializable
