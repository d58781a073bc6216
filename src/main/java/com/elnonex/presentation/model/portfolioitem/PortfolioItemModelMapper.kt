/*
 * Turns core PortfolioItem values into display text for a portfolio row. The list overload sends
 * each item through the single-item transform. That transform formats the USD and BTC totals with
 * their profit percent via formatChangeText, puts a currency label in front, and passes each
 * string to applyChangeColor to tint the change shown in parentheses. Both helpers use the same
 * sign rule, so a zero change reads and colors as a gain.
 */
package com.elnonex.presentation.model.portfolioitem

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.elnonex.core.model.portfolio.PortfolioItem
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.getColorCompat
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import javax.inject.Inject

class PortfolioItemModelMapper @Inject constructor(
    private val context: Context,
) {

    /**
     * Keeps the input order and returns an empty list for empty input.
     */
    fun transform(portfolioItems: List<PortfolioItem>): List<PortfolioItemUi> {
        return portfolioItems.map(::transform)
    }

    fun transform(portfolioItem: PortfolioItem): PortfolioItemUi {
        val totalPriceUsdText = formatChangeText(
            portfolioItem.totalPriceUsd,
            portfolioItem.profitPercentUsd
        )
        val usdValueText = "$" + " " + totalPriceUsdText
        val totalPriceBtcText = formatChangeText(
            portfolioItem.totalPriceBtc,
            portfolioItem.profitPercentBtc
        )
        val btcValueText = "BTC" + " " + totalPriceBtcText
        return PortfolioItemUi(
            portfolioItem = portfolioItem,
            amountText = "${portfolioItem.totalAmount} ${portfolioItem.cryptoCurrencySymbol}",
            usdValueText = applyChangeColor(usdValueText, portfolioItem.profitPercentUsd),
            btcValueText = applyChangeColor(btcValueText, portfolioItem.profitPercentBtc),
        )
    }

    // Colors the part of the text between the parentheses by the sign of the change
    private fun applyChangeColor(text: String, change: Double): CharSequence {
        val spannableString = SpannableString(text)
        // A change of exactly zero counts as non-negative and gets green, matching the "up" string
        // that formatChangeText picks for the same value.
        val color = context.getColorCompat(if (change >= 0) R.color.green else R.color.red)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            text.indexOf('(') + 1,
            text.indexOf(')'),
            0
        )
        return spannableString
    }

    private fun formatChangeText(price: Double, change: Double): String {
        // Uses the same zero-inclusive threshold as applyChangeColor, so a 0.0 change picks the
        // "up" resource. Price and change are passed to the resource in that order.
        val resId =
            if (change >= 0) R.string.portfolio_item_price_up else R.string.portfolio_item_price_down
        return context.getString(
            resId,
            price.toStringWithSmartPrecision(),
            change.toStringWithSmartPrecision()
        )
    }

    companion object
}
