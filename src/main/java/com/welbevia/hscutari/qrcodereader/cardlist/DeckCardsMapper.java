/*
 * Identity function for Transformations.map in CardViewModel: the deck list passes through
 * unchanged, so deckCards mirrors the repository's list.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.List;

final class DeckCardsMapper implements Function<List<Card>, List<Card>> {
   public static final DeckCardsMapper INSTANCE = new DeckCardsMapper();

   @Override
   public List<Card> apply(List<Card> deck) {
      return deck;
   }
}
