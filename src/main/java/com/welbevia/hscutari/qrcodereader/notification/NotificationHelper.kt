/*
 * Posts a single high-priority notification that opens MainActivity when tapped. On Android 8.0
 * and above it first registers the channel the notification is posted to, then builds the content
 * intent and the notification, and posts it under a fixed id.
 */
package com.welbevia.hscutari.qrcodereader.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R

class NotificationHelper {

    fun showNotification(context: Context, contentText: String, contentTitle: String) {
        // The same id is used when creating the channel and when building the notification, so
        // both refer to one channel; registering an existing id again does not create a second
        // channel.
        val CHANNEL_ID = "my_channel_01"

        // Notification channels exist only from API 26, so below that the channel step is skipped
        // and the builder's priority and vibration settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "QR_SCANNER"
            val description = "QR_SCANNER_DESCRIPTION"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.description = description
            mChannel.enableVibration(true)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought to the front and
            // receives the intent in onNewIntent, and activities above it are closed.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // From Android 12 (API 31) a PendingIntent must state its mutability; this one is never changed.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.poke_scan_notification_icon)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setContentIntent(pendingIntent)
            setDefaults(Notification.DEFAULT_VIBRATE)
            // Each setDefaults call replaces the previous value, so DEFAULT_ALL is the one kept.
            // The pattern below waits 500 ms, vibrates for 500 ms, pauses for 500 ms, then
            // vibrates for 500 ms.
            setDefaults(Notification.DEFAULT_ALL)
            // Set vibration pattern (array of vibration times in milliseconds)
            setVibrate(longArrayOf(500, 500, 500, 500))
            // Raise the priority on Android 7.0 (API level 24) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                priority = NotificationCompat.PRIORITY_HIGH
            }
        }

        with(NotificationManagerCompat.from(context)) {
            // The id is always 1, so a new call replaces the notification that is showing rather
            // than adding another.
            notify(1, builder.build())
        }
    }
}
