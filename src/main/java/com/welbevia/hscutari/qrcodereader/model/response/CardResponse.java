package com.welbevia.hscutari.qrcodereader.model.response;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de resposta de vários cards
 **/
public final class CardResponse
{
    // #################################### FIELDS
    private final List<Card> cards = new ArrayList<>();


    // #################################### GETTER / SETTER
    public final List<Card> getCards()
    {
        // Returns the list itself, not a copy, so callers that add or remove cards change this
        // response.
        return cards;
    }
}
