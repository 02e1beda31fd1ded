package com.welbevia.hscutari.qrcodereader.ui.helper.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's compiler makes GlideApp and GlideRequest from it.
 */
@GlideModule
public final class QrGlideModule extends AppGlideModule {
}
