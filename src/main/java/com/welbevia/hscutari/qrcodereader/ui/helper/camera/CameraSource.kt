package com.welbevia.hscutari.qrcodereader.ui.helper.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.android.gms.common.images.Size
import com.welbevia.hscutari.qrcodereader.utils.display.DisplayUtils
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.IdentityHashMap
import kotlin.math.abs

/**
 * Abre a camera traseira e entrega os frames NV21 da preview ao FrameProcessor, numa thread própria.
 *
 * When the system property `camera.frames` names an image file, that picture is played as the camera's frames
 * (ten a second) instead of the device's preview: the way the card scan runs where the camera is not a real one.
 */
class CameraSource(private val graphicOverlay: GraphicOverlay) {

    private val context: Context = graphicOverlay.context
    private var camera: Camera? = null

    /** Size of the camera's preview, in the camera's orientation. */
    var previewSize: Size? = null
        private set

    private var frameWidth = 0
    private var frameHeight = 0
    private var rotationDegrees = 0

    private var processingThread: Thread? = null
    private val processingRunnable = FrameHandler()
    private val processorLock = Any()
    private var frameProcessor: FrameProcessor? = null
    private val bytesToByteBuffer = IdentityHashMap<ByteArray, ByteBuffer>()

    private var framesData: ByteArray? = null
    private var framePlayer: Thread? = null
    @Volatile
    private var playingFile = false

    /**
     * Opens the camera and starts its preview on the surface; does nothing when it is already open.
     * Throws IOException when no back camera can be opened or the frames file can't be read.
     */
    @Synchronized
    fun start(surfaceHolder: SurfaceHolder) {
        if (camera != null) return
        val framesFile = System.getProperty(FRAMES_PROPERTY)?.takeIf { it.isNotEmpty() }
        val camera = createCamera(framesFile == null)
        this.camera = camera
        camera.setPreviewDisplay(surfaceHolder)
        camera.startPreview()
        if (framesFile != null) loadFrames(framesFile)
        processingRunnable.setActive(true)
        processingThread = Thread(processingRunnable, "camera-frames").apply { start() }
        if (framesFile != null) playFrames()
    }

    /** Stops the preview, closes the camera and stops the frame processor. */
    fun release() {
        graphicOverlay.clear()
        stop()
        synchronized(processorLock) {
            frameProcessor?.stop()
        }
    }

    fun setProcessor(processor: FrameProcessor) {
        graphicOverlay.clear()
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
        if (parameters.supportedFlashModes?.contains(flashMode) == true) {
            parameters.flashMode = flashMode
            camera.parameters = parameters
        }
    }

    @Synchronized
    private fun stop() {
        framePlayer?.interrupt()
        joinQuietly(framePlayer)
        framePlayer = null
        playingFile = false
        processingRunnable.setActive(false)
        joinQuietly(processingThread)
        processingThread = null
        camera?.let {
            it.stopPreview()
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

    private fun createCamera(usePreviewFrames: Boolean): Camera {
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: throw IOException("Could not find the back camera.")
        val camera = Camera.open(cameraId) ?: throw IOException("Could not open the back camera.")
        if (!usePreviewFrames) return camera

        val parameters = camera.parameters
        val sizePair = selectSizePair(parameters) ?: run {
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
        repeat(PREVIEW_BUFFERS) {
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
        rotationDegrees = (info.orientation - degrees + 360) % 360
        camera.setDisplayOrientation(rotationDegrees)
        parameters.setRotation(rotationDegrees)
    }

    private fun createPreviewBuffer(bytes: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(bytes)
        check(buffer.hasArray() && buffer.array() == bytes) { "Failed to create a valid buffer for the camera source." }
        bytesToByteBuffer[bytes] = buffer
        return bytes
    }

    /** Reads the frames file as one upright NV21 frame (even width and height). */
    private fun loadFrames(path: String) {
        val bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Could not read the camera frames file $path")
        frameWidth = bitmap.width and 1.inv()
        frameHeight = bitmap.height and 1.inv()
        rotationDegrees = 0
        // The overlay reads the size in the camera's orientation, turned when the display stands upright.
        previewSize = if (DisplayUtils.isPortraitMode(context)) Size(frameHeight, frameWidth) else Size(frameWidth, frameHeight)
        framesData = createPreviewBuffer(toNv21(bitmap, frameWidth, frameHeight))
    }

    private fun playFrames() {
        val frame = framesData ?: return
        playingFile = true
        framePlayer = Thread({
            try {
                while (!Thread.currentThread().isInterrupted) {
                    processingRunnable.setNextFrame(frame, null)
                    Thread.sleep(FRAME_INTERVAL_MS)
                }
            } catch (e: InterruptedException) {
                Log.d(TAG, "Camera frames file stopped.")
            }
        }, "camera-frames-file").apply { start() }
    }

    private fun toNv21(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val nv21 = ByteArray(width * height * 3 / 2)
        var uv = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val color = pixels[y * width + x]
                val r = color shr 16 and 0xff
                val g = color shr 8 and 0xff
                val b = color and 0xff
                nv21[y * width + x] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).coerceIn(0, 255).toByte()
                if (y % 2 == 0 && x % 2 == 0) {
                    nv21[uv++] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                    nv21[uv++] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        return nv21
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
                pendingFrameData?.let {
                    if (!playingFile) camera?.addCallbackBuffer(it.array())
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
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            Log.d(TAG, "Frame processing loop interrupted.")
                            return
                        }
                    }
                    if (!active) return
                    data = pendingFrameData!!
                    pendingFrameData = null
                }
                try {
                    synchronized(processorLock) {
                        frameProcessor?.process(data, FrameMetadata(frameWidth, frameHeight, rotationDegrees), graphicOverlay)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception thrown from the frame processor.", e)
                } finally {
                    if (!playingFile) camera?.addCallbackBuffer(data.array())
                }
            }
        }
    }

    companion object {
        /** System property naming an image file to play as the camera's frames. */
        const val FRAMES_PROPERTY = "camera.frames"
        private const val TAG = "CameraSource"
        private const val PREVIEW_BUFFERS = 4
        private const val FRAME_INTERVAL_MS = 100L
        private const val REQUESTED_PREVIEW_WIDTH = 1280
        private const val REQUESTED_PREVIEW_HEIGHT = 960
        private const val ASPECT_RATIO_TOLERANCE = 0.01f
    }
}
