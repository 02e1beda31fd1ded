/*
 * Provides one shared, stateless do-nothing function over menu entries.
 */
package com.welbevia.hscutari.qrcodereader.adapter2;

import com.welbevia.hscutari.qrcodereader.model.MenuModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// Item listener that ignores the given menu entry.
final class NoOpMenuClickListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<MenuModel, Unit> {
    public static final NoOpMenuClickListener INSTANCE = new NoOpMenuClickListener();

    NoOpMenuClickListener() {
        // One is the arity reported to the Kotlin runtime.
        super(1);
    }

    public final void accept(MenuModel menuModel) {
    }

    @Override
    public Unit invoke(MenuModel obj) {
        // Kotlin callers expect a Unit result, so the Unit singleton is returned.
        accept(obj);
        return Unit.INSTANCE;
    }
}
