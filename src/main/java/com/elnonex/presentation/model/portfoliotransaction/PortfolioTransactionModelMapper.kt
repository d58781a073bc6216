/*
 * Builds display strings for portfolio transactions. The list overload runs each transaction
 * through the single-item transform. That transform formats the date and exchange into a title and
 * fills the USD price texts from string resources. The date pattern gives the day, the full month
 * name and a four-digit year.
 */
package com.elnonex.presentation.model.portfoliotransaction

import android.content.Context
import com.elnonex.core.model.portfolio.PortfolioTransaction
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class PortfolioTransactionModelMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * Locale.getDefault() is read once, when the mapper is built, so month names follow the locale
     * in effect at construction time.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    fun transform(portfolioTransaction: PortfolioTransaction): PortfolioTransactionUi {
        return PortfolioTransactionUi(
            portfolioTransaction = portfolioTransaction,
            titleText = context.getString(
                R.string.portfolio_item_transactions_item_title,
                dateFormat.format(portfolioTransaction.date),
                portfolioTransaction.exchange,
            ),
            priceUsdText = context.getString(
                R.string.portfolio_item_transactions_item_price_usd,
                portfolioTransaction.startPriceUsd.toStringWithSmartPrecision(),
            ),
            totalValueUsdText = context.getString(
                R.string.portfolio_item_transactions_item_price_usd,
                portfolioTransaction.totalStartPriceUsdWithCommission.toStringWithSmartPrecision(),
            ),
        )
    }

    fun transform(portfolioTransactions: List<PortfolioTransaction>): List<PortfolioTransactionUi> {
        return portfolioTransactions.map { transform(it) }
    }
}
