/*
 * Reacts to a broadcast by posting a notification: onReceive loads two string resources and passes
 * them, together with the context, to a new NotificationHelper. The card_search_context string
 * goes in the second argument and card_search_notification in the third, and the intent is not
 * read.
 */
package com.welbevia.hscutari.qrcodereader.core.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.notification.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        NotificationHelper notificationHelper = new NotificationHelper();
        String notificationText = context.getString(R.string.card_search_context);
        Intrinsics.checkExpressionValueIsNotNull(notificationText, "context.getString(R.string.card_search_context)");
        String notificationTitle = context.getString(R.string.card_search_notification);
        Intrinsics.checkExpressionValueIsNotNull(notificationTitle, "context.getString(R.stri\u2026card_search_notification)");
        notificationHelper.showNotification(context, notificationText, notificationTitle);
    }
}
