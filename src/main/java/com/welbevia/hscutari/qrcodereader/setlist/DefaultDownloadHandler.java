/*
 * The initial download-click callback for SetAdapter, kept as one shared instance. It accepts a
 * SetModel, throws on null and otherwise does nothing.
 */
package com.welbevia.hscutari.qrcodereader.setlist;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultDownloadHandler extends Lambda<Unit> implements Function1<SetModel, Unit> {

    public static final DefaultDownloadHandler INSTANCE = new DefaultDownloadHandler();

    DefaultDownloadHandler() {
        super(1);
    }

    public final void accept(SetModel it) {
        // This null check is the whole effect of a call.
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    @Override
    public Unit invoke(SetModel p1) {
        this.accept(p1);
        return Unit.INSTANCE;
    }

}
