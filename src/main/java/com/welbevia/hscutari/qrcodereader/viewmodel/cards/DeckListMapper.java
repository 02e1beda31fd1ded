/*
 * CardViewModel uses the single instance as the Transformations.map function for the deck
 * LiveData, so the mapped LiveData carries the same list objects.
 */
package com.welbevia.hscutari.qrcodereader.viewmodel.cards;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.List;

// Identity mapping: hands the list on unchanged.
final class DeckListMapper<I, O> implements Function {

    public static final DeckListMapper INSTANCE = new DeckListMapper();

    @Override
    public final Object apply(Object obj) {
        List it = (List) obj;
        // The result of passThrough is ignored; apply returns its argument, null included.
        passThrough(it);
        return it;
    }

    public final List<Card> passThrough(List<Card> list) {
        return list;
    }
}
