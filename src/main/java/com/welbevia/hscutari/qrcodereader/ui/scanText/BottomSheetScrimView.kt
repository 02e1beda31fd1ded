package com.welbevia.hscutari.qrcodereader.ui.scanText

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed layer behind the results sheet, with the detected object's picture: the picture moves from the
 * object's place in the preview to just above the sheet while the sheet comes up, and then rides on the sheet.
 */
class BottomSheetScrimView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val scrimPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val thumbnailPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val thumbnailHeight = 120 * resources.displayMetrics.density
    private val thumbnailMargin = 16 * resources.displayMetrics.density
    private val thumbnailRect = RectF()
    private var thumbnailBitmap: Bitmap? = null

    /**
     * While the sheet comes up (slideOffset from -1, hidden, to 0, collapsed) the picture moves from
     * [objectRect] to its place above the collapsed sheet.
     */
    fun updateWithObjectRect(bitmap: Bitmap, collapsedStateHeight: Int, slideOffset: Float, objectRect: RectF) {
        thumbnailBitmap = bitmap
        val target = restingRect(bitmap, collapsedStateHeight)
        val fraction = 1 + slideOffset.coerceIn(-1f, 0f)
        thumbnailPaint.alpha = 255
        thumbnailRect.set(
            objectRect.left + (target.left - objectRect.left) * fraction,
            objectRect.top + (target.top - objectRect.top) * fraction,
            objectRect.right + (target.right - objectRect.right) * fraction,
            objectRect.bottom + (target.bottom - objectRect.bottom) * fraction
        )
        invalidate()
    }

    /** The picture keeps its place above the sheet's top edge as the sheet moves. */
    fun updateWithBottomSheet(bitmap: Bitmap, collapsedStateHeight: Int, slideOffset: Float, bottomSheet: View) {
        thumbnailBitmap = bitmap
        thumbnailRect.set(restingRect(bitmap, collapsedStateHeight))
        thumbnailRect.offset(0f, (bottomSheet.top - (height - collapsedStateHeight)).toFloat())
        thumbnailPaint.alpha = if (slideOffset > 0) ((1 - slideOffset) * 255).toInt() else 255
        invalidate()
    }

    /** Where the picture rests above the collapsed sheet, at the left, keeping its aspect ratio. */
    private fun restingRect(bitmap: Bitmap, collapsedStateHeight: Int): RectF {
        val width = thumbnailHeight * bitmap.width / bitmap.height
        val bottom = height - collapsedStateHeight - thumbnailMargin
        return RectF(thumbnailMargin, bottom - thumbnailHeight, thumbnailMargin + width, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
        thumbnailBitmap?.let { canvas.drawBitmap(it, null, thumbnailRect, thumbnailPaint) }
    }
}
