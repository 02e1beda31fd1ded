/*
 * Pairs a camera preview size with an optional picture size, both held as Play services Size
 * values. The first constructor converts legacy Camera.Size objects; the second stores given Size
 * values directly.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

/**
 * Util para gerenciar Tamanho da preview da camera e imagem
 */

public final class CameraSizePair
{
    // #################################### FIELDS
    private final Size previewSize;
    private final Size pictureSize;


    // #################################### CONSTRUCTORS
    public CameraSizePair(final Camera.Size previewSize, final Camera.Size pictureSize)
    {
        super();

        this.previewSize = new Size(previewSize.width, previewSize.height);
        // The picture size may be absent and is kept as null, while previewSize is always
        // dereferenced and must be non-null.
        this.pictureSize = pictureSize != null ? new Size(pictureSize.width, pictureSize.height) : null;
    }

    /**
     * Stores both arguments without conversion or null checks, so either getter can return null
     * here.
     */
    public CameraSizePair(final Size previewSize, final Size pictureSize)
    {
        super();

        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }


    // #################################### GETTER / SETTER
    public final Size getPreviewSize()
    {
        return previewSize;
    }

    public final Size getPictureSize()
    {
        return pictureSize;
    }
}
