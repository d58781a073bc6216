/*
 * Application class that wires the app at startup. onCreate builds the Dagger component, stores it
 * in the companion's appComponent and injects the application. It then sets up notification
 * channels, registers the job creator with the job manager and schedules the two background jobs.
 * Billing is created lazily on first access.
 */
package com.elnonex.presentation

import android.app.Application
import android.content.Context
import com.elnonex.presentation.background.CryptoCurrencyPriceNotificationJob
import com.elnonex.presentation.background.JobCreator
import com.elnonex.presentation.background.NotificationFactory
import com.elnonex.presentation.background.SignificantPriceChangesJob
import com.elnonex.presentation.base.Keys
import com.elnonex.presentation.di.AppComponent
import com.elnonex.presentation.di.DaggerAppComponent
import com.elnonex.presentation.di.module.AppModule
import com.elnonex.presentation.utils.Encryption
import com.evernote.android.job.JobManager
import org.solovyev.android.checkout.Billing

class App : Application() {

    /**
     * Play billing for the ad-free purchase. Built on first use, once the application context
     * exists.
     */
    val billing: Billing by lazy {
        Billing(this, object : Billing.DefaultConfiguration() {
            // The key is decrypted from the two Keys constants on every call rather than kept in a
            // field.
            override fun getPublicKey(): String = Encryption.decrypt(Keys.GPLAY_PUBLIC_KEY, Keys.RANDOM_STRING)
        })
    }

    override fun onCreate() {
        super.onCreate()
        // appComponent is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        appComponent.inject(this)

        NotificationFactory.initChannels(this)
        // The manager is created and given the creator before the two scheduleJob calls below.
        JobManager.create(this).addJobCreator(JobCreator())
        CryptoCurrencyPriceNotificationJob.scheduleJob()
        SignificantPriceChangesJob.scheduleJob()
    }

    companion object {
        lateinit var appComponent: AppComponent

        /**
         * Casts the application context, so any context from this app yields the same App
         * instance. A context whose application is not App throws ClassCastException.
         */
        fun get(context: Context): App = context.applicationContext as App
    }
}
