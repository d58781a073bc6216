/*
 * Builds the commission choices for a transaction and the label for a given commission type. Both
 * use the same wording, so a stored type shows the same text as the menu row it came from. Labels
 * are the fiat code, the crypto code, either one with a percent suffix, or a localized "none"
 * string.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.content.Context
import com.elnonex.core.model.portfolio.PortfolioCommissionType
import com.elnonex.presentation.R
import com.elnonex.presentation.model.TransactionCommissionUi
import javax.inject.Inject

class CommissionTypesProvider @Inject constructor(private val context: Context) {

    fun createCommissionTypes(
        currency: String,
        cryptoCurrency: String
    ): List<TransactionCommissionUi> {
        val commissionTypesDataset = mutableListOf<TransactionCommissionUi>()
        commissionTypesDataset.add(TransactionCommissionUi(context.getString(R.string.portfolio_add_item_commission_none),
            PortfolioCommissionType.NONE))

        // With currency "USD" and cryptoCurrency "BTC" the list is none, "USD", "USD %", "BTC",
        // "BTC %". An empty currency drops the two fiat rows and leaves three entries.
        if (currency.isNotEmpty()) {
            commissionTypesDataset.add(TransactionCommissionUi(currency,
                PortfolioCommissionType.CURRENCY_AMOUNT))
            commissionTypesDataset.add(TransactionCommissionUi("$currency %",
                PortfolioCommissionType.CURRENCY_PERCENT))
        }

        commissionTypesDataset.add(TransactionCommissionUi(cryptoCurrency,
            PortfolioCommissionType.AMOUNT))
        commissionTypesDataset.add(TransactionCommissionUi("$cryptoCurrency %",
            PortfolioCommissionType.AMOUNT_PERCENT))

        return commissionTypesDataset
    }

    fun getCommissionText(
        commissionType: PortfolioCommissionType,
        currency: String,
        cryptoCurrency: String
    ): String {
        // As an expression over the enum, this when stops compiling if a new
        // PortfolioCommissionType value gets no label here.
        return when (commissionType) {
            PortfolioCommissionType.AMOUNT -> cryptoCurrency
            PortfolioCommissionType.AMOUNT_PERCENT -> "$cryptoCurrency %"
            PortfolioCommissionType.CURRENCY_AMOUNT -> currency
            PortfolioCommissionType.CURRENCY_PERCENT -> "$currency %"
            PortfolioCommissionType.NONE -> context.getString(R.string.portfolio_add_item_commission_none)
        }
    }
}
