/*
 * Lists the ways a transaction's commission can be expressed, including none.
 */
package com.elnonex.core.model.portfolio

enum class PortfolioCommissionType {
    NONE,
    AMOUNT,
    AMOUNT_PERCENT,
    CURRENCY_AMOUNT,
    CURRENCY_PERCENT
}
