/*
 * Supplies Android-bound singletons (the application context, the default preferences and the Room
 * database) plus the DAOs taken from that database. The module is built with the Application
 * instance, so the component cannot be created until one is passed in.
 */
package com.elnonex.presentation.di.module

import android.app.Application
import android.arch.persistence.room.Room
import android.content.Context
import android.content.SharedPreferences
import android.support.v7.preference.PreferenceManager

import com.elnonex.data.db.AppDatabase
import com.elnonex.data.db.CryptoCurrencyDao
import com.elnonex.data.db.DBNames
import com.elnonex.data.db.MediaCategoryDao
import com.elnonex.data.db.PortfolioTransactionDao
import com.elnonex.data.db.PriceNotificationDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(app: Application) {

    /**
     * Held so that every singleton here hangs off the application-lifetime context rather than off
     * an activity.
     */
    private val application: Application = app

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun providePrefs(context: Context): SharedPreferences {
        // Reads the package's default preferences file, so any other code using the default
        // preferences shares these keys.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideAppDb(context: Context): AppDatabase {
        // The file name APP_DB ("db") and the migration list pin the on-disk data. Renaming opens an empty
        // database. A schema version step with no registered migration makes Room throw on open,
        // because no destructive fallback is set.
        return Room
            .databaseBuilder(
                context,
                AppDatabase::class.java,
                DBNames.APP_DB
            )
            .addMigrations(AppDatabase.MIGRATION_1_2)
            .build()
    }

    /**
     * The DAO providers are unscoped, so each injection asks the singleton database again. All
     * DAOs therefore work on the one database instance.
     */
    @Provides
    fun provideMediaCategoryDao(appDb: AppDatabase): MediaCategoryDao =
        appDb.mediaCategoryDao()

    @Provides
    fun provideCryptoCurrencyDao(appDb: AppDatabase): CryptoCurrencyDao =
        appDb.cryptoCurrencyDao()

    @Provides
    fun providePriceNotificationDao(appDb: AppDatabase): PriceNotificationDao =
        appDb.priceNotificationDao()

    @Provides
    fun providePortfolioTransactionDao(appDb: AppDatabase): PortfolioTransactionDao =
        appDb.portfolioTransactionDao()
}
