/*
 * Lists the time spans that can be selected for historical price data.
 */
package com.elnonex.presentation.currencydetails

enum class HistoricalDataInterval {
    DAY, WEEK, MONTH, THREE_MONTH, HALF_YEAR, YEAR
}
