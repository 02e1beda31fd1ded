package com.welbevia.hscutari.qrcodereader.adapters

import android.content.Context
import android.content.SharedPreferences

/**
 * Settings of the card scan, read from the scan's own preferences; a setting never written keeps its default.
 */
object AppSettings {

    private const val PREFERENCES = "scan_settings"

    /** On: a confirmed object is searched at once; off: the search button starts it. */
    fun isAutoSearchEnabled(context: Context): Boolean = preferences(context).getBoolean("auto_search", true)

    /** On: only the pulsing dot follows the object; off: the reticle is drawn too. */
    fun useDetectedObjectGraphic(context: Context): Boolean = preferences(context).getBoolean("detected_object_graphic", false)

    /** How long, in milliseconds, an object must stay in sight before it is confirmed. */
    fun getConfirmDuration(context: Context): Long = preferences(context).getLong("confirm_duration", 1500L)

    fun shouldFillInnerRing(context: Context): Boolean = preferences(context).getBoolean("fill_inner_ring", false)

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
