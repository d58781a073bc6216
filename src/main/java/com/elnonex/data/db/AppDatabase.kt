/*
 * Defines the Room database over four entity tables and hands out one DAO per table through
 * abstract accessors that Room's generated subclass implements. The schema is at version 2.
 * MIGRATION_1_2 carries a version 1 file forward by rebuilding the PriceNotification and
 * PortfolioTransaction tables with their rows copied across. Room runs that migration only if it
 * is registered on the database builder.
 */
package com.elnonex.data.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration

import com.elnonex.core.model.CryptoCurrency
import com.elnonex.core.model.MediaCategory
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.portfolio.PortfolioTransaction

/**
 * exportSchema = false keeps Room from writing a schema file. Any entity change therefore needs a
 * version bump and a matching Migration here.
 */
@Database(
        entities = [
            MediaCategory::class, CryptoCurrency::class, PriceNotification::class,
            PortfolioTransaction::class
        ],
        version = 2,
        exportSchema = false
)
abstract class AppDatabase: RoomDatabase() {

    /**
     * Callers obtain DAOs only through these accessors; Room supplies the implementations.
     */
    abstract fun mediaCategoryDao(): MediaCategoryDao
    abstract fun cryptoCurrencyDao(): CryptoCurrencyDao
    abstract fun priceNotificationDao(): PriceNotificationDao
    abstract fun portfolioTransactionDao(): PortfolioTransactionDao

    companion object {

        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change column definitions in place. The table is created under a
                // temporary name, the old rows are copied over, the old one is dropped, and the new
                // one is renamed. Columns must match the entity exactly, or Room's schema check after
                // migration fails.
                database.execSQL("CREATE TABLE `PriceNotification_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cryptoCurrencyId` TEXT NOT NULL, `targetPrice` REAL NOT NULL, `rawValue` REAL NOT NULL, `targetPriceWasHigher` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `priceNotificationType` INTEGER NOT NULL)")
                // Columns are named on both sides, so the copy does not depend on the old table's
                // column order. Every listed column must already exist in version 1, or execSQL
                // throws and the migration fails.
                database.execSQL("INSERT INTO PriceNotification_new (id, cryptoCurrencyId, targetPrice, rawValue, targetPriceWasHigher, createDate, priceNotificationType) SELECT id, cryptoCurrencyId, targetPrice, rawValue, targetPriceWasHigher, createDate, priceNotificationType FROM PriceNotification")
                // The old table is dropped only after its rows are copied. The rename then lets
                // the DAO queries keep using the original table name.
                database.execSQL("DROP TABLE PriceNotification")
                database.execSQL("ALTER TABLE PriceNotification_new RENAME TO PriceNotification")

                // Here id is declared through a PRIMARY KEY clause without AUTOINCREMENT. In
                // SQLite an INTEGER primary key still aliases the rowid, so inserting a null id
                // makes SQLite assign the next number.
                database.execSQL("CREATE TABLE `PortfolioTransaction_new` (`id` INTEGER, `cryptoCurrencyId` TEXT NOT NULL, `type` INTEGER NOT NULL, `commissionType` INTEGER NOT NULL, `commissionAmount` REAL NOT NULL, `exchange` TEXT NOT NULL, `tradingCurrency` TEXT NOT NULL, `startPriceInCurrency` REAL NOT NULL, `startPriceBtc` REAL NOT NULL, `startPriceUsd` REAL NOT NULL, `totalStartPriceBtcWithCommission` REAL NOT NULL, `totalStartPriceUsdWithCommission` REAL NOT NULL, `currentPriceBtc` REAL NOT NULL, `currentPriceUsd` REAL NOT NULL, `amount` REAL NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("INSERT INTO PortfolioTransaction_new (id, cryptoCurrencyId, type, commissionType, commissionAmount, exchange, tradingCurrency, startPriceInCurrency, startPriceBtc, startPriceUsd, totalStartPriceBtcWithCommission, totalStartPriceUsdWithCommission, currentPriceBtc, currentPriceUsd, amount, date) SELECT id, cryptoCurrencyId, type, commissionType, commissionAmount, exchange, tradingCurrency, startPriceInCurrency, startPriceBtc, startPriceUsd, totalStartPriceBtcWithCommission, totalStartPriceUsdWithCommission, currentPriceBtc, currentPriceUsd, amount, date FROM PortfolioTransaction")
                database.execSQL("DROP TABLE PortfolioTransaction")
                database.execSQL("ALTER TABLE PortfolioTransaction_new RENAME TO PortfolioTransaction")
            }
        }
    }
}
