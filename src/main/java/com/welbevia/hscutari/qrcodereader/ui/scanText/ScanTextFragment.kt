/*
 * A live camera scanner that sends frames from a CameraSource through a graphic processor into a
 * DetectionWorkflow view model, runs an ObjectDetector on each detected object, and lists the
 * recognized cards in a bottom sheet. The workflow's state LiveData drives the prompt chip, the
 * search controls and the starting and stopping of the preview, along one of two UI paths picked
 * by the auto-search setting. When a preference allows it, card prices are loaded through a
 * PricesViewModel, and each price list that arrives updates the adapter item by item. onResume
 * calls resetDetection to move the workflow to DETECTING, a state whose handlers start the
 * preview; onPause stops the preview and onDestroy releases the camera source. Views and the
 * workflow are nullable fields set in onViewCreated.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.base.Objects
import com.welbevia.hscutari.qrcodereader.MainActivity
import com.welbevia.hscutari.qrcodereader.R
import com.welbevia.hscutari.qrcodereader.ViewIds
import com.welbevia.hscutari.qrcodereader.base.CardListFragment
import com.welbevia.hscutari.qrcodereader.cards.LocalStoreInitializer
import com.welbevia.hscutari.qrcodereader.cards.PriceFetcher
import com.welbevia.hscutari.qrcodereader.adapters.AppSettings
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.model2.getBooleanPreference
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.CameraSource
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.CameraSourcePreview
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.DetectionWorkflow
import com.welbevia.hscutari.qrcodereader.ui.helper.camera.GraphicOverlay
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.CardAdapter
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.DetectedObject
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.DetectedObjectGraphic
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.ObjectDetector
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.ObjectGraphic
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.prices.PricesViewModel
import com.welbevia.hscutari.qrcodereader.ui.viewmodel.prices.PricesViewModelFactory

import java.io.IOException

class ScanTextFragment : CardListFragment(), View.OnClickListener {

    /**
     * Built in onViewCreated. Being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException; the detection result observer uses it for every new
     * result.
     */
    private lateinit var model: PricesViewModel

    // Camera-specific attributes
    private var cameraSource: CameraSource? = null
    private var cameraPreview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var settingsButton: View? = null
    private var flashButton: View? = null
    private var bottomPromptChip: Chip? = null
    private var bottomPromptAnimator: AnimatorSet? = null
    private var searchButton: ExtendedFloatingActionButton? = null
    private var searchButtonAnimator: AnimatorSet? = null
    private var searchProgressBar: ProgressBar? = null
    /**
     * Assigned at the end of observeViewModel to the fragment-scoped DetectionWorkflow whose
     * LiveData is observed there; onSlide and resetDetection rely on it being set.
     */
    private var detectionWorkflow: DetectionWorkflow? = null
    /**
     * Last state handled by the state observer, used to drop repeats and by handleBackPressed. It
     * is set back to NOT_STARTED in onPause and resetDetection so the next DETECTING is not
     * dropped as a repeat.
     */
    private var workflowState: DetectionWorkflow.State? = null
    private var objectDetector: ObjectDetector? = null

    // Bottom sheet
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetScrim: BottomSheetScrimView? = null
    private var productRecyclerView: RecyclerView? = null
    private var bottomSheetTitle: TextView? = null
    /**
     * Bitmap of the latest detection result, which the scrim draws while the sheet slides; onSlide
     * draws nothing while it is null.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * True from the moment a new result is shown until the sheet settles in a visible state; it
     * selects which scrim update onSlide uses.
     */
    private var sheetShown: Boolean = false

    /**
     * Request code passed with the camera permission request in startCameraPreview.
     */
    private var cameraPermissionRequestCode = 9


    /**
     * Resets the detection state: hides the bottom sheet, installs a new frame processor and starts detecting again.
     */
    private fun resetDetection() {
        // startCameraPreview starts the workflow only when isRunning is false, so stopping here
        // lets the following DETECTING state start it again.
        detectionWorkflow?.stop()
        settingsButton?.isEnabled = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        // Without this, a workflow already at DETECTING would re-emit a state that the observer's
        // equality check ignores.
        workflowState = DetectionWorkflow.State.NOT_STARTED
        cameraSource?.let {
            // cameraSource is non-null only after onViewCreated, which has also set graphicOverlay
            // and detectionWorkflow, so these non-null assertions hold on the normal path.
            val graphic = if (AppSettings.useDetectedObjectGraphic(context!!)) DetectedObjectGraphic(graphicOverlay!!, detectionWorkflow!!) else ObjectGraphic(graphicOverlay!!, detectionWorkflow!!)
            it.setProcessor(graphic)
        }

        detectionWorkflow?.setState(DetectionWorkflow.State.DETECTING)
    }

    /**
     * Handles the back button press event.
     * If the search results are shown, goes back to detecting and returns false.
     * Otherwise returns true.
     */
    fun handleBackPressed(): Boolean {
        // Only SEARCHED consumes the back press; every other state lets the caller handle it.
        if (workflowState == DetectionWorkflow.State.SEARCHED) {
            resetDetection()
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        objectDetector = ObjectDetector(context!!)
        return inflater.inflate(R.layout.fragment_scan_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The detector made in onCreateView is shut down and replaced here, so the field holds one
        // live detector per view.
        objectDetector?.shutdown()
        objectDetector = ObjectDetector(context!!)

        cameraPreview = requireView().findViewById(ViewIds.camera_preview)

        val localStoreInitializer = LocalStoreInitializer(context!!)
        val priceFetcher = PriceFetcher(context!!, activity as MainActivity)
        // ViewModelProvider(this) returns the same PricesViewModel for this fragment on later
        // calls; the factory is only used to make the first instance.
        model = ViewModelProvider(this, PricesViewModelFactory(localStoreInitializer, priceFetcher)).get(PricesViewModel::class.java)

        // Kept in a local first because CameraSource is built from it before the field is
        // assigned.
        val graphicOverlay = requireView().findViewById<GraphicOverlay>(ViewIds.camera_preview_graphic_overlay)
        graphicOverlay.setOnClickListener(this)
        cameraSource = CameraSource(graphicOverlay)
        this.graphicOverlay = graphicOverlay

        bottomPromptChip = requireView().findViewById(ViewIds.bottom_prompt_chip)
        // Both animators only play when their view goes from GONE to VISIBLE; see the end of
        // updatePromptForState and updateControlsForState.
        bottomPromptAnimator = AnimatorInflater.loadAnimator(context!!, R.animator.bottom_prompt_chip_enter) as AnimatorSet
        bottomPromptAnimator!!.setTarget(bottomPromptChip)

        searchButtonAnimator = AnimatorInflater.loadAnimator(context!!, R.animator.search_button_enter) as AnimatorSet
        searchButtonAnimator!!.setTarget(searchButton)

        searchProgressBar = requireView().findViewById(ViewIds.search_progress_bar)

        // Runs before observeViewModel because the result observer writes to the bottom sheet,
        // title and recycler view fields set up here.
        setupBottomSheet()

        flashButton = requireView().findViewById<ImageView>(ViewIds.flash_button).apply {
            setOnClickListener(this@ScanTextFragment)
        }

        settingsButton = requireView().findViewById<ImageView>(ViewIds.settings_button).apply {
            setOnClickListener(this@ScanTextFragment)
        }

        observeViewModel()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(ViewIds.bottom_sheet))
        bottomSheetBehavior?.addBottomSheetCallback(object:BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A slide with no detection result yet, or with a NaN offset, leaves the scrim
                // unchanged.
                val detectionResult = detectionWorkflow!!.detectionResult.value
                if (detectionResult == null || java.lang.Float.isNaN(slideOffset)) {
                    return
                }

                val graphicOverlay = graphicOverlay ?:return
                val behavior = bottomSheetBehavior ?:return
                // The smaller of peek height and sheet height, e.g. peek 800 with a 600-pixel
                // sheet gives 600.
                val collapsedStateHeight = kotlin.math.min(behavior.peekHeight, bottomSheet.height)
                val bitmap = previewBitmap ?:return
                // Right after a new result, the scrim is drawn from the object's bounding box
                // translated into overlay coordinates; once the sheet has settled it follows the
                // sheet's own position.
                if (sheetShown) {
                    val rect = graphicOverlay.translateRect(detectionResult.boundingBox)
                    bottomSheetScrim?.updateWithObjectRect(bitmap, collapsedStateHeight, slideOffset, rect)
                } else {
                    bottomSheetScrim?.updateWithBottomSheet(bitmap, collapsedStateHeight, slideOffset, bottomSheet)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.d("LiveObjectActivity", "Bottom sheet new state: $newState")
                // The overlay is cleared on every sheet state change, and the scrim is visible in
                // every state except hidden.
                bottomSheetScrim?.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
                graphicOverlay?.clear()
                when(newState) {
                    // Hiding the sheet sends the workflow back to DETECTING; reaching any visible
                    // resting state clears sheetShown so later slides track the sheet.
                    BottomSheetBehavior.STATE_HIDDEN -> detectionWorkflow?.setState(DetectionWorkflow.State.DETECTING)
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_EXPANDED -> sheetShown = false
                }
            }
        })

        bottomSheetScrim = requireView().findViewById(ViewIds.bottom_sheet_scrim_view)
        bottomSheetScrim!!.setOnClickListener(this)
        bottomSheetTitle = requireView().findViewById(ViewIds.bottom_sheet_title)
        productRecyclerView = requireView().findViewById(ViewIds.product_recycler_view)
        productRecyclerView?.setHasFixedSize(true)
        productRecyclerView?.layoutManager = LinearLayoutManager(context!!)
    }

    /**
     * Observes the LiveData instances of the detection workflow.
     */
    private fun observeViewModel() {
        // With viewLifecycleOwner, the three observers below are removed when the fragment's view
        // is destroyed.
        val viewModel = ViewModelProvider(this).get(DetectionWorkflow::class.java)
            viewModel.workflowState.observe(viewLifecycleOwner, Observer { state ->
                if (state == null || Objects.equal(workflowState, state)) {
                    return@Observer
                }
                workflowState = state
                Log.d("LiveObjectActivity", "Current workflow state: ${state.name}")
                // With auto search the prompt chip alone reports progress; otherwise the search
                // button path is used.
                if (AppSettings.isAutoSearchEnabled(context!!)) {
                    updatePromptForState(state)
                } else {
                    updateControlsForState(state)
                }
        })

        // Each detected object is passed on for text recognition through DetectObjectObserver.
        viewModel.detectedObject.observe(viewLifecycleOwner, DetectObjectObserver(viewModel, this))

        viewModel.detectionResult.observe(viewLifecycleOwner, Observer { value ->
            if (value != null){
                val detectedCards = value.cards
                // A result with no cards returns to detecting without opening the sheet.
                if (detectedCards.isEmpty()) {
                    resetDetection()
                    return@Observer
                }

                val adapter = CardAdapter(context!!)
                // One prices observer at a time, tied to the view's lifecycle: the one of the earlier result goes.
                model.prices.removeObservers(viewLifecycleOwner)
                model.prices.observe(viewLifecycleOwner, CardListObserver(adapter))

                // Prices are requested only when the SHOW_PRICE preference is true; otherwise the
                // cards are listed as detected.
                if (getBooleanPreference(activity!!, "SHOW_PRICE")) model.loadPrices(detectedCards)

                previewBitmap = value.bitmap
                // The plural form follows the card count, e.g. 1 card picks the singular string
                // and 3 cards the plural one, formatted with 3.
                bottomSheetTitle?.text = resources.getQuantityString(R.plurals.bottom_sheet_title, detectedCards.size, detectedCards.size)
                productRecyclerView?.adapter = adapter
                adapter.setOnItemClick { card -> openCardDetail(card) }
                adapter.setItems(detectedCards)
                sheetShown = true
                // Peek height is half the preview height, e.g. 1600 gives 800; with no preview
                // view the behavior's automatic peek height is used.
                bottomSheetBehavior?.peekHeight = cameraPreview?.height?.div(2) ?: BottomSheetBehavior.PEEK_HEIGHT_AUTO
                // Collapsing fires onStateChanged, which clears sheetShown once the sheet settles.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        detectionWorkflow = viewModel
    }


    private fun startCameraPreview() {
        val cameraSource = cameraSource ?:return
        val workflow = detectionWorkflow ?:return
        // Repeated DETECTING, DETECTED or CONFIRMING states do not restart a workflow that is
        // already running.
        if (!workflow.isRunning()) {
            try {
                // The workflow starts before the permission check, so without camera permission it
                // runs while the permission request is shown and no preview starts.
                workflow.start()

                if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    cameraPreview?.start(cameraSource)
                } else {
                    ActivityCompat.requestPermissions(
                        activity!!, arrayOf(Manifest.permission.CAMERA),
                        cameraPermissionRequestCode
                    )
                }

            } catch (e: IOException) {
                // After a failed start the camera source is released and nulled, so later starts,
                // flash toggles and resetDetection skip their camera work.
                Log.e("LiveObjectActivity", "Failed to start camera preview!", e)
                cameraSource.release()
                this.cameraSource = null
            }
        }
    }

    private fun stopCameraPreview() {

        detectionWorkflow ?.let {
            // Stopping happens only while running; the flash button selection is cleared together
            // with the preview.
            if (it.isRunning()){
                detectionWorkflow!!.stop()
                flashButton?.isSelected = false
                cameraPreview?.stop()
            }
        }
    }

    /**
     * Passes each detected object to the object detector and hands the recognized text to the workflow;
     * hides the bottom sheet when nothing was recognized.
     */
    private class DetectObjectObserver(
        private val workflow: DetectionWorkflow,
        private val fragment: ScanTextFragment): Observer<DetectedObject> {

        override fun onChanged(detectObject: DetectedObject?) {
            // objectDetector is read each time an object arrives, so the detector created last in
            // onViewCreated is used.
            fragment.objectDetector!!.detect(detectObject!!) { detectedObject, result ->
                result?.let { fragment.detectionWorkflow?.onTextRecognized(detectedObject, it) }
                    ?: fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    /**
     * Card list observer, updates the adapter with every card of the list
     */
    private class CardListObserver(val resultAdapter: CardAdapter): Observer<List<Card>> {

        override fun onChanged(value: List<Card>?) {
            // Each card in the emitted list is passed to replaceItem in turn; an empty list leaves
            // the adapter unchanged.
            for (card in value!!){
                resultAdapter.replaceItem(card)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The camera source is released when the fragment itself is destroyed, not when the view
        // is.
        cameraSource ?.release()
        cameraSource = null
        objectDetector ?.shutdown()
        // When the behavior exists and the sheet is not already hidden, it is set to hidden.
        if (bottomSheetBehavior == null || bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_HIDDEN) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's detector; onCreateView and onViewCreated make the next one.
        objectDetector?.shutdown()
    }

    override fun onPause() {
        super.onPause()

        // Cleared before stopping so that states emitted after resume are not dropped as repeats.
        workflowState = DetectionWorkflow.State.NOT_STARTED
        stopCameraPreview()
    }

    override fun onResume() {
        super.onResume()

        // Each resume installs a fresh processor and returns to DETECTING, which starts the
        // preview.
        resetDetection()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Tapping the scrim hides the sheet, and onStateChanged then moves the workflow back
            // to DETECTING.
            R.id.bottom_sheet_scrim_view ->
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            R.id.flash_button -> {
                val cameraSource: CameraSource
                val flashMode: String
                // The button's selected state records the flash mode: selected means torch,
                // unselected means off. The selection toggles even when no camera source exists,
                // and the mode is applied only when one does.
                if (flashButton?.isSelected == true) {
                    flashButton?.isSelected = false
                    cameraSource = this.cameraSource ?:return
                    flashMode = Camera.Parameters.FLASH_MODE_OFF
                } else {
                    flashButton?.isSelected = true
                    cameraSource = this.cameraSource ?:return
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH
                }
                cameraSource.setFlashMode(flashMode)
            }
        }
    }

    private fun updatePromptForState(state: DetectionWorkflow.State) {
        // Captured before any change so the entering animation plays only on a GONE to VISIBLE
        // transition; the chip must already have been found in onViewCreated.
        val wasChipHidden = bottomPromptChip!!.visibility == View.GONE
        searchButton?.visibility = View.GONE
        searchProgressBar?.visibility = View.GONE
        when (state) {
            DetectionWorkflow.State.DETECTING, DetectionWorkflow.State.DETECTED, DetectionWorkflow.State.CONFIRMING -> {
                bottomPromptChip?.visibility = View.VISIBLE
                bottomPromptChip?.setText(
                    if (state == DetectionWorkflow.State.CONFIRMING)
                        R.string.prompt_hold_camera_steady
                    else
                        R.string.prompt_point_at_an_object
                )
                // On the auto-search path only the detecting states run the preview; CONFIRMED,
                // SEARCHING and SEARCHED all stop it.
                startCameraPreview()
            }
            DetectionWorkflow.State.CONFIRMED -> {
                bottomPromptChip?.visibility = View.VISIBLE
                bottomPromptChip?.setText(R.string.prompt_searching)
                stopCameraPreview()
            }
            DetectionWorkflow.State.SEARCHING -> {
                searchProgressBar?.visibility = View.VISIBLE
                bottomPromptChip?.visibility = View.VISIBLE
                bottomPromptChip?.setText(R.string.prompt_searching)
                stopCameraPreview()
            }
            DetectionWorkflow.State.SEARCHED -> {
                bottomPromptChip?.visibility = View.GONE
                stopCameraPreview()
            }
            else -> bottomPromptChip?.visibility = View.GONE
        }

        // E.g. going from SEARCHED with the chip GONE to DETECTING shows the chip and plays the
        // animation, while CONFIRMING to CONFIRMED keeps it visible and plays nothing.
        val shouldPlayPromptChipEnteringAnimation = wasChipHidden && bottomPromptChip?.visibility == View.VISIBLE
        if (shouldPlayPromptChipEnteringAnimation && bottomPromptAnimator?.isRunning == false) bottomPromptAnimator?.start()
    }

    private fun updateControlsForState(state: DetectionWorkflow.State) {
        val wasPromptChipHidden = bottomPromptChip?.visibility == View.GONE
        // Unlike the auto-search path, CONFIRMED here keeps the preview running and shows an
        // enabled white search button, while SEARCHING shows it disabled in grey.
        val wasSearchButtonHidden = searchButton != null && searchButton!!.visibility == View.GONE

        searchProgressBar?.visibility = View.GONE
        when (state) {
            DetectionWorkflow.State.DETECTING, DetectionWorkflow.State.DETECTED, DetectionWorkflow.State.CONFIRMING -> {
                bottomPromptChip?.visibility = View.VISIBLE
                bottomPromptChip?.setText(R.string.prompt_point_at_an_object)
                searchButton?.visibility = View.GONE
                startCameraPreview()
            }
            DetectionWorkflow.State.CONFIRMED -> {
                bottomPromptChip?.visibility = View.GONE
                searchButton?.visibility = View.VISIBLE
                searchButton?.isEnabled = true
                searchButton?.setBackgroundColor(Color.WHITE)
                startCameraPreview()
            }
            DetectionWorkflow.State.SEARCHING -> {
                bottomPromptChip?.visibility = View.GONE
                searchButton?.visibility = View.VISIBLE
                searchButton?.isEnabled = false
                searchButton?.setBackgroundColor(Color.GRAY)
                // The progress bar is shown only while searching; every state change first hides
                // it.
                searchProgressBar!!.visibility = View.VISIBLE
                stopCameraPreview()
            }
            DetectionWorkflow.State.SEARCHED -> {
                bottomPromptChip?.visibility = View.GONE
                searchButton?.visibility = View.GONE
                stopCameraPreview()
            }
            else -> {
                bottomPromptChip?.visibility = View.GONE
                searchButton?.visibility = View.GONE
            }
        }

        val shouldPlayPromptChipEnteringAnimation = wasPromptChipHidden && bottomPromptChip?.visibility == View.VISIBLE
        if (shouldPlayPromptChipEnteringAnimation && bottomPromptAnimator?.isRunning == false) bottomPromptAnimator?.start()
        // The search button animation follows the same rule: it plays only when the button goes
        // from GONE to VISIBLE and the animator is not already running.
        val shouldPlaySearchButtonEnteringAnimation = wasSearchButtonHidden && searchButton?.visibility == View.VISIBLE
        if (shouldPlaySearchButtonEnteringAnimation && searchButtonAnimator?.isRunning == false) searchButtonAnimator?.start()
    }
}
