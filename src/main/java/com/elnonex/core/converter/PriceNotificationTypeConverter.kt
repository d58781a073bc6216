/*
 * Room converters that let PriceNotification keep its PriceNotificationType column as an ordinal
 * integer.
 */
package com.elnonex.core.converter

import android.arch.persistence.room.TypeConverter

import com.elnonex.core.model.PriceNotificationType

class PriceNotificationTypeConverter {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromInt(value: Int): PriceNotificationType {
            // With EXACTLY, INCREASE_BY and DECREASE_BY declared in that order, a stored 1 reads
            // back as INCREASE_BY, and 3 or more throws.
            return PriceNotificationType.values().first { it.ordinal == value }
        }

        @JvmStatic
        @TypeConverter
        fun toInt(priceNotificationType: PriceNotificationType): Int {
            return priceNotificationType.ordinal
        }
    }
}
