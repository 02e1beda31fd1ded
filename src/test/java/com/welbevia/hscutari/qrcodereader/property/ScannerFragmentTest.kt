/*
 * Tests the QR scanner screen by feeding the camera pictures drawn here. qrPicture encodes text
 * with ZXing into a PNG in a temporary folder. startScanner points the camera.frames system
 * property at that file or folder, shows ScannerFragment in MainActivity and fires surfaceCreated
 * on the preview's fake holder. Set-up grants the camera permission and clears the stored codes
 * and the in-memory CardStore list. Tear-down reports the surface destroyed, takes the activity
 * through pause, stop and destroy and clears the property.
 */
package com.welbevia.hscutari.qrcodereader.property

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository
import com.welbevia.hscutari.qrcodereader.cards.StubServerTestBase
import com.welbevia.hscutari.qrcodereader.property.filedata.ScannerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** QR scanning: the camera plays QR pictures made here (system property camera.frames). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerFragmentTest : StubServerTestBase() {

    /**
     * Holds the PNGs and frame folders, and JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Kept so tearDown can shut down the activity startScanner built; it stays null when no
     * scanner was started.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Kept so tearDown can report the surface destroyed to the same callbacks that were told it
     * was created.
     */
    private var surface: SurfaceView? = null

    @Before
    fun setUp() {
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        ScanRepository(context).clear()
        // Reset so the duplicate test only sees names scanned during that test.
        CardStore.ScannedCodes.names = arrayListOf()
    }

    @After
    fun tearDown() {
        surface?.let { view -> callbacks(view).forEach { it.surfaceDestroyed(view.holder) } }
        // Each lifecycle call returns the controller, so the chain runs pause, stop and destroy in
        // order, and a null controller skips all three.
        controller?.pause()?.stop()?.destroy()
        // The property is process-wide, and without clearing it the next test's camera would read
        // this test's files.
        System.clearProperty("camera.frames")
    }

    @Test
    fun aScannedCodeIsShownStoredAndCounted() {
        val fragment = startScanner(qrPicture("code.png", "https://example.org/qr/1"))
        val value = fragment.requireView().findViewById<TextView>(ViewIds.txtBarcodeValue)

        waitFor("the code to be read and stored") {
            value.text.toString() == "https://example.org/qr/1" && storedCodes() == listOf("https://example.org/qr/1")
        }

        val counter = fragment.requireView().findViewById<TextView>(ViewIds.txtCodesScanned)
        assertEquals(View.VISIBLE, counter.visibility)
        // The counter shows the number with a space on each side.
        assertEquals(" 1 ", counter.text.toString())
    }

    @Test
    fun theSameCodeAgainIsNotStoredTwice() {
        // Played in name order, one picture a frame: A, B, then A again.
        val frames = folder.newFolder("frames")
        qrPicture("frames/1.png", "code-A")
        qrPicture("frames/2.png", "code-B")
        qrPicture("frames/3.png", "code-A")
        val fragment = startScanner(frames)
        val value = fragment.requireView().findViewById<TextView>(ViewIds.txtBarcodeValue)

        waitFor("A, B and A again to be read") {
            CardStore.ScannedCodes.names.contains("code-B") && value.text.toString() == "code-A"
        }
        // After A shows again, the extra second gives a second store of A time to appear before
        // the stored list is read.
        settle(1000)

        // B and the first A are stored but the repeated A is not, which gives two codes and a
        // counter of 2.
        assertEquals(listOf("code-A", "code-B"), storedCodes().sorted())
        assertEquals(" 2 ", fragment.requireView().findViewById<TextView>(ViewIds.txtCodesScanned).text.toString())
    }

    @Test
    fun thePreviewStartsOnceThePermissionIsGiven() {
        val application = context as android.app.Application
        // The denial overrides the grant from setUp, so the scanner has to ask for the camera
        // permission.
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA)
        val fragment = startScanner(qrPicture("code.png", "after-permission"))
        val activity = controller!!.get()
        // The activity's own request is replayed below with a granted result, as if the user had
        // allowed it.
        val request = shadowOf(activity).lastRequestedPermission

        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val value = fragment.requireView().findViewById<TextView>(ViewIds.txtBarcodeValue)
        waitFor("the code to be read") { value.text.toString() == "after-permission" }
    }

    @Test
    fun eachTapOnTheCounterSwitchesOnTheTorchOnOneCameraHandle() {
        // Registers camera 0 as back-facing with Robolectric's camera shadow before the scanner
        // starts.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val fragment = startScanner(qrPicture("code.png", "https://example.org/qr/1"))
        val counter = fragment.requireView().findViewById<TextView>(ViewIds.txtCodesScanned)
        waitFor("the counter") { counter.visibility == View.VISIBLE }

        counter.performClick()
        // The handle in use after the first tap is kept, so the test can check that the second tap
        // released it.
        val first = fragment.camera!!
        counter.performClick()

        // After the second tap the earlier handle is released and the handle now held is in torch
        // mode.
        assertTrue(shadowOf(first).isReleased)
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, fragment.camera!!.parameters.flashMode)
    }

    /** A QR code of [text], drawn by ZXing into a PNG. */
    private fun qrPicture(name: String, text: String): File {
        // ZXing gives a 400 by 400 bit matrix. Each set bit becomes a black pixel and each clear
        // bit a white one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
            }
        }
        // also returns the file after it is written, so callers can pass it straight to
        // startScanner.
        return File(folder.root, name).also { ImageIO.write(image, "png", it) }
    }

    private fun startScanner(frames: File): ScannerFragment {
        // Set before the scanner starts, so the camera reads these frames.
        System.setProperty("camera.frames", frames.path)
        // setup() takes the activity through create, start and resume before the fragment is
        // swapped in.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        val fragment = ScannerFragment()
        controller.get().changeFragment(fragment)
        // The stored codes are loaded first, as on opening the screen.
        settle(500)
        // Robolectric's surface holder reports the surface only when told: the camera starts now.
        val view = fragment.requireView().findViewById<SurfaceView>(ViewIds.surfaceView)
        surface = view
        callbacks(view).forEach { it.surfaceCreated(view.holder) }
        return fragment
    }

    /**
     * Copied into a list, so callbacks registered or removed while they run do not disturb the
     * loop.
     */
    private fun callbacks(view: SurfaceView): List<SurfaceHolder.Callback> = shadowOf(view).fakeSurfaceHolder.callbacks.toList()

    private fun storedCodes(): List<String> = ScanRepository(context).getHistory().blockingFirst().mapNotNull { it.FILE_DATA }

    /**
     * Hands the condition to until, naming what is being waited for in the same way as
     * CodesFragmentTest.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = until(what) { condition() }
}
