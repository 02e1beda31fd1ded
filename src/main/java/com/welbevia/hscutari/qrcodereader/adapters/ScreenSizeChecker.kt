package com.welbevia.hscutari.qrcodereader.adapters

import android.content.res.Resources

/**
 * Tells whether the screen is at least of a given size class, by its smallest width in dp.
 */
object ScreenSizeChecker {

    enum class ScreenSize(val smallestWidthDp: Int) {
        TABLET_7IN(600)
    }

    fun matchesSize(resources: Resources, size: ScreenSize): Boolean =
        resources.configuration.smallestScreenWidthDp >= size.smallestWidthDp

    fun fits(resources: Resources, size: ScreenSize) = matchesSize(resources, size)
}
