/*
 * Room type converters that store a PortfolioCommissionType as its ordinal integer and map that
 * integer back to the constant when a row is read.
 */
package com.elnonex.core.converter

import android.arch.persistence.room.TypeConverter

import com.elnonex.core.model.portfolio.PortfolioCommissionType

class PortfolioTransactionCommissionConverter {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromInt(value: Int): PortfolioCommissionType {
            // An integer that matches no ordinal, such as 99, makes first throw
            // NoSuchElementException instead of returning a value.
            return PortfolioCommissionType.values().first { it.ordinal == value }
        }

        @JvmStatic
        @TypeConverter
        fun toInt(portfolioCommissionType: PortfolioCommissionType): Int {
            return portfolioCommissionType.ordinal
        }
    }
}
