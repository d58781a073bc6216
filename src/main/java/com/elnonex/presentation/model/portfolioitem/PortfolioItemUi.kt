/*
 * Pairs a core portfolio item with its ready-to-show amount text and colored USD and BTC values.
 */
package com.elnonex.presentation.model.portfolioitem

import com.elnonex.core.model.portfolio.PortfolioItem

data class PortfolioItemUi(
    val portfolioItem: PortfolioItem,
    val amountText: String,
    val usdValueText: CharSequence,
    val btcValueText: CharSequence,
)
