/*
 * Relative endpoint paths for CryptocompareApi. They are internal, so only this module's
 * annotations can reference them.
 */
package com.elnonex.data.api.util

object CryptoCompare {
    internal const val PRICE = "price"
    internal const val HISTORICAL_HOUR = "histohour"
    internal const val HISTORICAL_DAY = "histoday"
    internal const val EXCHANGES = "all/exchanges"
    internal const val COINLIST = "all/coinlist"
    internal const val MEDIA = "news/"
}
