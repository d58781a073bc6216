/*
 * Seeds data through a Graph and then starts services so that App schedules the jobs. Each
 * scheduled job is run synchronously through android-job's JobProxy.Common on a PlatformJobService
 * that Robolectric builds. The posted notifications are read back from the shadow
 * NotificationManager. One test covers price alerts, the other the notices for favourites with a
 * large hourly move and their preference switch.
 */
package com.elnonex.presentation.background

import android.app.NotificationManager
import android.content.Context
import com.elnonex.Graph
import com.elnonex.Screen
import com.elnonex.core.model.PriceNotification
import com.elnonex.core.model.PriceNotificationType
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.evernote.android.job.v21.PlatformJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The two background jobs, as App schedules them and android-job runs them through JobCreator. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's notification service; each test reads what the jobs have posted through
     * it.
     */
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The job's result, which android-job has once the job has done its work. */
    private fun runScheduledJob(tag: String): Job.Result {
        var request: com.evernote.android.job.JobRequest? = null
        // Scheduling happens after startServices, so this polls until a request with the tag
        // exists.
        Screen.waitUntil { JobManager.instance().getAllJobRequestsForTag(tag).firstOrNull()?.also { request = it } != null }
        val service = Robolectric.setupService(PlatformJobService::class.java)
        // Runs the request at once and returns its result, without waiting on any platform
        // scheduler.
        return JobProxy.Common(service, JobCat(tag), request!!.jobId).executeJobRequest(request!!, null)
    }

    @Test
    fun aReachedPriceNotificationIsPostedOnceAndRemoved() {
        val graph = Graph()
        graph.cryptoCurrencies.syncCryptoCurrencies("USD").blockingAwait()
        val price = graph.cryptoCurrencies.getCryptoCurrency("bitcoin").priceUsd
        // Both alerts sit below the synced prices (bitcoin at 90% of its own), and both end up
        // posted.
        graph.priceNotifications.savePriceNotification(PriceNotification("bitcoin", price * 0.9, price * 0.9, true, PriceNotificationType.EXACTLY, 1L))
        graph.priceNotifications.savePriceNotification(PriceNotification("ethereum", 1.0, 1.0, true, PriceNotificationType.EXACTLY, 1L))
        graph.prefs.edit().remove("key_last_crypto_currencies_sync").commit()
        Graph.startServices()

        assertEquals(Job.Result.SUCCESS, runScheduledJob(CryptoCurrencyPriceNotificationJob.TAG))
        // Sorted by title, so the checks do not depend on the order of posting.
        val posted = notifications.allNotifications.sortedBy { shadowOf(it).contentTitle.toString() }
        assertEquals(listOf("Bitcoin (BTC)", "Ethereum (ETH)"), posted.map { shadowOf(it).contentTitle })
        assertTrue(shadowOf(posted[0]).contentText.startsWith("Price reached $"))
        // The content intent carries a back stack: main first, then the currency's details.
        assertEquals(listOf(MainActivity::class.java.name, CurrencyDetailsActivity::class.java.name),
            shadowOf(posted[0].contentIntent).savedIntents.map { it.component!!.className })
        // Each notification opens its own currency.
        assertEquals(listOf("bitcoin", "ethereum"), posted.map {
            (shadowOf(it.contentIntent).savedIntents.last().extras!!.get("extra_currency") as CryptoCurrencyUi).id })
        // A fresh Graph reads the stored alerts back: the alerts that fired are gone.
        assertTrue(Graph().priceNotifications.getAllPriceNotifications().isEmpty())
    }

    @Test
    fun favouritesWithALargeHourlyMoveAreNotifiedWhileTheSwitchIsOn() {
        val graph = Graph()
        graph.cryptoCurrencies.syncCryptoCurrencies("USD").blockingAwait()
        // Cardano and bitcoin are both favourites, but only Cardano's notice is posted.
        graph.cryptoCurrencies.setCryptoCurrencyFavorite("cardano", true).blockingAwait()
        graph.cryptoCurrencies.setCryptoCurrencyFavorite("bitcoin", true).blockingAwait()
        Graph.startServices()

        assertEquals(Job.Result.SUCCESS, runScheduledJob(SignificantPriceChangesJob.TAG))
        val notification = notifications.allNotifications.single()
        assertEquals("Cardano (ADA)", shadowOf(notification).contentTitle)
        assertTrue(shadowOf(notification).contentText.startsWith("Price down"))

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // Notifications are cleared first, so the empty check below covers only the run with the
        // switch turned off.
        graph.prefs.edit().putBoolean("favorite_cryptocurrencies_change_notifications", false).commit()
        assertEquals(Job.Result.SUCCESS, runScheduledJob(SignificantPriceChangesJob.TAG))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
