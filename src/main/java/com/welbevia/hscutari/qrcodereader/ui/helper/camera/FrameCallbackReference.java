/*
 * Wraps a CameraSource.FrameHandler as a two-argument Kotlin function so that calls to
 * invoke(data, camera) reach its setNextFrame. getName, getOwner and getSignature describe the
 * referenced method to Kotlin reflection. The typed invoke does the forwarding and returns Unit.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import android.hardware.Camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Referência de função para setNextFrame, repassa cada frame da camera
 */

final class FrameCallbackReference extends FunctionReference
        implements Function2
{
    FrameCallbackReference(CameraSource.FrameHandler frameHandler)
    {
        // Arity 2 matches the two frame arguments, and the handler becomes the bound receiver read
        // by forwardFrame.
        super(2, frameHandler);
    }

    @Override
    public final String getName()
    {
        return "setNextFrame";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(CameraSource.FrameHandler.class);
    }

    @Override
    public final String getSignature()
    {
        // JVM descriptor of a method taking a byte array and a Camera and returning void, as named
        // by getName and getOwner.
        return "setNextFrame$app_release([BLandroid/hardware/Camera;)V";
    }

    public Unit invoke(byte[] data, Camera camera)
    {
        this.forwardFrame(data, camera);
        return Unit.INSTANCE;
    }

    // FunctionReference is a raw Function, so Function2 is raw here too: this is its invoke.
    @Override
    public Object invoke(Object data, Object camera)
    {
        // Arguments of other types fail the casts with ClassCastException.
        return this.invoke((byte[]) data, (Camera) camera);
    }

    public final void forwardFrame(byte[] data, Camera camera)
    {
        ((CameraSource.FrameHandler) this.receiver).setNextFrame(data, camera);
    }
}
