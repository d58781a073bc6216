/*
 * Holds the relative ticker path used by MarketcapApi's only request.
 */
package com.elnonex.data.api.util

object CoinMarketCap {
    internal const val TICKER = "ticker/"
}
