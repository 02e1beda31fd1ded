/*
 * Defines the app's SQLite database through Room: ten tables, Files, Card, Control,
 * TextRecognized, CardHighlights, CardTranslation, SetModel, CardName, Market and TCGToken,
 * together with their indices and one lazily built DAO object per table. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SupportSQLiteOpenHelper. Room then calls the delegate
 * to create, drop, validate and open the schema, whose version is 13. createInvalidationTracker
 * registers the same ten table names for change tracking. clearAllTables empties every table in
 * one transaction. The DAO getters share one lock, the database instance, so each DAO object is
 * built once and reused.
 */
package com.welbevia.hscutari.qrcodereader.core.data;

import androidx.room.RoomOpenHelper;

import com.welbevia.hscutari.qrcodereader.core.data.dao.CardDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardHighlightsDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardHighlightsDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardNameDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardNameDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardTranslationDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.CardTranslationDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.ControlDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.ControlDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.FilesDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.FilesDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.MarketDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.MarketDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.SetModelDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.SetModelDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TCGTokenDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TCGTokenDaoImpl;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TextRecognizedDao;
import com.welbevia.hscutari.qrcodereader.core.data.dao.TextRecognizedDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room subclass of QrDatabase that supplies the open helper, the invalidation tracker, table
 * clearing and the ten DAO getters. Each DAO field is volatile and written only under
 * synchronized(this), which the double-checked getters below depend on.
 */
public final class QrDatabase_Impl extends QrDatabase {
  /**
   * Holds the CardDao instance. getCardDao sets it on first use and returns it from then on.
   */
  private volatile CardDao fileDao;

  /**
   * Holds the SetModelDao instance, built by getSetModelDao.
   */
  private volatile SetModelDao translationDao;

  /**
   * Holds the CardTranslationDao instance, built by getCardTranslationDao.
   */
  private volatile CardTranslationDao marketDao;

  /**
   * Holds the CardNameDao instance, built by getCardNameDao.
   */
  private volatile CardNameDao setModelDao;

  /**
   * Holds the MarketDao instance, built by getMarketDao.
   */
  private volatile MarketDao cardNameDao;

  /**
   * Holds the FilesDao instance, built by getFilesDao.
   */
  private volatile FilesDao cardDao;

  /**
   * Holds the ControlDao instance, built by getControlDao.
   */
  private volatile ControlDao textRecognizedDao;

  /**
   * Holds the TextRecognizedDao instance, built by getTextRecognizedDao.
   */
  private volatile TextRecognizedDao tokenDao;

  /**
   * Holds the CardHighlightsDao instance, built by getCardHighlightsDao.
   */
  private volatile CardHighlightsDao highlightDao;

  /**
   * Holds the TCGTokenDao instance, built by getTcgTokenDao.
   */
  private volatile TCGTokenDao controlDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room opens the database through. The anonymous
   * delegate below holds every schema step, and the helper only calls into it when the database is
   * created, upgraded or opened.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 13 passed to the Delegate is the schema version. Changing any table below without
    // raising it leaves existing installs failing validation. The two strings after the delegate
    // are the identity hash that RoomOpenHelper compares with room_master_table and its legacy
    // form.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Creates all tables and indices of schema version 13
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // ID is an INTEGER PRIMARY KEY without NOT NULL, so in SQLite it aliases the rowid, and
        // inserting a null ID gets the next rowid assigned.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`ID` INTEGER, `FILE_DATA` TEXT, `SENT` INTEGER NOT NULL, `DATE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Two Files rows with the same FILE_DATA text are rejected by this unique index. Rows
        // whose FILE_DATA is NULL are not, because SQLite treats NULLs as distinct in unique
        // indices.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Files_FILE_DATA` ON `Files` (`FILE_DATA`)");
        // idDb uses AUTOINCREMENT, so SQLite never reuses an idDb, even after rows with the
        // highest value are deleted. Columns declared NOT NULL here must be given a value on every
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`idDb` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `nationalPokedexNumber` TEXT, `imageUrl` TEXT, `imageUrlHiRes` TEXT, `number` TEXT, `rarity` TEXT, `set` TEXT, `selected` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `page` INTEGER NOT NULL, `higherPrice` TEXT, `mediumPrice` TEXT, `lowerPrice` TEXT, `lastPriceUpdate` TEXT, `updated` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `types` TEXT, `weaknesses` TEXT, `setCode` TEXT NOT NULL, `supertype` TEXT NOT NULL, `evolvesFrom` TEXT, `productId` INTEGER NOT NULL, `subtype` TEXT, `hp` TEXT, `attacks` TEXT, `retreatCost` TEXT, `resistances` TEXT)");
        // Each non-null imageUrl may appear on only one Card row. Inserting a second card with the
        // same image URL violates this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_imageUrl` ON `Card` (`imageUrl`)");
        // Uniqueness covers the triple. For example, name "A", set "S" with ids "1" and "2" may
        // coexist, but a second ("A","S","1") may not. A row with any of the three columns NULL
        // never conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_name_set_id` ON `Card` (`name`, `set`, `id`)");
        // id is not the leading column of the composite index above, so queries filtering on id
        // alone cannot use that index. This separate non-unique index serves them and allows
        // duplicate ids.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Card_id` ON `Card` (`id`)");
        // Id has no NOT NULL, unlike most other tables' keys, so onValidateSchema declares it
        // nullable to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Control` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `Content` TEXT, `Type` INTEGER NOT NULL)");
        // The unique index on Type allows at most one Control row per Type value.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Control_Type` ON `Control` (`Type`)");
        // The TextRecognized columns top, left, bottom and right are quoted with backticks because
        // several of them are SQL keywords.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TextRecognized` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `top` INTEGER NOT NULL, `left` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `right` INTEGER NOT NULL, `time` TEXT NOT NULL, `point` TEXT NOT NULL)");
        // Each time string may occur once. Two rows recorded with an identical time value conflict
        // here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TextRecognized_time` ON `TextRecognized` (`time`)");
        // group is a reserved word in SQL, so it must stay backtick-quoted in every statement that
        // names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardHighlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardName` TEXT NOT NULL, `date` TEXT NOT NULL, `valueChanged` TEXT NOT NULL, `maxValue` TEXT NOT NULL, `minValue` TEXT NOT NULL, `goLink` TEXT NOT NULL, `type` INTEGER NOT NULL, `sign` INTEGER NOT NULL, `group` INTEGER NOT NULL)");
        // A CardHighlights row is unique per combination of cardName, type and group. The same
        // card may appear once for each different type and group pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardHighlights_cardName_type_group` ON `CardHighlights` (`cardName`, `type`, `group`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ptName` TEXT NOT NULL, `enName` TEXT NOT NULL, `collectionName` TEXT NOT NULL, `collectionSigla` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `totalCardsCollection` TEXT NOT NULL, `rarity` TEXT NOT NULL)");
        // Each ptName maps to a single CardTranslation row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardTranslation_ptName` ON `CardTranslation` (`ptName`)");
        // SetModel has no index at all, so duplicate codes or names are allowed. The INTEGER
        // columns without NOT NULL may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SetModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `ptcgoCode` TEXT, `name` TEXT, `series` TEXT, `totalCards` INTEGER, `standardLegal` INTEGER, `expandedLegal` INTEGER, `releaseDate` TEXT, `symbolUrl` TEXT, `logoUrl` TEXT, `updatedAt` TEXT, `downloadState` INTEGER, `itemDownload` INTEGER, `isOffline` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL, `tcgCollectionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardPt` TEXT NOT NULL, `cardEn` TEXT NOT NULL)");
        // Together with the index on cardEn below, this keeps CardName one-to-one. No two rows
        // share either a cardPt or a cardEn value.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardName_cardPt` ON `CardName` (`cardPt`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardName_cardEn` ON `CardName` (`cardEn`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Market` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setId` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `cardName` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `link` TEXT NOT NULL, `maxPrice` TEXT NOT NULL, `mediumPrice` TEXT NOT NULL, `minPrice` TEXT NOT NULL, `country` INTEGER)");
        // A plain, non-unique index on the nullable country column. Many Market rows may share a
        // country.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Market_country` ON `Market` (`country`)");
        // TCGToken id is nullable, like Control's, and the table has no unique index, so several
        // token rows can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TCGToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `access_token` TEXT NOT NULL, `token_type` TEXT NOT NULL, `expires_in` TEXT NOT NULL, `expires_date` TEXT NOT NULL)");
        // IF NOT EXISTS here, as on every table, leaves an existing table of a different shape
        // untouched. Only the comparison in onValidateSchema notices such a difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because of INSERT OR REPLACE, the table keeps one row with id 42, and running createAllTables again
        // overwrites it rather than failing. The hash is the same literal as the first string
        // passed to RoomOpenHelper below, so keep the two identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52e4c4402be27230238d6582bc211540')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // No table declares a foreign key (every foreign-key set in onValidateSchema is empty), so
        // the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `Files`");
        _db.execSQL("DROP TABLE IF EXISTS `Card`");
        _db.execSQL("DROP TABLE IF EXISTS `Control`");
        _db.execSQL("DROP TABLE IF EXISTS `TextRecognized`");
        _db.execSQL("DROP TABLE IF EXISTS `CardHighlights`");
        _db.execSQL("DROP TABLE IF EXISTS `CardTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `SetModel`");
        _db.execSQL("DROP TABLE IF EXISTS `CardName`");
        _db.execSQL("DROP TABLE IF EXISTS `Market`");
        _db.execSQL("DROP TABLE IF EXISTS `TCGToken`");
        // mCallbacks may be null, and every callback loop checks for that first. The size is read once
        // before iterating.
        if (QrDatabase_Impl.this.mCallbacks != null) {
          // Each registered callback hears about the destructive migration after every table has
          // been dropped.
          for (int _i = 0, _size = QrDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs each registered callback's onCreate with the freshly created database.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (QrDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = QrDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the database is opened, after creation or migration has finished.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set first so the invalidation tracker and the callbacks that follow work
        // against this open database.
        QrDatabase_Impl.this.mDatabase = _db;
        // Prepares the change-tracking state on this connection before any callback can run
        // queries or observe tables.
        QrDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (QrDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = QrDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen after a migration for this schema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migration steps change tables. The
        // empty shadow-table map in createInvalidationTracker shows this schema declares no FTS
        // tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each map's initial capacity equals the table's column count: 4 here, 29 for Card, 3 for
        // Control, and so on.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFiles = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        // Each column entry mirrors the CREATE TABLE statement in createAllTables. The boolean is true exactly
        // where the column is declared NOT NULL, and the fourth argument is 1 only for the
        // primary-key column. Both places must describe the same table, column for column.
        _columnsFiles.put("ID", new androidx.room.util.TableInfo.Column("ID", "INTEGER", false, 1, null, 1));
        // FILE_DATA is nullable, matching the CREATE statement, where only SENT and DATE carry NOT
        // NULL.
        _columnsFiles.put("FILE_DATA", new androidx.room.util.TableInfo.Column("FILE_DATA", "TEXT", false, 0, null, 1));
        _columnsFiles.put("SENT", new androidx.room.util.TableInfo.Column("SENT", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("DATE", new androidx.room.util.TableInfo.Column("DATE", "TEXT", true, 0, null, 1));
        // Empty because Files declares no foreign keys. A foreign key added to the table must also
        // appear here.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFiles = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // An expected index matches only if its name, its uniqueness flag and its ordered column
        // list all agree with the database.
        _indicesFiles.add(new androidx.room.util.TableInfo.Index("index_Files_FILE_DATA", true, Arrays.asList("FILE_DATA")));
        final androidx.room.util.TableInfo _infoFiles = new androidx.room.util.TableInfo("Files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final androidx.room.util.TableInfo _existingFiles = androidx.room.util.TableInfo.read(_db, "Files");
        // The first mismatching table ends validation at once, so tables after it are not checked
        // in that run.
        if (! _infoFiles.equals(_existingFiles)) {
          // The failure message names the table and its model class and prints both descriptions,
          // so the differing column or index can be spotted by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "Files(com.welbevia.hscutari.qrcodereader.model.Files).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // Card has 29 columns, and all 29 must be listed for the comparison to pass.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCard = new HashMap<String, androidx.room.util.TableInfo.Column>(29);
        // idDb is the only Card column with primary-key position 1. It is NOT NULL because of its
        // AUTOINCREMENT declaration.
        _columnsCard.put("idDb", new androidx.room.util.TableInfo.Column("idDb", "INTEGER", true, 1, null, 1));
        _columnsCard.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCard.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCard.put("nationalPokedexNumber", new androidx.room.util.TableInfo.Column("nationalPokedexNumber", "TEXT", false, 0, null, 1));
        _columnsCard.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsCard.put("imageUrlHiRes", new androidx.room.util.TableInfo.Column("imageUrlHiRes", "TEXT", false, 0, null, 1));
        _columnsCard.put("number", new androidx.room.util.TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsCard.put("rarity", new androidx.room.util.TableInfo.Column("rarity", "TEXT", false, 0, null, 1));
        _columnsCard.put("set", new androidx.room.util.TableInfo.Column("set", "TEXT", false, 0, null, 1));
        // selected, quantity and page are INTEGER NOT NULL, so the database rejects nulls in them.
        _columnsCard.put("selected", new androidx.room.util.TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsCard.put("quantity", new androidx.room.util.TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsCard.put("page", new androidx.room.util.TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        _columnsCard.put("higherPrice", new androidx.room.util.TableInfo.Column("higherPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("mediumPrice", new androidx.room.util.TableInfo.Column("mediumPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("lowerPrice", new androidx.room.util.TableInfo.Column("lowerPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("lastPriceUpdate", new androidx.room.util.TableInfo.Column("lastPriceUpdate", "TEXT", false, 0, null, 1));
        _columnsCard.put("updated", new androidx.room.util.TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsCard.put("favorite", new androidx.room.util.TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsCard.put("types", new androidx.room.util.TableInfo.Column("types", "TEXT", false, 0, null, 1));
        _columnsCard.put("weaknesses", new androidx.room.util.TableInfo.Column("weaknesses", "TEXT", false, 0, null, 1));
        // setCode and supertype are the only TEXT columns in Card declared NOT NULL.
        _columnsCard.put("setCode", new androidx.room.util.TableInfo.Column("setCode", "TEXT", true, 0, null, 1));
        _columnsCard.put("supertype", new androidx.room.util.TableInfo.Column("supertype", "TEXT", true, 0, null, 1));
        _columnsCard.put("evolvesFrom", new androidx.room.util.TableInfo.Column("evolvesFrom", "TEXT", false, 0, null, 1));
        // productId is NOT NULL.
        _columnsCard.put("productId", new androidx.room.util.TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
        _columnsCard.put("subtype", new androidx.room.util.TableInfo.Column("subtype", "TEXT", false, 0, null, 1));
        _columnsCard.put("hp", new androidx.room.util.TableInfo.Column("hp", "TEXT", false, 0, null, 1));
        _columnsCard.put("attacks", new androidx.room.util.TableInfo.Column("attacks", "TEXT", false, 0, null, 1));
        _columnsCard.put("retreatCost", new androidx.room.util.TableInfo.Column("retreatCost", "TEXT", false, 0, null, 1));
        _columnsCard.put("resistances", new androidx.room.util.TableInfo.Column("resistances", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCard = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Card has three indices. Two are unique, and index_Card_id is not.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCard = new HashSet<androidx.room.util.TableInfo.Index>(3);
        _indicesCard.add(new androidx.room.util.TableInfo.Index("index_Card_imageUrl", true, Arrays.asList("imageUrl")));
        _indicesCard.add(new androidx.room.util.TableInfo.Index("index_Card_name_set_id", true, Arrays.asList("name", "set", "id")));
        // The false flag matches the plain CREATE INDEX on id.
        _indicesCard.add(new androidx.room.util.TableInfo.Index("index_Card_id", false, Arrays.asList("id")));
        final androidx.room.util.TableInfo _infoCard = new androidx.room.util.TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        // A missing Card table reads back as an empty description, which also fails the
        // comparison.
        final androidx.room.util.TableInfo _existingCard = androidx.room.util.TableInfo.read(_db, "Card");
        if (! _infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "Card(com.welbevia.hscutari.qrcodereader.model.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsControl = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        // Id is marked nullable (false) while still being primary-key column 1, mirroring the
        // Control CREATE statement.
        _columnsControl.put("Id", new androidx.room.util.TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
        _columnsControl.put("Content", new androidx.room.util.TableInfo.Column("Content", "TEXT", false, 0, null, 1));
        _columnsControl.put("Type", new androidx.room.util.TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysControl = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesControl = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Mirrors the unique Type index, which allows one Control row per Type.
        _indicesControl.add(new androidx.room.util.TableInfo.Index("index_Control_Type", true, Arrays.asList("Type")));
        final androidx.room.util.TableInfo _infoControl = new androidx.room.util.TableInfo("Control", _columnsControl, _foreignKeysControl, _indicesControl);
        final androidx.room.util.TableInfo _existingControl = androidx.room.util.TableInfo.read(_db, "Control");
        if (! _infoControl.equals(_existingControl)) {
          return new RoomOpenHelper.ValidationResult(false, "Control(com.welbevia.hscutari.qrcodereader.model.Control).\n"
                  + " Expected:\n" + _infoControl + "\n"
                  + " Found:\n" + _existingControl);
        }
        // TextRecognized has eight columns, all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTextRecognized = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsTextRecognized.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTextRecognized.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsTextRecognized.put("top", new androidx.room.util.TableInfo.Column("top", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("left", new androidx.room.util.TableInfo.Column("left", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("bottom", new androidx.room.util.TableInfo.Column("bottom", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("right", new androidx.room.util.TableInfo.Column("right", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("time", new androidx.room.util.TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsTextRecognized.put("point", new androidx.room.util.TableInfo.Column("point", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTextRecognized = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTextRecognized = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Expects the unique index on time only.
        _indicesTextRecognized.add(new androidx.room.util.TableInfo.Index("index_TextRecognized_time", true, Arrays.asList("time")));
        final androidx.room.util.TableInfo _infoTextRecognized = new androidx.room.util.TableInfo("TextRecognized", _columnsTextRecognized, _foreignKeysTextRecognized, _indicesTextRecognized);
        final androidx.room.util.TableInfo _existingTextRecognized = androidx.room.util.TableInfo.read(_db, "TextRecognized");
        if (! _infoTextRecognized.equals(_existingTextRecognized)) {
          return new RoomOpenHelper.ValidationResult(false, "TextRecognized(com.welbevia.hscutari.qrcodereader.model.TextRecognized).\n"
                  + " Expected:\n" + _infoTextRecognized + "\n"
                  + " Found:\n" + _existingTextRecognized);
        }
        // CardHighlights has ten columns, all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCardHighlights = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsCardHighlights.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCardHighlights.put("cardName", new androidx.room.util.TableInfo.Column("cardName", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("valueChanged", new androidx.room.util.TableInfo.Column("valueChanged", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("maxValue", new androidx.room.util.TableInfo.Column("maxValue", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("minValue", new androidx.room.util.TableInfo.Column("minValue", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("goLink", new androidx.room.util.TableInfo.Column("goLink", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCardHighlights.put("sign", new androidx.room.util.TableInfo.Column("sign", "INTEGER", true, 0, null, 1));
        // The key here is the unquoted group, since this is a plain map key and not SQL.
        _columnsCardHighlights.put("group", new androidx.room.util.TableInfo.Column("group", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCardHighlights = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCardHighlights = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The column order cardName, type, group must match the CREATE INDEX order, because the
        // comparison treats the list as ordered.
        _indicesCardHighlights.add(new androidx.room.util.TableInfo.Index("index_CardHighlights_cardName_type_group", true, Arrays.asList("cardName", "type", "group")));
        final androidx.room.util.TableInfo _infoCardHighlights = new androidx.room.util.TableInfo("CardHighlights", _columnsCardHighlights, _foreignKeysCardHighlights, _indicesCardHighlights);
        final androidx.room.util.TableInfo _existingCardHighlights = androidx.room.util.TableInfo.read(_db, "CardHighlights");
        if (! _infoCardHighlights.equals(_existingCardHighlights)) {
          return new RoomOpenHelper.ValidationResult(false, "CardHighlights(com.welbevia.hscutari.qrcodereader.model.CardHighlights).\n"
                  + " Expected:\n" + _infoCardHighlights + "\n"
                  + " Found:\n" + _existingCardHighlights);
        }
        // Eight CardTranslation columns, all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCardTranslation = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsCardTranslation.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCardTranslation.put("ptName", new androidx.room.util.TableInfo.Column("ptName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("enName", new androidx.room.util.TableInfo.Column("enName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("collectionName", new androidx.room.util.TableInfo.Column("collectionName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("collectionSigla", new androidx.room.util.TableInfo.Column("collectionSigla", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("cardNumber", new androidx.room.util.TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("totalCardsCollection", new androidx.room.util.TableInfo.Column("totalCardsCollection", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("rarity", new androidx.room.util.TableInfo.Column("rarity", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCardTranslation = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCardTranslation = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Expects exactly the unique ptName index.
        _indicesCardTranslation.add(new androidx.room.util.TableInfo.Index("index_CardTranslation_ptName", true, Arrays.asList("ptName")));
        final androidx.room.util.TableInfo _infoCardTranslation = new androidx.room.util.TableInfo("CardTranslation", _columnsCardTranslation, _foreignKeysCardTranslation, _indicesCardTranslation);
        final androidx.room.util.TableInfo _existingCardTranslation = androidx.room.util.TableInfo.read(_db, "CardTranslation");
        if (! _infoCardTranslation.equals(_existingCardTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "CardTranslation(com.welbevia.hscutari.qrcodereader.model.CardTranslation).\n"
                  + " Expected:\n" + _infoCardTranslation + "\n"
                  + " Found:\n" + _existingCardTranslation);
        }
        // SetModel has 17 columns. Only id, isOffline, isProcessed and tcgCollectionId are NOT
        // NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSetModel = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsSetModel.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSetModel.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("ptcgoCode", new androidx.room.util.TableInfo.Column("ptcgoCode", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("series", new androidx.room.util.TableInfo.Column("series", "TEXT", false, 0, null, 1));
        // totalCards, standardLegal and expandedLegal are nullable INTEGER columns, so they may
        // read back as NULL.
        _columnsSetModel.put("totalCards", new androidx.room.util.TableInfo.Column("totalCards", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("standardLegal", new androidx.room.util.TableInfo.Column("standardLegal", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("expandedLegal", new androidx.room.util.TableInfo.Column("expandedLegal", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("releaseDate", new androidx.room.util.TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("symbolUrl", new androidx.room.util.TableInfo.Column("symbolUrl", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("logoUrl", new androidx.room.util.TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        // downloadState and itemDownload are nullable INTEGERs.
        _columnsSetModel.put("downloadState", new androidx.room.util.TableInfo.Column("downloadState", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("itemDownload", new androidx.room.util.TableInfo.Column("itemDownload", "INTEGER", false, 0, null, 1));
        // isOffline, isProcessed and tcgCollectionId must always hold a value.
        _columnsSetModel.put("isOffline", new androidx.room.util.TableInfo.Column("isOffline", "INTEGER", true, 0, null, 1));
        _columnsSetModel.put("isProcessed", new androidx.room.util.TableInfo.Column("isProcessed", "INTEGER", true, 0, null, 1));
        _columnsSetModel.put("tcgCollectionId", new androidx.room.util.TableInfo.Column("tcgCollectionId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSetModel = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // SetModel and TCGToken expect no indices. An index added to either in createAllTables must be added
        // here too.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSetModel = new HashSet<androidx.room.util.TableInfo.Index>(0);
        // With no foreign keys and no indices expected, this check covers only SetModel's 17
        // columns.
        final androidx.room.util.TableInfo _infoSetModel = new androidx.room.util.TableInfo("SetModel", _columnsSetModel, _foreignKeysSetModel, _indicesSetModel);
        final androidx.room.util.TableInfo _existingSetModel = androidx.room.util.TableInfo.read(_db, "SetModel");
        if (! _infoSetModel.equals(_existingSetModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SetModel(com.welbevia.hscutari.qrcodereader.model.SetModel).\n"
                  + " Expected:\n" + _infoSetModel + "\n"
                  + " Found:\n" + _existingSetModel);
        }
        // CardName has three columns, all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCardName = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsCardName.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCardName.put("cardPt", new androidx.room.util.TableInfo.Column("cardPt", "TEXT", true, 0, null, 1));
        _columnsCardName.put("cardEn", new androidx.room.util.TableInfo.Column("cardEn", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCardName = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Both CardName indices are unique and each covers a single column, which keeps the pt and
        // en names one-to-one.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCardName = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesCardName.add(new androidx.room.util.TableInfo.Index("index_CardName_cardPt", true, Arrays.asList("cardPt")));
        _indicesCardName.add(new androidx.room.util.TableInfo.Index("index_CardName_cardEn", true, Arrays.asList("cardEn")));
        final androidx.room.util.TableInfo _infoCardName = new androidx.room.util.TableInfo("CardName", _columnsCardName, _foreignKeysCardName, _indicesCardName);
        final androidx.room.util.TableInfo _existingCardName = androidx.room.util.TableInfo.read(_db, "CardName");
        if (! _infoCardName.equals(_existingCardName)) {
          return new RoomOpenHelper.ValidationResult(false, "CardName(com.welbevia.hscutari.qrcodereader.model.CardName).\n"
                  + " Expected:\n" + _infoCardName + "\n"
                  + " Found:\n" + _existingCardName);
        }
        // Market has ten columns. Only country is nullable.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMarket = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsMarket.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMarket.put("setId", new androidx.room.util.TableInfo.Column("setId", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("storeName", new androidx.room.util.TableInfo.Column("storeName", "TEXT", true, 0, null, 1));
        _columnsMarket.put("cardName", new androidx.room.util.TableInfo.Column("cardName", "TEXT", true, 0, null, 1));
        _columnsMarket.put("cardNumber", new androidx.room.util.TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1));
        _columnsMarket.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsMarket.put("maxPrice", new androidx.room.util.TableInfo.Column("maxPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("mediumPrice", new androidx.room.util.TableInfo.Column("mediumPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("minPrice", new androidx.room.util.TableInfo.Column("minPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("country", new androidx.room.util.TableInfo.Column("country", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMarket = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMarket = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Non-unique, matching the CREATE INDEX on country.
        _indicesMarket.add(new androidx.room.util.TableInfo.Index("index_Market_country", false, Arrays.asList("country")));
        final androidx.room.util.TableInfo _infoMarket = new androidx.room.util.TableInfo("Market", _columnsMarket, _foreignKeysMarket, _indicesMarket);
        final androidx.room.util.TableInfo _existingMarket = androidx.room.util.TableInfo.read(_db, "Market");
        if (! _infoMarket.equals(_existingMarket)) {
          return new RoomOpenHelper.ValidationResult(false, "Market(com.welbevia.hscutari.qrcodereader.model.Market).\n"
                  + " Expected:\n" + _infoMarket + "\n"
                  + " Found:\n" + _existingMarket);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTCGToken = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // id is nullable (false) but is primary-key column 1, mirroring the TCGToken CREATE
        // statement.
        _columnsTCGToken.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTCGToken.put("access_token", new androidx.room.util.TableInfo.Column("access_token", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("token_type", new androidx.room.util.TableInfo.Column("token_type", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("expires_in", new androidx.room.util.TableInfo.Column("expires_in", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("expires_date", new androidx.room.util.TableInfo.Column("expires_date", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTCGToken = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Empty: TCGToken has no indices, just as SetModel has none.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTCGToken = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTCGToken = new androidx.room.util.TableInfo("TCGToken", _columnsTCGToken, _foreignKeysTCGToken, _indicesTCGToken);
        final androidx.room.util.TableInfo _existingTCGToken = androidx.room.util.TableInfo.read(_db, "TCGToken");
        if (! _infoTCGToken.equals(_existingTCGToken)) {
          return new RoomOpenHelper.ValidationResult(false, "TCGToken(com.welbevia.hscutari.qrcodereader.model.TCGToken).\n"
                  + " Expected:\n" + _infoTCGToken + "\n"
                  + " Found:\n" + _existingTCGToken);
        }
        // Reached only when all ten tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "52e4c4402be27230238d6582bc211540", "335213fc94ca33d7195501d3ec15399a");
    // Configures the underlying SQLite helper with the app context and the database name from
    // Room's configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // The name comes from Room's configuration. A null name gives an in-memory database.
    _sqliteConfigBuilder.name(configuration.name);
    // Passing the RoomOpenHelper as the callback routes SQLite's create, upgrade and open events
    // into the delegate above.
    _sqliteConfigBuilder.callback(openHelper);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration decides the concrete helper implementation. This method
    // returns it without opening the database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that reports which of the ten tables change so that observers can re-query.
   */
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty: there are no FTS shadow tables to map back to their content tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: the schema defines no database views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These ten names must list exactly the tables created in createAllTables and checked in onValidateSchema.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "Files","Card","Control","TextRecognized","CardHighlights","CardTranslation","SetModel","CardName","Market","TCGToken");
  }

  /**
   * Deletes every row from all ten tables but keeps the schema. AUTOINCREMENT counters survive
   * DELETE in SQLite: after clearing Card whose highest idDb was 57, the next insert gets 58.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens or reuses the writable database.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction, so either every table is emptied or, on a failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Files`");
      _db.execSQL("DELETE FROM `Card`");
      _db.execSQL("DELETE FROM `Control`");
      _db.execSQL("DELETE FROM `TextRecognized`");
      _db.execSQL("DELETE FROM `CardHighlights`");
      _db.execSQL("DELETE FROM `CardTranslation`");
      _db.execSQL("DELETE FROM `SetModel`");
      _db.execSQL("DELETE FROM `CardName`");
      _db.execSQL("DELETE FROM `Market`");
      _db.execSQL("DELETE FROM `TCGToken`");
      // Marks the transaction to commit. If any DELETE throws first, endTransaction rolls
      // everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally so the connection is never left inside it, even when a
      // DELETE fails.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies the logged changes into the main database file
      // before VACUUM. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller holds an outer transaction,
      // inTransaction stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronized read returns the existing DAO cheaply. The recheck
   * inside synchronized(this) ensures two racing threads still build only one CardDaoImpl.
   * volatile makes the published reference safe to read without the lock.
   */
  @Override
  public CardDao getCardDao() {
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new CardDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, storing the CardNameDaoImpl in setModelDao.
   */
  @Override
  public CardNameDao getCardNameDao() {
    if (setModelDao != null) {
      return setModelDao;
    } else {
      synchronized(this) {
        if(setModelDao == null) {
          setModelDao = new CardNameDaoImpl(this);
        }
        return setModelDao;
      }
    }
  }

  /**
   * Same pattern, storing the CardTranslationDaoImpl in marketDao.
   */
  @Override
  public CardTranslationDao getCardTranslationDao() {
    if (marketDao != null) {
      return marketDao;
    } else {
      synchronized(this) {
        if(marketDao == null) {
          marketDao = new CardTranslationDaoImpl(this);
        }
        return marketDao;
      }
    }
  }

  /**
   * Same pattern, storing the ControlDaoImpl in textRecognizedDao.
   */
  @Override
  public ControlDao getControlDao() {
    if (textRecognizedDao != null) {
      return textRecognizedDao;
    } else {
      synchronized(this) {
        if(textRecognizedDao == null) {
          textRecognizedDao = new ControlDaoImpl(this);
        }
        return textRecognizedDao;
      }
    }
  }

  /**
   * Same pattern, storing the FilesDaoImpl in cardDao.
   */
  @Override
  public FilesDao getFilesDao() {
    if (cardDao != null) {
      return cardDao;
    } else {
      synchronized(this) {
        if(cardDao == null) {
          cardDao = new FilesDaoImpl(this);
        }
        return cardDao;
      }
    }
  }

  /**
   * Same pattern, storing the CardHighlightsDaoImpl in highlightDao.
   */
  @Override
  public CardHighlightsDao getCardHighlightsDao() {
    if (highlightDao != null) {
      return highlightDao;
    } else {
      synchronized(this) {
        if(highlightDao == null) {
          highlightDao = new CardHighlightsDaoImpl(this);
        }
        return highlightDao;
      }
    }
  }

  /**
   * Same pattern, storing the MarketDaoImpl in cardNameDao.
   */
  @Override
  public MarketDao getMarketDao() {
    if (cardNameDao != null) {
      return cardNameDao;
    } else {
      synchronized(this) {
        if(cardNameDao == null) {
          cardNameDao = new MarketDaoImpl(this);
        }
        return cardNameDao;
      }
    }
  }

  /**
   * Same pattern, storing the SetModelDaoImpl in translationDao.
   */
  @Override
  public SetModelDao getSetModelDao() {
    if (translationDao != null) {
      return translationDao;
    } else {
      synchronized(this) {
        if(translationDao == null) {
          translationDao = new SetModelDaoImpl(this);
        }
        return translationDao;
      }
    }
  }

  /**
   * Same pattern, storing the TCGTokenDaoImpl in controlDao.
   */
  @Override
  public TCGTokenDao getTcgTokenDao() {
    if (controlDao != null) {
      return controlDao;
    } else {
      synchronized(this) {
        if(controlDao == null) {
          controlDao = new TCGTokenDaoImpl(this);
        }
        return controlDao;
      }
    }
  }

  /**
   * Same pattern, storing the TextRecognizedDaoImpl in tokenDao. All ten getters lock on this
   * database object, so they briefly serialize only while a DAO is first created.
   */
  @Override
  public TextRecognizedDao getTextRecognizedDao() {
    if (tokenDao != null) {
      return tokenDao;
    } else {
      synchronized(this) {
        if(tokenDao == null) {
          tokenDao = new TextRecognizedDaoImpl(this);
        }
        return tokenDao;
      }
    }
  }
}
