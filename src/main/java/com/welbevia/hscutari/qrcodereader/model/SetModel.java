/*
 * Describes one card set: fixed catalogue details together with mutable download and processing
 * state. The catalogue fields are final and only have getters, while download state, item count,
 * offline and processed flags and the collection id can be changed after construction. A second
 * constructor fills chosen arguments with defaults and then delegates to the main one.
 * SetsViewModel writes the download state through its setter before saving the set.
 */
package com.welbevia.hscutari.qrcodereader.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetModel {
   /**
    * The fields from id through updatedAt are final, so changing any catalogue detail means
    * building a new SetModel.
    */
   private final long id;
   private final String code;
   private final String ptcgoCode;
   private final String name;
   private final String series;
   private final Integer totalCards;
   private final Boolean standardLegal;
   private final Boolean expandedLegal;
   private final String releaseDate;
   private final String symbolUrl;
   private final String logoUrl;
   private final String updatedAt;
   /**
    * Nullable Integer; null is what the defaults constructor gives when bit 0x1000 is set, and a
    * caller can also store a SyncStatus value here through its setter.
    */
   private Integer downloadState;
   private Integer itemDownload;
   private boolean isOffline;
   private boolean isProcessed;
   /**
    * Plain int that defaults to 0 through bit 0x10000; it can be replaced later through
    * setTcgCollectionId.
    */
   private int tcgCollectionId;

   public SetModel(long id, String code, String ptcgoCode, String name, String series, Integer totalCards, Boolean standardLegal, Boolean expandedLegal, String releaseDate, String symbolUrl, String logoUrl, String updatedAt, Integer downloadState, Integer itemDownload, boolean isOffline, boolean isProcessed, int tcgCollectionId) {
      super();
      this.id = id;
      this.code = code;
      this.ptcgoCode = ptcgoCode;
      this.name = name;
      this.series = series;
      this.totalCards = totalCards;
      this.standardLegal = standardLegal;
      this.expandedLegal = expandedLegal;
      this.releaseDate = releaseDate;
      this.symbolUrl = symbolUrl;
      this.logoUrl = logoUrl;
      this.updatedAt = updatedAt;
      this.downloadState = downloadState;
      this.itemDownload = itemDownload;
      this.isOffline = isOffline;
      this.isProcessed = isProcessed;
      this.tcgCollectionId = tcgCollectionId;
   }

   // each bit set in defaultsMask replaces the matching argument with its default
   public SetModel(long id, String code, String ptcgoCode, String name, String series, Integer totalCards, Boolean standardLegal, Boolean expandedLegal, String releaseDate, String symbolUrl, String logoUrl, String updatedAt, Integer downloadState, Integer itemDownload, boolean isOffline, boolean isProcessed, int tcgCollectionId, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 0x1 is never tested, so id always passes through. Strings fall back to an empty
      // string, totalCards to 0, the two legal flags to false, downloadState and itemDownload to
      // null, the boolean flags to false and tcgCollectionId to 0. For example, a mask of 0x1002
      // gives an empty code and a null downloadState, while every other argument is kept as
      // passed.
      this(id, (defaultsMask & 2) != 0 ? "" : code, (defaultsMask & 4) != 0 ? "" : ptcgoCode,
            (defaultsMask & 8) != 0 ? "" : name, (defaultsMask & 0x10) != 0 ? "" : series,
            (defaultsMask & 0x20) != 0 ? Integer.valueOf(0) : totalCards,
            (defaultsMask & 0x40) != 0 ? Boolean.valueOf(false) : standardLegal,
            (defaultsMask & 0x80) != 0 ? Boolean.valueOf(false) : expandedLegal,
            (defaultsMask & 0x100) != 0 ? "" : releaseDate, (defaultsMask & 0x200) != 0 ? "" : symbolUrl,
            (defaultsMask & 0x400) != 0 ? "" : logoUrl, (defaultsMask & 0x800) != 0 ? "" : updatedAt,
            (defaultsMask & 0x1000) != 0 ? null : downloadState, (defaultsMask & 0x2000) != 0 ? null : itemDownload,
            (defaultsMask & 0x4000) != 0 ? false : isOffline, (0x8000 & defaultsMask) != 0 ? false : isProcessed,
            (defaultsMask & 0x10000) != 0 ? 0 : tcgCollectionId);
   }

   public final String getCode() {
      return this.code;
   }

   public final Integer getDownloadState() {
      return this.downloadState;
   }

   public final Boolean getExpandedLegal() {
      return this.expandedLegal;
   }

   public final long getId() {
      return this.id;
   }

   public final Integer getItemDownload() {
      return this.itemDownload;
   }

   public final String getLogoUrl() {
      return this.logoUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPtcgoCode() {
      return this.ptcgoCode;
   }

   public final String getReleaseDate() {
      return this.releaseDate;
   }

   public final String getSeries() {
      return this.series;
   }

   public final Boolean getStandardLegal() {
      return this.standardLegal;
   }

   public final String getSymbolUrl() {
      return this.symbolUrl;
   }

   public final int getTcgCollectionId() {
      return this.tcgCollectionId;
   }

   public final Integer getTotalCards() {
      return this.totalCards;
   }

   public final String getUpdatedAt() {
      return this.updatedAt;
   }

   public final boolean isOffline() {
      return this.isOffline;
   }

   public final boolean isProcessed() {
      return this.isProcessed;
   }

   /**
    * Mutable and not synchronized, so if several threads set it, the last write wins.
    */
   public final void setDownloadState(Integer downloadState) {
      this.downloadState = downloadState;
   }

   public final void setItemDownload(Integer itemDownload) {
      this.itemDownload = itemDownload;
   }

   public final void setOffline(boolean isOffline) {
      this.isOffline = isOffline;
   }

   public final void setProcessed(boolean isProcessed) {
      this.isProcessed = isProcessed;
   }

   public final void setTcgCollectionId(int tcgCollectionId) {
      this.tcgCollectionId = tcgCollectionId;
   }
}
