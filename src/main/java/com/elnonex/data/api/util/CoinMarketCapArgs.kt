/*
 * Query parameter names MarketcapApi uses for the conversion currency and the limit.
 */
package com.elnonex.data.api.util

object CoinMarketCapArgs {
    internal const val CONVERT = "convert"
    internal const val LIMIT = "limit"
}
