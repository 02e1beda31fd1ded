/*
 * Holds one highlight entry for a card as a plain mutable record with no logic of its own. The
 * constructor takes every field at once, and each field also has a getter and a setter. Nothing is
 * validated, so callers must handle null strings and any int values themselves.
 */
package com.welbevia.hscutari.qrcodereader.model;

public final class CardHighlights {
   private long id;
   private String cardName;
   private String date;
   /**
    * The changed, max and min values are kept as text, so any number formatting or comparison is
    * done by the caller.
    */
   private String valueChanged;
   private String maxValue;
   private String minValue;
   private String goLink;
   /**
    * The type, sign and group ints are stored as given with no range check, so their meaning comes
    * from whichever code reads them.
    */
   private int type;
   private int sign;
   private int group;

   /**
    * Stores every argument exactly as passed, nulls included; there is no default and no check on
    * any field.
    */
   public CardHighlights(long id, String cardName, String date, String valueChanged, String maxValue, String minValue, String goLink, int type, int sign, int group) {
      super();
      this.id = id;
      this.cardName = cardName;
      this.date = date;
      this.valueChanged = valueChanged;
      this.maxValue = maxValue;
      this.minValue = minValue;
      this.goLink = goLink;
      this.type = type;
      this.sign = sign;
      this.group = group;
   }

   public final String getCardName() {
      return this.cardName;
   }

   public final String getDate() {
      return this.date;
   }

   public final String getGoLink() {
      return this.goLink;
   }

   public final int getGroup() {
      return this.group;
   }

   public final long getId() {
      return this.id;
   }

   public final String getMaxValue() {
      return this.maxValue;
   }

   public final String getMinValue() {
      return this.minValue;
   }

   public final int getSign() {
      return this.sign;
   }

   public final int getType() {
      return this.type;
   }

   public final String getValueChanged() {
      return this.valueChanged;
   }

   public final void setCardName(String cardName) {
      this.cardName = cardName;
   }

   public final void setDate(String date) {
      this.date = date;
   }

   public final void setGoLink(String goLink) {
      this.goLink = goLink;
   }

   public final void setGroup(int group) {
      this.group = group;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setMaxValue(String maxValue) {
      this.maxValue = maxValue;
   }

   public final void setMinValue(String minValue) {
      this.minValue = minValue;
   }

   public final void setSign(int sign) {
      this.sign = sign;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setValueChanged(String valueChanged) {
      this.valueChanged = valueChanged;
   }
}
