/*
 * CardViewModel uses the single instance as the Transformations.map function for the sets
 * LiveData, so the mapped LiveData carries the same list objects.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import java.util.List;

// Identity mapping: hands the list on unchanged.
final class SetListMapper<I, O> implements Function {


    public static final SetListMapper INSTANCE = new SetListMapper();

    @Override
    public final Object apply(Object obj) {
        List it = (List) obj;
        // The result of passThrough is ignored; apply returns its argument, null included.
        passThrough(it);
        return it;
    }

    public final List<SetModel> passThrough(List<SetModel> list) {
        return list;
    }


}
