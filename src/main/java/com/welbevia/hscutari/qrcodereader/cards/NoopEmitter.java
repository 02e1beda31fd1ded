package com.welbevia.hscutari.qrcodereader.cards;

import f.n.c.k;

/**
 * Used by syncSets when no fetch is due; emits nothing itself.
 */
final class NoopEmitter<T> implements d.b.h_2<T> {
    public static final NoopEmitter INSTANCE = new NoopEmitter<>();

    NoopEmitter() {
    }

    @Override
    public final void a(d.b.g_2<T> it) {
        k.b(it, "it");
    }
}
