/*
 * Runs the back camera's preview and hands its frames, one at a time, to the FrameProcessor that
 * is set. start opens and configures the camera, gives it a fixed pool of callback buffers and
 * runs FrameHandler on its own thread. Frames come in through setNextFrame, and after processing
 * each buffer goes back to the camera to be filled again. release ends that thread and frees the
 * camera. setProcessor can be called at any time: it swaps the processor under processorLock, so a
 * frame in progress finishes with the old one.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.android.gms.common.images.Size
import java.io.IOException
import java.nio.ByteBuffer
import java.util.IdentityHashMap
import kotlin.math.abs

/**
 * Abre a camera traseira e entrega os frames NV21 da preview ao FrameProcessor, numa thread própria.
 */
class CameraSource(private val graphicOverlay: GraphicOverlay) {

    private val context: Context = graphicOverlay.context
    private var camera: Camera? = null

    /** Size of the camera's preview, in the camera's orientation. */
    var previewSize: Size? = null
        /**
         * Set only in createCamera: it is null until a start succeeds and keeps its last value
         * after release.
         */
        private set

    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Fixed when the camera is configured, and sent with every frame as FrameMetadata.
     */
    private var rotationDegrees = 0

    private var processingThread: Thread? = null
    private val processingRunnable = FrameHandler()
    private val processorLock = Any()
    private var frameProcessor: FrameProcessor? = null
    /**
     * Maps each preview array to the ByteBuffer that wraps it, keyed by reference to the very
     * arrays the camera hands back. A frame whose array is not here is dropped.
     */
    private val bytesToByteBuffer = IdentityHashMap<ByteArray, ByteBuffer>()

    /**
     * Opens the camera and starts its preview on the surface; does nothing when it is already open.
     * Throws IOException when no back camera can be opened.
     */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder) {
        // A second start while the camera is open is ignored, so the surface passed then is not
        // used.
        if (camera != null) return
        val camera = createCamera()
        this.camera = camera
        camera.setPreviewDisplay(surfaceHolder)
        camera.startPreview()
        // The handler must be active before its thread starts: run returns at once when active is
        // false, and stop leaves it false.
        processingRunnable.setActive(true)
        processingThread = Thread(processingRunnable, "camera-frames").apply { start() }
    }

    /** Stops the preview, closes the camera and stops the frame processor. */
    fun release() {
        graphicOverlay.clear()
        // stop joins the processing thread first, so no frame is in process when the processor is
        // stopped below.
        stop()
        synchronized(processorLock) {
            frameProcessor?.stop()
        }
    }

    fun setProcessor(processor: FrameProcessor) {
        graphicOverlay.clear()
        // The lock makes the swap wait for any frame in process to finish with the old processor,
        // which is stopped before the new one is set.
        synchronized(processorLock) {
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /** Sets a Camera.Parameters flash mode (torch or off) when the camera offers it. */
    @Synchronized
    fun setFlashMode(flashMode: String) {
        val camera = camera ?: return
        val parameters = camera.parameters
        // supportedFlashModes can be null on a camera without flash, and the == true check counts
        // that as unsupported. The change takes effect only when the parameters are assigned back.
        if (parameters.supportedFlashModes?.contains(flashMode) == true) {
            parameters.flashMode = flashMode
            camera.parameters = parameters
        }
    }

    @Synchronized
    private fun stop() {
        // The processing thread is stopped and joined before the camera is released, so no buffer
        // is handed back to a released camera.
        processingRunnable.setActive(false)
        joinQuietly(processingThread)
        processingThread = null
        camera?.let {
            it.stopPreview()
            // Removing the callback stops further frames from reaching setNextFrame.
            it.setPreviewCallbackWithBuffer(null)
            try {
                it.setPreviewDisplay(null)
            } catch (e: IOException) {
                Log.e(TAG, "Failed to clear the camera preview display.", e)
            }
            it.release()
        }
        camera = null
        bytesToByteBuffer.clear()
    }

    private fun joinQuietly(thread: Thread?) {
        try {
            thread?.join()
        } catch (e: InterruptedException) {
            Log.d(TAG, "Interrupted while waiting for a camera thread.")
        }
    }

    private fun createCamera(): Camera {
        // The first camera facing back is used; if there is none, start fails with IOException
        // before any camera is opened.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: throw IOException("Could not find the back camera.")
        val camera = Camera.open(cameraId) ?: throw IOException("Could not open the back camera.")

        val parameters = camera.parameters
        val sizePair = selectSizePair(parameters) ?: run {
            // Released here because this.camera is not set yet, so stop would not reach this
            // camera.
            camera.release()
            throw IOException("Could not find a suitable preview size.")
        }
        val previewSize = sizePair.previewSize
        this.previewSize = previewSize
        frameWidth = previewSize.width
        frameHeight = previewSize.height
        parameters.setPreviewSize(previewSize.width, previewSize.height)
        sizePair.pictureSize?.let { parameters.setPictureSize(it.width, it.height) }
        parameters.previewFormat = ImageFormat.NV21
        setRotation(camera, parameters, cameraId)
        if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        camera.parameters = parameters

        camera.setPreviewCallbackWithBuffer(PreviewCallbackAdapter(FrameCallbackReference(processingRunnable)))
        // Four buffers circulate: one can wait as the pending frame, one can be in process, and
        // the rest stay with the camera to be filled.
        repeat(PREVIEW_BUFFERS) {
            // NV21 takes 12 bits per pixel, so a 1280×960 preview gives 1280 × 960 × 12 / 8 =
            // 1,843,200 bytes, plus one.
            camera.addCallbackBuffer(createPreviewBuffer(ByteArray(previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1)))
        }
        return camera
    }

    /** The preview size nearest the requested one, with a picture size of the same aspect ratio when there is one. */
    private fun selectSizePair(parameters: Camera.Parameters): CameraSizePair? {
        val pictureSizes = parameters.supportedPictureSizes.orEmpty()
        return parameters.supportedPreviewSizes.orEmpty()
            .map { preview ->
                val ratio = preview.width.toFloat() / preview.height
                // Example: a 1280×720 preview has a ratio of about 1.778; a 1920×1080 picture size
                // matches within 0.01, while 1280×960 (about 1.333) does not. With no match the
                // picture size is null and is not set.
                CameraSizePair(preview, pictureSizes.firstOrNull { abs(ratio - it.width.toFloat() / it.height) < ASPECT_RATIO_TOLERANCE })
            }
            .minByOrNull { abs(it.previewSize.width - REQUESTED_PREVIEW_WIDTH) + abs(it.previewSize.height - REQUESTED_PREVIEW_HEIGHT) }
    }

    /** Turns the preview upright for the display's rotation; the frames keep the camera's orientation. */
    private fun setRotation(camera: Camera, parameters: Camera.Parameters, cameraId: Int) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // Example: a sensor mounted at 90 degrees on a display turned 90 degrees gives (90 − 90 +
        // 360) % 360 = 0; adding 360 keeps the value non-negative before the modulo.
        rotationDegrees = (info.orientation - degrees + 360) % 360
        camera.setDisplayOrientation(rotationDegrees)
        parameters.setRotation(rotationDegrees)
    }

    private fun createPreviewBuffer(bytes: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(bytes)
        // wrap must share the array, not copy it: setNextFrame finds the buffer by the array the
        // camera fills, and the buffer must see those bytes.
        check(buffer.hasArray() && buffer.array() == bytes) { "Failed to create a valid buffer for the camera source." }
        bytesToByteBuffer[bytes] = buffer
        return bytes
    }

    /**
     * Recebe os frames da camera (via FrameCallbackReference) e os processa um a um; um frame que chega enquanto
     * outro espera toma o seu lugar.
     */
    inner class FrameHandler : Runnable {

        private val lock = Object()
        private var active = true
        private var pendingFrameData: ByteBuffer? = null

        fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        fun setNextFrame(data: ByteArray, camera: Camera?) {
            synchronized(lock) {
                // An unprocessed frame is replaced by the newer one, and its array goes straight
                // back to the camera so the pool does not run dry.
                pendingFrameData?.let {
                    camera?.addCallbackBuffer(it.array())
                    pendingFrameData = null
                }
                val buffer = bytesToByteBuffer[data] ?: run {
                    Log.d(TAG, "Skipping a frame: its buffer is not one of this source's.")
                    return
                }
                pendingFrameData = buffer
                lock.notifyAll()
            }
        }

        override fun run() {
            while (true) {
                val data: ByteBuffer
                synchronized(lock) {
                    // Waits until a frame is pending or the source is turned off; notifyAll in
                    // setNextFrame and setActive wakes it.
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            Log.d(TAG, "Frame processing loop interrupted.")
                            return
                        }
                    }
                    // Turning the source off ends the loop even when a frame is pending.
                    if (!active) return
                    data = pendingFrameData!!
                    // The frame is taken out under the lock, so setNextFrame can queue the next
                    // one while this one is processed.
                    pendingFrameData = null
                }
                try {
                    synchronized(processorLock) {
                        // Processing runs outside the frame lock, so a slow processor does not
                        // block setNextFrame.
                        frameProcessor?.process(data, FrameMetadata(frameWidth, frameHeight, rotationDegrees), graphicOverlay)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception thrown from the frame processor.", e)
                } finally {
                    // The array goes back even when processing throws, so the pool of buffers
                    // keeps circulating.
                    camera?.addCallbackBuffer(data.array())
                }
            }
        }
    }

    companion object {
        private const val TAG = "CameraSource"
        private const val PREVIEW_BUFFERS = 4
        /**
         * The preview size aimed for; selectSizePair picks the supported size nearest to it.
         */
        private const val REQUESTED_PREVIEW_WIDTH = 1280
        private const val REQUESTED_PREVIEW_HEIGHT = 960
        /**
         * The largest allowed difference between the width-to-height ratios of the preview and the
         * picture.
         */
        private const val ASPECT_RATIO_TOLERANCE = 0.01f
    }
}
