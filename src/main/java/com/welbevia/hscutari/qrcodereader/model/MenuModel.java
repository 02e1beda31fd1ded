/*
 * Describes one menu entry as a mutable record: an int type, image and color, plus a name and a
 * description. It is built in one constructor call and changed through setters.
 */
package com.welbevia.hscutari.qrcodereader.model;

public final class MenuModel {
   private int type;
   private int image;
   private int color;
   private String name;
   private String description;

   /**
    * The three ints are stored with no range check, and neither name nor description is checked
    * for null.
    */
   public MenuModel(int type, int image, int color, String name, String description) {
      super();
      this.type = type;
      this.image = image;
      this.color = color;
      this.name = name;
      this.description = description;
   }

   public final int getColor() {
      return this.color;
   }

   public final String getDescription() {
      return this.description;
   }

   public final int getImage() {
      return this.image;
   }

   public final String getName() {
      return this.name;
   }

   public final int getType() {
      return this.type;
   }

   public final void setColor(int color) {
      this.color = color;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setImage(int image) {
      this.image = image;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setType(int type) {
      this.type = type;
   }
}
