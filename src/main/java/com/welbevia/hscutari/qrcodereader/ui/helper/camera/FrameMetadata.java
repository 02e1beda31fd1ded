package com.welbevia.hscutari.qrcodereader.ui.helper.camera;

/**
 * Dados de um frame da camera: largura e altura do buffer NV21 e a rotação (graus) que o deixa em pé
 */
public final class FrameMetadata
{
    // #################################### FIELDS
    private final int width;
    private final int height;
    private final int rotation;


    // #################################### CONSTRUCTORS
    public FrameMetadata(int width, int height, int rotation)
    {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }


    // #################################### GETTER / SETTER
    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getRotation()
    {
        return rotation;
    }
}
