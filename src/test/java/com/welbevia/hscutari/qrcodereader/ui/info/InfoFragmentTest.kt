/*
 * Tests the info screen, reached from the home info icon or by swapping in InfoFragment directly.
 * The first test compares the shown version with the one PackageManager reports, then clicks the
 * show-prices switch twice and checks the SHOW_PRICE preference after each click. The second
 * stores SHOW_PRICE first and expects the switch to open checked, so the switch shows the stored
 * value rather than a fixed default.
 */
package com.welbevia.hscutari.qrcodereader.ui.info

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.model2.PreferencesKt
import com.welbevia.hscutari.qrcodereader.ui.TestCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 5: the info icon opens the version number and the show-prices switch. */
@RunWith(RobolectricTestRunner::class)
class InfoFragmentTest {

    @Before
    fun freshState() = TestCards.resetState()

    @After
    fun closeDatabase() = TestCards.closeDatabase()

    @Test
    fun theInfoScreenShowsTheVersionAndSwitchesShowPrice() {
        val activity = TestCards.startMain()
        activity.findViewById<ImageView>(ViewIds.imgInfo).performClick()
        TestCards.waitFor("the info screen") { activity.currentFragment is InfoFragment }

        // The expected version comes from the package itself, so the test holds whatever version
        // the build has.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(version, activity.findViewById<TextView>(ViewIds.txtVersionNumber).text.toString())

        val switch = activity.findViewById<CompoundButton>(ViewIds.checkShowPrices)
        // Unchecked on a fresh start, before anything has written SHOW_PRICE.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(PreferencesKt.getBooleanPreference(activity, "SHOW_PRICE"))
        switch.performClick()
        assertFalse(PreferencesKt.getBooleanPreference(activity, "SHOW_PRICE"))
    }

    @Test
    fun theSwitchShowsTheStoredValue() {
        val activity = TestCards.startMain()
        // Written after the activity starts but before the fragment is made, so the fragment must
        // read it when it is built.
        PreferencesKt.setBooleanPreference(activity, "SHOW_PRICE", true)
        activity.changeFragment(InfoFragment())
        TestCards.waitFor("the info screen") { activity.currentFragment is InfoFragment }

        assertTrue(activity.findViewById<CompoundButton>(ViewIds.checkShowPrices).isChecked)
    }
}
