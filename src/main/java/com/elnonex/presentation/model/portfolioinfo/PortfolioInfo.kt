/*
 * Serializable pair of display strings: portfolio total value and profit text.
 */
package com.elnonex.presentation.model.portfolioinfo

import java.io.Serializable

data class PortfolioInfo(
    val totalValue: String,
    val profitText: String
) : Serializable
