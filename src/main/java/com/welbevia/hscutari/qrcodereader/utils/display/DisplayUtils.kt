/*
 * Tells camera views whether the current configuration is in portrait orientation, read from the
 * context's resources.
 */
package com.welbevia.hscutari.qrcodereader.utils.display

import android.content.Context
import android.content.res.Configuration

/**
 * Display helpers for the camera views.
 */
object DisplayUtils {

    fun isPortraitMode(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
