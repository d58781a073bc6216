/*
 * Declares synchronous lookups of all currencies, the active currency and currency symbols.
 */
package com.elnonex.domain.repository

interface CurrencyRepository {
    fun getAllCurrencies(): List<String>
    fun getActiveCurrency(): String
    fun getCurrencySymbol(currencyTitle: String): String
    fun getActiveCurrencySymbol(): String
}
