/*
 * Carries a card's names, its collection details, its number and its rarity as a mutable record.
 * Every field is set by the one constructor and can later be replaced through its setter. No field
 * is checked, so any of the strings may be null.
 */
package com.welbevia.hscutari.qrcodereader.model;

public final class CardTranslation {
   private long id;
   private String ptName;
   private String enName;
   private String collectionName;
   private String collectionSigla;
   /**
    * The card number and the collection total are strings, not ints, so values that are not
    * numeric pass through unchanged and no arithmetic happens here.
    */
   private String cardNumber;
   private String totalCardsCollection;
   private String rarity;

   /**
    * Copies each argument straight into its field in the order given; mixing up two adjacent
    * String arguments compiles without error, so callers must keep the order.
    */
   public CardTranslation(long id, String ptName, String enName, String collectionName, String collectionSigla, String cardNumber, String totalCardsCollection, String rarity) {
      super();
      this.id = id;
      this.ptName = ptName;
      this.enName = enName;
      this.collectionName = collectionName;
      this.collectionSigla = collectionSigla;
      this.cardNumber = cardNumber;
      this.totalCardsCollection = totalCardsCollection;
      this.rarity = rarity;
   }

   public final String getCardNumber() {
      return this.cardNumber;
   }

   public final String getCollectionName() {
      return this.collectionName;
   }

   public final String getCollectionSigla() {
      return this.collectionSigla;
   }

   public final String getEnName() {
      return this.enName;
   }

   public final long getId() {
      return this.id;
   }

   public final String getPtName() {
      return this.ptName;
   }

   public final String getRarity() {
      return this.rarity;
   }

   public final String getTotalCardsCollection() {
      return this.totalCardsCollection;
   }

   public final void setCardNumber(String cardNumber) {
      this.cardNumber = cardNumber;
   }

   public final void setCollectionName(String collectionName) {
      this.collectionName = collectionName;
   }

   public final void setCollectionSigla(String collectionSigla) {
      this.collectionSigla = collectionSigla;
   }

   public final void setEnName(String enName) {
      this.enName = enName;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setPtName(String ptName) {
      this.ptName = ptName;
   }

   public final void setRarity(String rarity) {
      this.rarity = rarity;
   }

   public final void setTotalCardsCollection(String totalCardsCollection) {
      this.totalCardsCollection = totalCardsCollection;
   }
}
