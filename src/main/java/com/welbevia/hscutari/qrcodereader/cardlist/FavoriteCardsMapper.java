/*
 * Identity function for Transformations.map in CardViewModel: the favorites list passes through
 * unchanged, so favorites mirrors the repository's list.
 */
package com.welbevia.hscutari.qrcodereader.cardlist;

import androidx.arch.core.util.Function;

import com.welbevia.hscutari.qrcodereader.model.Card;

import java.util.List;

final class FavoriteCardsMapper implements Function<List<Card>, List<Card>> {
   public static final FavoriteCardsMapper INSTANCE = new FavoriteCardsMapper();

   @Override
   public List<Card> apply(List<Card> favorites) {
      return favorites;
   }
}
