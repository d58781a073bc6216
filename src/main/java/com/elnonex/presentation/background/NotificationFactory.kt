/*
 * Sets up the default notification channel and posts price notifications for one currency at a
 * time. Tapping a notification opens a built back stack with MainActivity first and then
 * CurrencyDetailsActivity for that currency. The PendingIntent request code and the notification
 * id both come from nextId, so each call draws fresh values for them.
 */
package com.elnonex.presentation.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.app.TaskStackBuilder
import com.elnonex.presentation.R
import com.elnonex.presentation.currencydetails.CurrencyDetailsActivity
import com.elnonex.presentation.main.MainActivity
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi
import java.util.Random

object NotificationFactory {

    private val random = Random()

    const val CHANNEL_DEFAULT_DESCRIPTION = "Default Cryptonium channel"
    const val CHANNEL_DEFAULT_ID = "channel_default_id"
    const val CHANNEL_DEFAULT_NAME = "Default"

    /**
     * Returns a value from 0 to 999999.
     */
    private fun nextId(): Int {
        return random.nextInt(1000000)
    }

    fun initChannels(context: Context) {
        // Notification channels exist only from Android O. Earlier versions ignore the channel id
        // passed to the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // DEFAULT CHANNEL
        val notificationChannelDefault = NotificationChannel(
                CHANNEL_DEFAULT_ID, CHANNEL_DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannelDefault.description = CHANNEL_DEFAULT_DESCRIPTION
        // Creating a channel again with an id that already exists updates its name and description
        // rather than adding a second channel.
        notificationManager.createNotificationChannel(notificationChannelDefault)
    }

    fun showCryptocurrencyNotification(context: Context, cryptoCurrency: CryptoCurrencyUi, contentText: String) {

        val resultPendingIntent: PendingIntent?

        // Create back stack
        val stackBuilder = TaskStackBuilder.create(context)

        // Adds the back stack
        stackBuilder.addParentStack(MainActivity::class.java)

        // Adds the Intent to the top of the stack
        val startActivityIntent = MainActivity.getStartIntent(context).run {
            // These flags reuse an existing MainActivity instance rather than starting another
            // copy on top of it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            this
        }
        stackBuilder.addNextIntent(startActivityIntent)

        val startCurrencyDetailIntent = CurrencyDetailsActivity.getStartIntent(context, cryptoCurrency)
        // The details screen is the last intent on the stack, so it opens first and Back returns
        // to MainActivity.
        stackBuilder.addNextIntent(startCurrencyDetailIntent)

        // A random request code gives each PendingIntent its own entry, even for several posted in
        // the same millisecond. Without it, FLAG_UPDATE_CURRENT would overwrite an earlier
        // notification's currency extras.
        resultPendingIntent = stackBuilder.getPendingIntent(nextId(), PendingIntent.FLAG_UPDATE_CURRENT)

        // CHANNEL_DEFAULT_ID matches the channel made in initChannels. On Android O and later,
        // initChannels must run first or the notification is not shown.
        val notification = NotificationCompat.Builder(context, CHANNEL_DEFAULT_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("${cryptoCurrency.name} (${cryptoCurrency.symbol})")
            .setContentIntent(resultPendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentText(contentText)
            .build()

        NotificationManagerCompat.from(context).notify(nextId(), notification)
    }
}
