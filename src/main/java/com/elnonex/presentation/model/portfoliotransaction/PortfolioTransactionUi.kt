/*
 * Keeps the source transaction next to its preformatted title, unit price and total value texts.
 */
package com.elnonex.presentation.model.portfoliotransaction

import com.elnonex.core.model.portfolio.PortfolioTransaction

data class PortfolioTransactionUi(
    val portfolioTransaction: PortfolioTransaction,
    val titleText: String,
    val priceUsdText: String,
    val totalValueUsdText: String,
)
