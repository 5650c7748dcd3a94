package com.fenretix.clienttaxi.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.fenretix.clienttaxi.R

import java.util.concurrent.atomic.AtomicInteger

/**
 * Builds and posts the app's notifications. Services create it in a property initializer, before
 * their base context is attached, so the constructor only keeps the reference: the context and the
 * channel are first used when a notification is built.
 */
class NotificationHelper(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "client-taxi-orders"

        /**
         * Ids of posted notifications. They start far from the foreground-service id (10011) and
         * grow, so a new notice never replaces an earlier one.
         */
        private val nextId = AtomicInteger(20000)
    }

    private val appContext: Context by lazy { context.applicationContext ?: context }

    @Volatile
    private var channelReady = false

    /**
     * A tap opens intent when it is given, otherwise the app's launcher screen.
     */
    fun getNotification(title: String, message: String, intent: Intent?): Notification {
        ensureChannel()
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        contentIntent(intent)?.let { builder.setContentIntent(it) }
        return builder.build()
    }

    /**
     * Posts a new notification. Where the user has not allowed notifications nothing is shown.
     */
    fun createNotification(title: String, message: String, intent: Intent?) {
        val notification = getNotification(title, message, intent)
        try {
            NotificationManagerCompat.from(appContext).notify(nextId.incrementAndGet(), notification)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun contentIntent(intent: Intent?): PendingIntent? {
        val target = intent
            ?: appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
            ?: return null
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // A distinct request code keeps each notification's extras from being overwritten by the
        // next one.
        return PendingIntent.getActivity(appContext, nextId.incrementAndGet(), target, flags)
    }

    private fun ensureChannel() {
        if (channelReady || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                appContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }
        channelReady = true
    }
}
