package com.melvonix.android.framework.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat

/**
 * Posts status bar notifications for received remote messages and local reminders.
 */
object FirebaseUtils {

    private const val FALLBACK_CHANNEL_ID = "general"

    /**
     * Shows a notification with the given title and message; a tap on it sends [pendingIntent].
     * A [channelId] is created as a notification channel on Android O and later.
     */
    fun displayNotification(context: Context, title: String, message: String, channelId: String? = null,
                            pendingIntent: PendingIntent? = null, @DrawableRes icon: Int, @ColorRes iconTintColor: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val effectiveChannelId = channelId ?: FALLBACK_CHANNEL_ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(effectiveChannelId, effectiveChannelId, NotificationManager.IMPORTANCE_DEFAULT))
        }

        val notification = NotificationCompat.Builder(context, effectiveChannelId)
            .setSmallIcon(icon)
            .setColor(ContextCompat.getColor(context, iconTintColor))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
