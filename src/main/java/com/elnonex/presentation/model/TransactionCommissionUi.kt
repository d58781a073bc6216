/*
 * UI model that pairs a commission's display text with its PortfolioCommissionType. Because it is
 * Serializable, it can be put into Bundle or Intent extras.
 */
package com.elnonex.presentation.model

import com.elnonex.core.model.portfolio.PortfolioCommissionType
import java.io.Serializable

data class TransactionCommissionUi(
    val commissionText: String,
    val transactionCommissionType: PortfolioCommissionType
) : Serializable
