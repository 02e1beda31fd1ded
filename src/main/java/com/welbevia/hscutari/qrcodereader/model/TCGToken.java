/*
 * Holds an access token response for Gson to fill from JSON. Field names match the JSON keys
 * directly, except the expiry date, which is read from a key with a leading dot. Every string
 * starts out empty, so keys missing from the JSON leave an empty string and not null.
 */
package com.welbevia.hscutari.qrcodereader.model;

import com.google.gson.annotations.SerializedName;

public final class TCGToken {
   /**
    * Stays null unless setId is called, since the field has no initializer.
    */
   private Long id;
   private String access_token = "";
   private String token_type = "";
   /**
    * Kept as text, not parsed into a number, so a caller that needs it for arithmetic must convert
    * it.
    */
   private String expires_in = "";
   /**
    * Gson cannot map a key that starts with a dot onto a Java field name, so this annotation binds
    * the JSON key ".expires" to expires_date.
    */
   @SerializedName(".expires")
   private String expires_date = "";

   public final String getAccess_token() {
      return this.access_token;
   }

   public final String getExpires_date() {
      return this.expires_date;
   }

   public final String getExpires_in() {
      return this.expires_in;
   }

   public final Long getId() {
      return this.id;
   }

   public final String getToken_type() {
      return this.token_type;
   }

   public final void setAccess_token(String access_token) {
      this.access_token = access_token;
   }

   public final void setExpires_date(String expires_date) {
      this.expires_date = expires_date;
   }

   public final void setExpires_in(String expires_in) {
      this.expires_in = expires_in;
   }

   public final void setId(Long id) {
      this.id = id;
   }

   public final void setToken_type(String token_type) {
      this.token_type = token_type;
   }
}
