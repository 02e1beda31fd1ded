/*
 * Pairs an id with a card's name in two text forms, as a mutable record built in one constructor
 * call and changed through setters, with no validation.
 */
package com.welbevia.hscutari.qrcodereader.model;

public final class CardName {
   private long id;
   private String cardPt;
   private String cardEn;

   public CardName(long id, String cardPt, String cardEn) {
      super();
      this.id = id;
      this.cardPt = cardPt;
      this.cardEn = cardEn;
   }

   public final String getCardEn() {
      return this.cardEn;
   }

   public final String getCardPt() {
      return this.cardPt;
   }

   public final long getId() {
      return this.id;
   }

   public final void setCardEn(String cardEn) {
      this.cardEn = cardEn;
   }

   public final void setCardPt(String cardPt) {
      this.cardPt = cardPt;
   }

   public final void setId(long id) {
      this.id = id;
   }
}
