/*
 * Direction of a portfolio transaction; getAmountWithCommission negates non-BUY amounts.
 */
package com.elnonex.core.model.portfolio

enum class PortfolioTransactionType {
    BUY,
    SELL
}
