/*
 * Hosts a SurfaceView for the camera preview and lays its children out to match the preview's
 * aspect ratio. The camera is started only when two shared flags agree: start() sets
 * startRequested, and the surface callback sets surfaceReady. Whichever event comes last (start,
 * surface creation or a layout pass) calls startCameraIfReady, which starts the source, passes its
 * preview size to the overlay and clears the request. The started source's preview size then
 * drives the next layout pass.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.images.Size;
import com.welbevia.hscutari.qrcodereader.R;
import com.welbevia.hscutari.qrcodereader.utils.display.DisplayUtils;

import java.io.IOException;

/**
 * Classe view (FrameLayout com uma SurfaceView) para mostrar a imagem da camera
 * Representa e controla a camera
 */

public final class CameraSourcePreview extends FrameLayout
{
    // #################################### FIELDS
    private final SurfaceView surfaceView;
    /**
     * Set by start() and cleared by stop(); null means no camera is attached.
     */
    private CameraSource cameraSource;
    private GraphicOverlay overlay;
    /**
     * Stays true until the camera is actually started, so a request made before the surface exists
     * is carried out later.
     */
    private boolean startRequested;
    private boolean surfaceReady;
    /**
     * Last known preview size, kept even when the source later reports none, so layout does not
     * fall back to the view's own ratio.
     */
    private Size previewSize;


    // #################################### CONSTRUCTORS
    public CameraSourcePreview(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        SurfaceView surfaceView = new SurfaceView(context);
        // The callback is registered at construction so surfaceCreated cannot fire before
        // surfaceReady can be tracked.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        this.addView(surfaceView);
        this.surfaceView = surfaceView;
    }


    // #################################### LIFECYCLE METHODS
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Looked up by id among the inflated children; stays null if the layout has no such view,
        // and the overlay steps in startCameraIfReady are then skipped.
        this.overlay = this.findViewById(R.id.camera_preview_graphic_overlay);
    }

    /**
     * Inicial camera source após medição da tela ou a salvar o estado da instancia
     * Descobre a altura do preview do qual as camera virtuais são necessarias para os tamanhos requeridos
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int width = right - left;
        int height = bottom - top;

        CameraSource currentSource = this.cameraSource;
        if (currentSource != null)
        {
            Size size = currentSource.getPreviewSize();
            if (size != null)
            {
                this.previewSize = size;
            }
        }

        float previewSizeRatio;
        Size size = this.previewSize;
        if (size != null)
        {
            float previewWidth;
            int previewHeight;
            // Camera sizes are given in landscape, so in portrait the dimensions are swapped; a
            // 1280x720 preview gives a ratio of 720/1280 = 0.5625.
            if (DisplayUtils.INSTANCE.isPortraitMode(this.getContext()))
            {
                previewWidth = size.getHeight();
                previewHeight = size.getWidth();
            }
            else
            {
                previewWidth = size.getWidth();
                previewHeight = size.getHeight();
            }
            previewSizeRatio = previewWidth / previewHeight;
        }
        else
        {
            // With no preview size known, the view's own ratio is used, so the computed height
            // matches the view's height and the children fill it.
            previewSizeRatio = (float) width / height;
        }

        // For example, width 1080 at ratio 0.5625 gives 1080 / 0.5625 = 1920.
        int layoutHeight = (int) (width / previewSizeRatio);
        if (layoutHeight <= height)
        {
            // The preview fits, so every child is placed at the top with the full width and the
            // computed height, leaving any extra space below.
            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; i++)
            {
                View currentView = this.getChildAt(i);
                currentView.layout(0, 0, width, layoutHeight);
            }
        }
        else
        {
            // Recorta a preview verticalmente; o overlay estático mantém o tamanho da view
            int excessHeight = (layoutHeight - height) / 2;

            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; i++)
            {
                View childView = this.getChildAt(i);
                if (childView.getId() != R.id.static_overlay_container)
                {
                    // With view height 1600 and layoutHeight 1920, excessHeight is 160 and the
                    // child spans -160 to 1760, centering the crop.
                    childView.layout(0, -excessHeight, width, height + excessHeight);
                }
                else
                {
                    childView.layout(0, 0, width, height);
                }
            }
        }

        try
        {
            // Layout passes also retry the start; after a successful start the flag is cleared, so
            // later layouts do nothing here.
            this.startCameraIfReady();
        }
        catch (IOException e)
        {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }


    // #################################### METHODS
    public final void start(CameraSource cameraSource) throws IOException
    {
        // The source is stored and the request set before trying, so that if the surface is not
        // ready yet, surfaceCreated or the next layout completes the start.
        this.cameraSource = cameraSource;
        this.startRequested = true;
        this.startCameraIfReady();
    }

    public final void stop()
    {
        if (this.cameraSource != null)
        {
            // Releases the source, then drops the reference and any pending request, so a later
            // start() needs a new source.
            this.cameraSource.release();
            this.cameraSource = null;
            this.startRequested = false;
        }
    }


    // #################################### AUXILIAR METHODS
    /**
     * Cria camera source se a surface esta disponivel, abre se também solicitada.
     */
    private void startCameraIfReady() throws IOException
    {
        // Both conditions are required, because starting without a surface has no holder to draw
        // into.
        if (this.startRequested && this.surfaceReady)
        {
            if (this.cameraSource != null)
            {
                SurfaceHolder holder = this.surfaceView.getHolder();
                this.cameraSource.start(holder);
            }
            // Forces onLayout to run again so children are resized using the started source's
            // preview size.
            this.requestLayout();

            if (this.overlay != null)
            {
                CameraSource currentSource = this.cameraSource;
                if (currentSource != null)
                {
                    // The overlay gets the preview dimensions for its scale factors, and is then
                    // cleared so graphics from an earlier session are not shown.
                    this.overlay.setCameraInfo(currentSource);
                }
                this.overlay.clear();
            }
            this.startRequested = false;
        }
    }


    // #################################### NESTED CLASS
    //Acompanha a disponibilidade da surface da preview
    private final class SurfaceCallback implements SurfaceHolder.Callback
    {
        @Override
        public void surfaceCreated(final SurfaceHolder surface)
        {
            // The flag is set before the start attempt so startCameraIfReady sees the surface as
            // available.
            surfaceReady = true;
            try
            {
                startCameraIfReady();
            }
            catch (IOException e)
            {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder surface)
        {
            // Only the flag is cleared; the camera source stays attached until stop() is called.
            surfaceReady = false;
        }

        /**
         * Size changes are ignored here because sizing is handled in onLayout.
         */
        @Override
        public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height)
        {
        }
    }
}
