/*
 * Bridges Camera.PreviewCallback to a two-argument Kotlin function, passing each preview frame's
 * bytes and camera to it.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import android.hardware.Camera;

import kotlin.jvm.functions.Function2;

/**
 * Adapta uma função de dois argumentos para Camera.PreviewCallback
 */

final class PreviewCallbackAdapter implements Camera.PreviewCallback
{
    private final Function2 callback;

    PreviewCallbackAdapter(Function2 callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera)
    {
        // Whatever value invoke returns is ignored.
        this.callback.invoke(data, camera);
    }
}
