/*
 * Query parameter names that CryptocompareApi binds its arguments to. TO_CURRENCY takes a single
 * target, while TO_CURRENCIES takes a comma-separated list, as in the price call's BTC,USD
 * default.
 */
package com.elnonex.data.api.util

object CryptoCompareArgs {
    internal const val FROM_CURRENCY = "fsym"
    internal const val TO_CURRENCY = "tsym"
    internal const val TO_CURRENCIES = "tsyms"
    internal const val EXCHANGE = "e"
    internal const val LIMIT = "limit"
    internal const val CATEGORIES = "categories"
    internal const val EXCLUDE_CATEGORIES = "excludeCategories"
    internal const val FEEDS = "feeds"
    internal const val FROM_TIMESTAMP = "lTs"
}
