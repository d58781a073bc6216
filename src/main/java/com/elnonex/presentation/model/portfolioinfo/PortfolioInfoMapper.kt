/*
 * Condenses a list of portfolio items into two PortfolioInfo summaries, always in the order USD
 * then BTC. For each unit it adds up the current and starting totals of all items. It then builds
 * a total string and a profit line from those sums. The profit line shows the absolute change and
 * the percent change, and buildChangeText picks the up or down string resource by the sign of the
 * percent.
 */
package com.elnonex.presentation.model.portfolioinfo

import android.content.Context
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi
import javax.inject.Inject
import kotlin.math.abs

class PortfolioInfoMapper @Inject constructor(private val context: Context) {

    companion object

    fun transform(portfolioItems: List<PortfolioItemUi>): List<PortfolioInfo> {
        val totalPortfolioValueUsd = portfolioItems.sumOf { it.portfolioItem.totalPriceUsd }
        val totalPortfolioValueBtc = portfolioItems.sumOf { it.portfolioItem.totalPriceBtc }

        val startPortfolioValueUsd = portfolioItems.sumOf { it.portfolioItem.startPriceUsd }
        val startPortfolioValueBtc = portfolioItems.sumOf { it.portfolioItem.startPriceBtc }

        // The percent is total / start × 100 − 100. A start of 1000 and a total of 1200 give 20
        // and a change of 200. An empty list makes both sums 0, so the percent is NaN and the down
        // resource is chosen.
        return listOf(
            PortfolioInfo(
                totalValue = "$ ".plus(totalPortfolioValueUsd.toStringWithSmartPrecision()),
                profitText = buildChangeText(
                    abs(totalPortfolioValueUsd - startPortfolioValueUsd),
                    ((totalPortfolioValueUsd / startPortfolioValueUsd) * 100 - 100),
                    "$ "
                )
            ),
            PortfolioInfo(
                totalValue = "BTC ".plus(totalPortfolioValueBtc.toStringWithSmartPrecision()),
                profitText = buildChangeText(
                    abs(totalPortfolioValueBtc - startPortfolioValueBtc),
                    ((totalPortfolioValueBtc / startPortfolioValueBtc) * 100 - 100),
                    "BTC "
                )
            )
        )
    }

    /**
     * The change arrives already made absolute, so only the sign of changePercent picks the
     * resource. The percent is shown with its sign, and 0 counts as up.
     */
    private fun buildChangeText(change: Double, changePercent: Double, prefix: String) =
        context.getString(
            if (changePercent >= 0) {
                R.string.currency_growth_up
            } else {
                R.string.currency_growth_down
            },
            prefix.plus(change.toStringWithSmartPrecision()),
            changePercent.toStringWithSmartPrecision()
        )

}
