/*
 * Pairs a core price notification with the three display strings the mapper builds.
 */
package com.elnonex.presentation.model.pricenotification

import com.elnonex.core.model.PriceNotification

data class PriceNotificationUi(
    val priceNotification: PriceNotification,
    val infoText: String,
    val createText: String,
    val targetPriceText: String
)
