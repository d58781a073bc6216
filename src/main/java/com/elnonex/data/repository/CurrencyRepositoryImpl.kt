/*
 * Reads the offered currency codes from app resources and the chosen one from the default shared
 * preferences. It turns codes into display symbols through java.util.Currency, and
 * getActiveCurrencySymbol chains the two lookups.
 */
package com.elnonex.data.repository

import android.content.Context
import android.preference.PreferenceManager

import com.elnonex.core.R
import com.elnonex.domain.repository.CurrencyRepository

import java.util.Currency

import javax.inject.Inject

class CurrencyRepositoryImpl
@Inject constructor(
    private val context: Context
) : CurrencyRepository {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getAllCurrencies(): List<String> {
        return context.resources.getStringArray(R.array.available_currencies).toList()
    }

    override fun getActiveCurrency(): String {
        // Falls back to "USD" when no currency has been saved yet.
        return preferences.getString("active_currency", "USD")
    }

    override fun getCurrencySymbol(currency: String): String {
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // and the symbol depends on the default locale.
        return Currency.getInstance(currency).symbol
    }

    override fun getActiveCurrencySymbol(): String {
        return getCurrencySymbol(getActiveCurrency())
    }
}
