/*
 * Runs the card text scan end to end under Robolectric with native graphics. The test draws a card
 * picture with AWT, names its file in the camera.frames system property and opens
 * ScanTextFragment, then fires the preview surface's surfaceCreated callbacks to start the shadow
 * camera. It polls the main looper, moving its clock, until the fragment's result list or
 * DetectionWorkflow's states show the outcome. setUp grants the camera, registers one back-facing
 * camera, turns on the real CountDownTimer and saves two Cinderpup cards that differ only in
 * number and set. tearDown undoes the properties, the camera and the activity.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText

import android.Manifest
import android.content.Context
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.DetectionWorkflow
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.CardAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLog
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import com.welbevia.hscutari.qrcodereader.core.data.repository.CardRepository as StoredCards

/**
 * The card text scan: the camera (a shadow device) plays a card picture drawn here (system property
 * camera.frames); its text is read by the text recognizer stand-in and matched to the stored cards.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTextFragmentTest : StubServerTestBase() {

    /**
     * Holds the picture files; JUnit deletes the folder after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set by start so tearDown can pause, stop and destroy the activity; null when no activity was
     * started.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        // Camera 0 is added as back-facing with orientation 90, so the scan has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        // The confirmation timer runs on the main looper's clock.
        System.setProperty("robolectric.useRealCountDownTimer", "true")
        // Two stored cards of the name, in two sets of the stub server's data: the number tells them apart.
        StoredCards(context).saveCards(listOf(
            card("es1-1", "Cinderpup", "1", "Ember Shoals", "es1"),
            card("cr1-5", "Cinderpup", "5", "Crystal", "cr1")))
    }

    @After
    fun tearDown() {
        // The ?. chain does nothing when no activity was started.
        controller?.pause()?.stop()?.destroy()
        // Cleared so a later test does not read this test's picture path or timer setting.
        System.clearProperty("camera.frames")
        System.clearProperty("robolectric.useRealCountDownTimer")
        ShadowCamera.clearCameraInfo()
    }

    @Test
    fun aCardPictureYieldsTheMatchingStoredCardInTheBottomSheet() {
        val fragment = scan(cardPicture("Cinderpup", "5/5"))

        waitFor("the matches") { matches(fragment) != null }

        // Only cr1-5 is expected, though both stored cards are Cinderpup: the drawn 5/5 picks the
        // card numbered 5, not es1-1 numbered 1.
        assertEquals(listOf("cr1-5"), matches(fragment)!!.getDisplayedItems()!!.map { it.id })
        // A match leaves the sheet collapsed rather than hidden.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(fragment).state)
    }

    @Test
    fun aPictureWithNoKnownNameYieldsTheNotFoundPath() {
        // Zorblax is no stored name, so no card can match.
        val fragment = scan(cardPicture("Zorblax", "9/99"))
        val states = mutableListOf<DetectionWorkflow.State>()
        // observeForever receives the current state at once and then every later one, for the rest
        // of the test.
        ViewModelProvider(fragment).get(DetectionWorkflow::class.java).workflowState.observeForever { states.add(it) }

        waitFor("the search to end and detection to start again") {
            // Done when DETECTING follows SEARCHED: e.g. [DETECTING, SEARCHED, DETECTING] passes,
            // while [DETECTING, SEARCHED] does not yet.
            val searched = states.indexOf(DetectionWorkflow.State.SEARCHED)
            searched >= 0 && states.drop(searched + 1).contains(DetectionWorkflow.State.DETECTING)
        }

        // No adapter was ever set on the result list, and the sheet stays hidden.
        assertNull(matches(fragment))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet(fragment).state)
        // The not-found event is seen through the EventLogger tag in ShadowLog.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").any { it.msg.contains("scan_not_found") })
    }

    @Test
    fun withPricesOnTheMatchShowsThePricePagePrices() {
        val activity = start()
        // commit, unlike apply, writes before returning, so the value is stored before the scan
        // starts.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("SHOW_PRICE", true).commit()
        val fragment = scan(cardPicture("Cinderpup", "5/5"), activity)

        // Waits on the price rather than the match, so a match shown without prices does not end
        // the wait.
        waitFor("the match's prices") { matches(fragment)?.getDisplayedItems()?.firstOrNull()?.lowerPrice == "R$ 6,00" }

        // single fails if more than one card is listed.
        val match = matches(fragment)!!.getDisplayedItems()!!.single()
        assertEquals("cr1-5", match.id)
        assertEquals("R$ 10,00", match.mediumPrice)
        assertEquals("R$ 25,00", match.higherPrice)
    }

    /** A card drawn as the camera would see it: type, name, attack and, at the bottom, the illustrator and "n/total". */
    private fun cardPicture(name: String, number: String): File {
        // A 600 × 840 white picture drawn in black, in the ratio 5:7.
        val image = BufferedImage(600, 840, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        graphics.color = Color.WHITE
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.color = Color.BLACK
        graphics.font = Font(Font.SANS_SERIF, Font.BOLD, 30)
        graphics.drawString("BASIC", 60, 110)
        graphics.font = Font(Font.SANS_SERIF, Font.BOLD, 48)
        graphics.drawString(name, 60, 220)
        graphics.font = Font(Font.SANS_SERIF, Font.PLAIN, 30)
        graphics.drawString("Thunder Shock", 60, 480)
        graphics.font = Font(Font.SANS_SERIF, Font.PLAIN, 26)
        // The number text, e.g. 5/5, sits in the bottom line after the illustrator credit.
        graphics.drawString("Illus. Ken Sugimori $number", 60, 760)
        graphics.dispose()
        // newFile fails if card.png already exists, so each test can draw only one picture.
        return folder.newFile("card.png").also { ImageIO.write(image, "png", it) }
    }

    /**
     * Unlike TestCards.card, the set name and set code are given per card, and page is 0.
     */
    private fun card(id: String, name: String, number: String, set: String, setCode: String) = Card(
        idDb = 0, id = id, name = name, nationalPokedexNumber = null, imageUrl = null, imageUrlHiRes = null,
        number = number, rarity = "Common", set = set, selected = false, quantity = 0, page = 0,
        setCode = setCode, supertype = "Pokémon", evolvesFrom = null, subtype = "Basic", hp = "60")

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /** Opens the scan and lets Robolectric's surface holder report the preview surface, which starts the camera. */
    private fun scan(picture: File, activity: MainActivity = start()): ScanTextFragment {
        // Set before the fragment is made, so the camera finds this picture when it starts.
        System.setProperty("camera.frames", picture.path)
        val fragment = ScanTextFragment()
        activity.changeFragment(fragment)
        // Runs the fragment transaction so the view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val preview = fragment.requireView().findViewById<ViewGroup>(ViewIds.camera_preview)
        // first fails if the preview holds no SurfaceView child.
        val surface = (0 until preview.childCount).map { preview.getChildAt(it) }.filterIsInstance<SurfaceView>().first()
        // The fake surface holder does not call its callbacks on its own, so they are fired by
        // hand; toList copies them first, so a callback that adds or removes one does not disturb
        // the loop.
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
        return fragment
    }

    /**
     * Null until a result arrives and the fragment sets an adapter.
     */
    private fun matches(fragment: ScanTextFragment): CardAdapter? =
        fragment.requireView().findViewById<RecyclerView>(ViewIds.product_recycler_view).adapter as CardAdapter?

    private fun sheet(fragment: ScanTextFragment): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(fragment.requireView().findViewById<View>(ViewIds.bottom_sheet))

    /** Runs the main looper, moving its clock as time passes, until the condition holds (60 s at most). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // Unlike the TestCards wait, the condition is checked before any looper run, and each
        // round sleeps 50 ms then moves the clock 50 ms, so the CountDownTimer keeps pace with
        // real time.
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
