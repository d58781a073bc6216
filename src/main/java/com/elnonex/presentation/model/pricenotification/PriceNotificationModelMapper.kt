/*
 * Turns core PriceNotification records into PriceNotificationUi values ready for display. It picks
 * a localized description by notification type, formats the creation date with one shared
 * SimpleDateFormat, and puts a dollar sign before the target price. The list overload runs each
 * element through the single-item version, so both give identical results.
 */
package com.elnonex.presentation.model.pricenotification

import android.content.Context
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class PriceNotificationModelMapper @Inject constructor(private val context: Context) {

    /**
     * Gives a two-digit day, month and year plus 24-hour time in the device's default locale, and
     * one instance serves every call.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())

    fun transform(priceNotification: PriceNotification): PriceNotificationUi {
        // EXACTLY gets a fixed string, while the two relative types pass rawValue into their
        // string as a format argument.
        val infoText = when(priceNotification.priceNotificationType) {
            PriceNotificationType.EXACTLY -> context.getString(R.string.currency_notifications_info_type_exactly)
            PriceNotificationType.DECREASE_BY -> context.getString(R.string.currency_notifications_info_type_decrease,
                    priceNotification.rawValue.toStringWithSmartPrecision())
            PriceNotificationType.INCREASE_BY -> context.getString(R.string.currency_notifications_info_type_increase,
                    priceNotification.rawValue.toStringWithSmartPrecision())
        }

        val createText = context.getString(R.string.currency_notifications_info_create_date,
                dateFormat.format(priceNotification.createDate))

        val targetPriceText = "$currencySymbol${priceNotification.targetPrice.toStringWithSmartPrecision()}"

        return PriceNotificationUi(priceNotification, infoText, createText, targetPriceText)
    }

    fun transform(priceNotifications: List<PriceNotification>): List<PriceNotificationUi> {
        return priceNotifications.map { transform(it) }
    }

    companion object {
        private const val currencySymbol = "$"
    }
}
