package com.welbevia.hscutari.qrcodereader.ui.base

/** The fragments' name for the app's navigation activity. */
typealias BaseActivity = com.welbevia.hscutari.qrcodereader.base.NavigationActivity
