/*
 * String constants for the database file name and the four table names that the DAO queries use.
 */
package com.elnonex.data.db

object DBNames {
    const val APP_DB = "db"
    const val DAO_MEDIA_CATEGORIES = "MediaCategory"
    const val DAO_CRYPTO_CURRENCIES = "CryptoCurrency"
    const val DAO_PRICE_NOTIFICATION = "PriceNotification"
    const val DAO_PORTFOLIO_TRANSACTION = "PortfolioTransaction"
}
