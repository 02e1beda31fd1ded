package com.welbevia.hscutari.qrcodereader.ui.helper.camera

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.vision.text.TextBlock
import com.welbevia.hscutari.qrcodereader.cards.CardRepository
import com.welbevia.hscutari.qrcodereader.model.Card
import com.welbevia.hscutari.qrcodereader.ui.scanText.result.DetectedObject
import java.util.concurrent.Executors

/**
 * Estado da detecção de cartas: o estado do fluxo, o objeto confirmado e o resultado da busca (cartas, imagem e
 * caixa do objeto).
 */
class DetectionWorkflow(application: Application) : AndroidViewModel(application) {

    enum class State {
        NOT_STARTED, DETECTING, DETECTED, CONFIRMING, CONFIRMED, SEARCHING, SEARCHED
    }

    /** The cards matched to the text of a detected object, with the object's picture and box. */
    class DetectionResult(val boundingBox: Rect, val bitmap: Bitmap, val cards: List<Card>)

    val workflowState = MutableLiveData<State>()
    val detectedObject = MutableLiveData<DetectedObject>()
    val detectionResult = MutableLiveData<DetectionResult>()

    private var running = false
    private val searchExecutor = Executors.newSingleThreadExecutor()
    private val cardRepository by lazy { CardRepository(getApplication(), null) }

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    fun isRunning(): Boolean = running

    /** Callable from the frame processing thread as well: there the state is posted. */
    fun setState(state: State) {
        if (Looper.myLooper() == Looper.getMainLooper()) workflowState.value = state else workflowState.postValue(state)
    }

    /** Matches the recognised text to stored cards off the main thread, then publishes the result. */
    fun onTextRecognized(detectedObject: DetectedObject, text: SparseArray<TextBlock>) {
        setState(State.SEARCHING)
        searchExecutor.execute {
            val cards = cardRepository.recognizeCards(text)
            // The state goes first, so an empty result can set detecting again after it.
            setState(State.SEARCHED)
            detectionResult.postValue(DetectionResult(detectedObject.boundingBox, detectedObject.bitmap, cards))
        }
    }

    override fun onCleared() {
        searchExecutor.shutdown()
    }
}
