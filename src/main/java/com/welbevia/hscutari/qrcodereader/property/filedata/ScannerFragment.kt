/*
 * Runs a live QR scanner on a SurfaceView and feeds what it reads into a shared list and the
 * ViewModel's store. onViewCreated builds the ViewModel, then the detector and camera source, then
 * starts observing stored codes. Camera start is tied to the surface callback, and the permission
 * result path restarts it. Detections arrive off the UI thread and are posted to the UI thread,
 * where a code that differs from the last one is logged, added to CardStore.ScannedCodes.names if
 * new, and saved. That list is also replaced by the share button and by onViewCreated, and the
 * counter badge is redrawn from its size.
 */
package com.welbevia.hscutari.qrcodereader.property.filedata

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.welbevia.hscutari.qrcodereader.CardStore
import com.welbevia.hscutari.qrcodereader.EventLogger
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.cards.ScanRepository
import com.welbevia.hscutari.qrcodereader.model.Files
import com.welbevia.hscutari.qrcodereader.model2.AppUtils
import com.welbevia.hscutari.qrcodereader.ui.base.BaseActivity
import com.welbevia.hscutari.qrcodereader.property.filedataalt.CodesFragment
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.files.FileViewModel
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.files.FileViewModelFactory
import java.io.IOException

/**
 * Scans QR codes from the camera preview. It keeps CardStore.ScannedCodes.names in step with the
 * ViewModel's stored codes and saves each newly seen code.
 */
class ScannerFragment : Fragment() {

    /**
     * Built in setupScanner and released in onDestroyView, so each new view gets a new source.
     */
    private var cameraSource: CameraSource? = null

    private lateinit var model: FileViewModel

    private var cameraFacing = CameraSource.CAMERA_FACING_BACK

    /**
     * A separate handle on the device camera, used only to switch on the torch.
     */
    var camera : Camera?= null

    private var barcodeDetector: BarcodeDetector? = null

    /**
     * Must match the code checked in onRequestPermissionsResult for the preview to start after the
     * user grants access.
     */
    private val PERMISSION_REQUEST_CODE = 201

    var barcodeValue = ""

    /**
     * Holds the last processed value. For frames reading A, A, B, A, processBarcode runs for A, B
     * and A again: only consecutive repeats are skipped.
     */
    var previousBarcodeValue = ""

    private fun observeScannedCodes() {
        // Observe the files LiveData
        model.files.observe(viewLifecycleOwner, Observer { files ->
            // Handle the files (codes) retrieved from the ViewModel
            CardStore.ScannedCodes.names.clear() // Clear the existing codes list

            if (files != null) {
                // Each stored record contributes its FILE_DATA string, so the list holds one entry
                // per stored code.
                CardStore.ScannedCodes.names.addAll(files.map(Files::FILE_DATA))
                updateScannedCountView()
            }
        })

        // Load the files data from the ViewModel
        model.loadFiles()
    }

    private fun setupScanner() {

        // Releases a source left over from an earlier view before a new one replaces it.
        cameraSource?.release()

        // Looked up in the activity's layout, not the fragment's view.
        val txtBarcodeValue =  activity!!.findViewById<TextView>(R.id.txtBarcodeValue)

        barcodeDetector = BarcodeDetector.Builder(activity!!)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // The screen size is only a requested preview size; CameraSource picks a supported size
        // close to it.
        cameraSource = CameraSource.Builder(activity, barcodeDetector!!)
            .setRequestedPreviewSize(width, height)
            .setFacing(cameraFacing)
            .setAutoFocusEnabled(true)
            .build()

        val surfaceView = view?.findViewById<SurfaceView>(ViewIds.surfaceView)

        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {

            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    activity!!.let {

                        if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.CAMERA
                            ) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {

                            // Starting needs a surface that exists, which is why this runs inside
                            // surfaceCreated.
                            cameraSource!!.start(requireView().findViewById<SurfaceView>(ViewIds.surfaceView).holder)
                        } else {

                            // Requested through the fragment, so the answer comes back to this
                            // fragment's onRequestPermissionsResult.
                            requestPermissions(
                                arrayOf(Manifest.permission.CAMERA),
                                PERMISSION_REQUEST_CODE
                            )
                        }

                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Only stops the preview; the source is kept so it can be started again when the
                // surface is recreated.
                cameraSource!!.stop()
            }
        })

        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            // Called on the detector's thread, so all view and state changes are posted to the UI
            // thread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if (barcodes.size() != 0) {

                    txtBarcodeValue.post {

                        // When several codes are in view, only the first item in the detected set
                        // is used.
                        barcodeValue = barcodes.valueAt(0).displayValue

                        txtBarcodeValue.text = barcodeValue

                        if (previousBarcodeValue != barcodeValue) {

                            processBarcode(barcodeValue)

                            previousBarcodeValue = barcodeValue
                        }
                    }
                }
            }
        })

        requireView().findViewById<ImageButton>(ViewIds.btnShareCodes).setOnClickListener {
            // Replaces the list with a new empty one, which hides the counter, before switching to
            // CodesFragment.
            CardStore.ScannedCodes.names = arrayListOf()
            updateScannedCountView()
            (activity as BaseActivity).
            changeFragment(CodesFragment())
        }

        requireView().findViewById<TextView>(ViewIds.txtCodesScanned).setOnClickListener {
            try {
                activity!!.let {

                    if(ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED) {

                        // Switches on the torch through the Camera API when the counter is tapped,
                        // on a new handle in place of the last one. Any exception is logged, not
                        // rethrown.
                        camera?.release()
                        camera = Camera.open()
                        // The parameters are read, changed to torch mode and written back as a
                        // whole.
                        camera?.setParameters(camera?.parameters?.apply {
                            flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        })
                        camera?.startPreview()
                    }
                }
            }
            catch(e: Exception) {
                AppUtils.logMessage(e.message)
            }
        }
    }

    /**
     * Hides the badge when no codes are held. Otherwise it shows the count, for example 7 as " 7 "
     * and 12 as "12".
     */
    private fun updateScannedCountView() {

        val txtCodesScanned = view?.findViewById<TextView>(ViewIds.txtCodesScanned)

        if(CardStore.ScannedCodes.names.isEmpty()) {
            txtCodesScanned?.visibility = View.GONE
            return
        }

        txtCodesScanned?.visibility = View.VISIBLE

        val newCount = CardStore.ScannedCodes.names.size.toString()

        // Pad a single digit so the counter badge keeps its width
        txtCodesScanned?.text = when(newCount.length) {

            1 -> " $newCount "

            else -> newCount
        }
    }

    private fun initViewModel(context : Context) {

        val repository = ScanRepository(context)

        val factory = FileViewModelFactory(repository)

         // Scoped to this fragment, so repeated calls for the same fragment return the same model.
         model = ViewModelProvider(this, factory)[FileViewModel::class.java]
    }

    private fun processBarcode(qrcode : String) {


        val logger = EventLogger(context!!)

        // The event records only the length of the code, not its content.
        val dataMap = hashMapOf("scan_qr" to qrcode.length.toString())

        logger.logEvent("scan_qr", dataMap)


        // Keeps the list free of duplicates so the badge counts distinct codes, but saveCode runs
        // for every processed scan.
        if(!CardStore.ScannedCodes.names.contains(qrcode)){
            CardStore.ScannedCodes.names.add(qrcode)
            updateScannedCountView()
        }

        model.saveCode(qrcode)
    }

    /**
     * Called after permission is granted. A missing source is thrown as a NullPointerException and
     * ends in the same log call as any other failure.
     */
    fun startCameraSource() {
        try {
            activity!!.let {
                if(ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED) {

                    if (cameraSource != null) {

                        cameraSource!!.start(requireView().findViewById<SurfaceView>(ViewIds.surfaceView).holder)

                    } else { throw (NullPointerException() )}

                }

            }
        }
        catch(e: Exception) {
            AppUtils.logMessage(e.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.qr_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The model must exist before the observer is attached and before any detection calls
        // saveCode.
        initViewModel(context!!)

        setupScanner()

        observeScannedCodes()

        // LiveData delivers only once the view is started, so this reset comes before the observer
        // first fills the list.
        CardStore.ScannedCodes.names = arrayListOf()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With the permission given the preview starts now; the surface already exists.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startCameraSource()
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // The source releases its barcode detector too; setupScanner builds both again with the
        // next view.
        camera?.release()
        // Cleared so that the next torch tap does not release this handle again.
        camera = null
        cameraSource?.release()
    }

    override fun onStart() {

        super.onStart()

    }


    /**
     * The preview is stopped only through surfaceDestroyed, not here.
     */
    override fun onStop() {

        super.onStop()

    }


}
