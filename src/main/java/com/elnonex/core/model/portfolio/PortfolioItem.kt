/*
 * Data class summarizing one cryptocurrency holding: its amount, start and total prices and profit
 * percentages in USD and BTC, plus its mutable transaction list.
 */
package com.elnonex.core.model.portfolio

data class PortfolioItem(
    val cryptoCurrencyName: String,
    val cryptoCurrencySymbol: String,
    val cryptoCurrencyImgUrl: String,

    val totalAmount: Double,
    val startPriceUsd: Double,
    val startPriceBtc: Double,
    val totalPriceUsd: Double,
    val totalPriceBtc: Double,
    val profitPercentUsd: Double,
    val profitPercentBtc: Double,

    val transactions: MutableList<PortfolioTransaction>
)
