/*
 * CardViewModel uses the single instance as the Transformations.map function for the set control
 * LiveData, so the mapped LiveData carries the same Control object.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.Control;

// Identity mapping: hands the value on unchanged.
final class SetControlMapper<I, O> implements Function {


    public static final SetControlMapper INSTANCE = new SetControlMapper();

    @Override
    public final Object apply(Object obj) {
        Control it = (Control) obj;
        // The result of passThrough is ignored; apply returns its argument, null included.
        passThrough(it);
        return it;
    }

    public final Control passThrough(Control list) {
        return list;
    }


}
