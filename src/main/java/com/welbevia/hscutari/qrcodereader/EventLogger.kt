package com.welbevia.hscutari.qrcodereader

import android.content.Context
import android.util.Log

/**
 * Logs the app's analytics events. The analytics service itself is not part of this build: each event is written
 * to the log with its parameters.
 */
class EventLogger(private val context: Context) {

    fun logEvent(name: String, params: Map<String, Any?>) {
        Log.i("EventLogger", "${context.packageName} $name $params")
    }
}
