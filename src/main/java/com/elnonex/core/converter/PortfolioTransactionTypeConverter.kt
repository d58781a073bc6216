/*
 * Room converters that persist a PortfolioTransactionType as its enum ordinal and rebuild the
 * constant from that integer on read.
 */
package com.elnonex.core.converter

import android.arch.persistence.room.TypeConverter

import com.elnonex.core.model.portfolio.PortfolioTransactionType

class PortfolioTransactionTypeConverter {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromInt(value: Int): PortfolioTransactionType {
            return PortfolioTransactionType.values().first { it.ordinal == value }
        }

        @JvmStatic
        @TypeConverter
        fun toInt(portfolioTransactionType: PortfolioTransactionType): Int {
            // Stored values depend on declaration order, so reordering the constants remaps rows
            // that are already saved.
            return portfolioTransactionType.ordinal
        }
    }
}
