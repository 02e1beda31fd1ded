/*
 * Draws a list of OverlayGraphic objects on top of the camera preview. Graphics are added and
 * cleared under a lock from any thread and drawn during onDraw. setCameraInfo records the preview
 * size with width and height swapped in portrait. onDraw turns that size into scale factors, which
 * graphics use through scaleX, scaleY and translateRect to map preview coordinates to view pixels.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.common.images.Size;
import com.welbevia.hscutari.qrcodereader.utils.display.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Classe view que renderiza uma série de overlay graphics sobre a preview da camera
 * Cada graphic object é implementado estendendo a classe OverlayGraphic com o metodo draw
 */
public final class GraphicOverlay extends View
{
    // #################################### FIELDS
    private final Object lock = new Object();
    /**
     * Preview size in display orientation; zero until setCameraInfo receives a size, and scaling
     * is not recalculated while either value is zero.
     */
    private int previewWidth;
    /**
     * Both factors start at 1, so coordinates pass through unchanged until preview dimensions are
     * known.
     */
    private float widthScaleFactor;
    private int previewHeight;
    private float heightScaleFactor;
    private final ArrayList<OverlayGraphic> graphics;


    // #################################### CONSTRUCTORS
    public GraphicOverlay(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.widthScaleFactor = 1.f;
        this.heightScaleFactor = 1.f;
        this.graphics = new ArrayList<>();
    }


    // #################################### METHODS
    public final void clear()
    {
        synchronized (this.lock)
        {
            this.graphics.clear();
        }
        // postInvalidate can be called from any thread, so clearing schedules a redraw that
        // removes old graphics from the screen.
        this.postInvalidate();
    }

    public final void addGraphic(OverlayGraphic graphic)
    {
        synchronized (this.lock)
        {
            // No redraw is requested here, so a new graphic appears on the next invalidation of
            // the view.
            this.graphics.add(graphic);
        }
    }


    // #################################### LIFECYCLE METHODS
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if ((this.previewWidth > 0) && (this.previewHeight > 0))
        {
            // For example, a 1080x1920 view over a portrait-adjusted 720x1280 preview gives
            // factors of 1.5 and 1.5.
            this.widthScaleFactor = ((float) this.getWidth()) / (float) this.previewWidth;
            this.heightScaleFactor = ((float) this.getHeight()) / (float) this.previewHeight;
        }

        // Holding the lock while drawing keeps addGraphic and clear from changing the list during
        // iteration.
        synchronized (this.lock)
        {
            Iterator iterator = this.graphics.iterator();
            while (iterator.hasNext())
            {
                GraphicOverlay.OverlayGraphic elemento = (OverlayGraphic) iterator.next();
                elemento.draw(canvas);
            }
        }
    }


    // #################################### AUXILIAR METHODS
    public final float scaleX(float horizontal)
    {
        return horizontal * this.widthScaleFactor;
    }

    public final float scaleY(float vertical)
    {
        return vertical * this.heightScaleFactor;
    }

    public final RectF translateRect(Rect rect)
    {
        // With factors of 1.5, a rect (100, 200, 300, 400) becomes (150, 300, 450, 600).
        return new RectF(this.scaleX((float) rect.left), this.scaleY((float) rect.top), this.scaleX(
                (float) rect.right), this.scaleY((float) rect.bottom));
    }

    /**
     * Set dimensao da imagem em tempo real usada para informação de imagem
     */
    public final void setCameraInfo(CameraSource cameraSource)
    {
        Size size = cameraSource.getPreviewSize();
        // A null size leaves the previous dimensions and scale factors as they were.
        if (size != null)
        {
            // Swapped in portrait to match how CameraSourcePreview computes its aspect ratio, so
            // overlay and preview scale alike.
            if (DisplayUtils.INSTANCE.isPortraitMode(this.getContext()))
            {
                this.previewWidth = size.getHeight();
                this.previewHeight = size.getWidth();
            }
            else
            {
                this.previewWidth = size.getWidth();
                this.previewHeight = size.getHeight();
            }
        }
    }


    // #################################### NESTED CLASS
    public abstract static class OverlayGraphic
    {
        // #################################### FIELDS
        private final Context context;
        private final GraphicOverlay overlay;


        // #################################### CONSTRUCTORS
        protected OverlayGraphic(final GraphicOverlay overlay)
        {
            // The overlay is kept so subclasses can reach its scaling methods while drawing.
            this.overlay = overlay;
            Context context = this.overlay.getContext();
            this.context = context;
        }


        // #################################### GETTER / SETTER
        protected final Context getContext()
        {
            return context;
        }

        protected final GraphicOverlay getOverlay()
        {
            return overlay;
        }


        // #################################### METHODS
        public abstract void draw(Canvas canvas);
    }
}
