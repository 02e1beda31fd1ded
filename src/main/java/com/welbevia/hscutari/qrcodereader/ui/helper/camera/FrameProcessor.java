/*
 * Contract for frame processors: process gets a frame buffer, its metadata and an overlay to draw
 * on, and stop ends processing.
 */
package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

import java.nio.ByteBuffer;

/**
 * Interface para processadores de frame
 */
public interface FrameProcessor
{
    // #################################### METHODS
    public void process(ByteBuffer data, FrameMetadata frame, GraphicOverlay overlay);

    public void stop();
}
