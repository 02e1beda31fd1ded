/*
 * Models a collection lookup response, holding a results list, an errors list, a total item count
 * and a success flag that callers read through getters. No code here assigns new values to these
 * fields.
 */
package com.welbevia.hscutari.qrcodereader.model.response;

import com.welbevia.hscutari.qrcodereader.model.TCGCollection;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Classe de resposta para Collection
 **/

public final class CollectionResponse
{
    // #################################### FIELDS
    private final List<Object> errors = CollectionsKt.emptyList();
    /**
     * Starts as Kotlin's shared read-only empty list, so adding to it through this getter's result
     * throws instead of storing items.
     */
    private final List<TCGCollection> results = CollectionsKt.emptyList();
    private int totalItems;
    /**
     * Stays false unless the field is written from outside these methods, because there is no
     * setter.
     */
    private boolean success;


    // #################################### GETTER / SETTER
    public final List<Object> getErrors()
    {
        return this.errors;
    }

    public final List<TCGCollection> getResults()
    {
        return this.results;
    }

    public final boolean getSuccess()
    {
        return this.success;
    }

    public final int getTotalItems()
    {
        return this.totalItems;
    }
}
