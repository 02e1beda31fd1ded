package com.welbevia.hscutari.qrcodereader.cards;

import android.content.Context;

import com.welbevia.hscutari.qrcodereader.core.data.local.StoreWarmer;

import f.n.c.k;

/**
 * Keeps no state; it only constructs a StoreWarmer and discards it.
 */
public final class LocalStoreInitializer {
    public LocalStoreInitializer(Context context) {
        k.b(context, "context");
        new StoreWarmer(context);
    }
}
