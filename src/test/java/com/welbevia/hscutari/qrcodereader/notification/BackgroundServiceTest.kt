/*
 * Sends an explicit broadcast to BackgroundService and runs the main looper so the receiver
 * handles it. It then reads the posted notification from Robolectric's NotificationManager shadow.
 * The test expects exactly one notification, with the two card-search strings as title and text
 * and an immutable activity PendingIntent as its content intent. Sending that intent has to start
 * MainActivity.
 */
package com.welbevia.hscutari.qrcodereader.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.core.background.BackgroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 5: a broadcast to BackgroundService posts the card-search notification, which opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {

    @Test
    fun aBroadcastPostsTheNotificationThatOpensMainActivity() {
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(Intent(context, BackgroundService::class.java))
        // Broadcasts are delivered on the main looper, so idling it is what makes the receiver run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager).allNotifications
        assertEquals(1, notifications.size)
        val notification = notifications[0]
        assertEquals(context.getString(R.string.card_search_notification),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(context.getString(R.string.card_search_context),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Target SDK 34: the PendingIntent states its mutability.
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertTrue(tap.isImmutable)

        // Sending the PendingIntent records the started activity on the application's shadow,
        // which nextStartedActivity then reads.
        notification.contentIntent.send()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
