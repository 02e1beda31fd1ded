package com.welbevia.hscutari.qrcodereader.core.data;

import androidx.room.l;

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
 * QrDatabase backed by the ten tables below. It creates each DAO lazily and at most once per
 * instance.
 */
public final class QrDatabase_Impl extends QrDatabase {
  /**
   * Despite its name, this field caches the CardDao returned by getCardDao. None of the DAO field
   * names match the type they hold, so go by the declared type and the getter that fills the
   * field.
   */
  private volatile CardDao fileDao;

  /**
   * Holds the SetModelDao and is filled only by getSetModelDao.
   */
  private volatile SetModelDao translationDao;

  /**
   * Holds the CardTranslationDao and is filled only by getCardTranslationDao.
   */
  private volatile CardTranslationDao marketDao;

  /**
   * Holds the CardNameDao and is filled only by getCardNameDao.
   */
  private volatile CardNameDao setModelDao;

  /**
   * Holds the MarketDao and is filled only by getMarketDao.
   */
  private volatile MarketDao cardNameDao;

  /**
   * Holds the FilesDao and is filled only by getFilesDao.
   */
  private volatile FilesDao cardDao;

  /**
   * Holds the ControlDao and is filled only by getControlDao.
   */
  private volatile ControlDao textRecognizedDao;

  /**
   * Holds the TextRecognizedDao and is filled only by getTextRecognizedDao.
   */
  private volatile TextRecognizedDao tokenDao;

  /**
   * Holds the CardHighlightsDao and is filled only by getCardHighlightsDao.
   */
  private volatile CardHighlightsDao highlightDao;

  /**
   * Holds the TCGTokenDao and is filled only by getTcgTokenDao.
   */
  private volatile TCGTokenDao controlDao;

  @Override
  protected b.p.a.c_2 a(androidx.room.a_2 configuration) {
    final l openHelper = new l(configuration, new l.a_2(13) {
      // Creates all tables and indices of schema version 13
      @Override
      public void a(b.p.a.b_2 _db) {
        // Files.ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand out the ID of
        // a deleted highest row again. The tables declared with AUTOINCREMENT never reuse an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`ID` INTEGER, `FILE_DATA` TEXT, `SENT` INTEGER NOT NULL, `DATE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // A second row with the same FILE_DATA is rejected unless the insert carries its own
        // conflict clause. Any number of rows with NULL FILE_DATA are allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Files_FILE_DATA` ON `Files` (`FILE_DATA`)");
        // `set` is an SQL keyword and must stay backquoted in every query on this table. The price
        // columns and lastPriceUpdate are TEXT, so SQL comparisons and ORDER BY on them are
        // lexicographic: '10.00' sorts before '9.50'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`idDb` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `nationalPokedexNumber` TEXT, `imageUrl` TEXT, `imageUrlHiRes` TEXT, `number` TEXT, `rarity` TEXT, `set` TEXT, `selected` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `page` INTEGER NOT NULL, `higherPrice` TEXT, `mediumPrice` TEXT, `lowerPrice` TEXT, `lastPriceUpdate` TEXT, `updated` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `types` TEXT, `weaknesses` TEXT, `setCode` TEXT NOT NULL, `supertype` TEXT NOT NULL, `evolvesFrom` TEXT, `productId` INTEGER NOT NULL, `subtype` TEXT, `hp` TEXT, `attacks` TEXT, `retreatCost` TEXT, `resistances` TEXT)");
        // imageUrl is nullable and unique: there is at most one row per non-null URL, and any
        // number of rows with NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_imageUrl` ON `Card` (`imageUrl`)");
        // A duplicate is rejected only when name, set and id are all equal and non-null. A NULL in
        // any of the three lets otherwise identical rows through, because SQLite treats NULLs as
        // distinct in unique indices.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_name_set_id` ON `Card` (`name`, `set`, `id`)");
        // This is a plain index for lookups by id, and duplicate ids are allowed. Uniqueness on id
        // only comes through the composite index above.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Card_id` ON `Card` (`id`)");
        // Id is not declared NOT NULL, but as INTEGER PRIMARY KEY it still receives a rowid when
        // an insert leaves it NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Control` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `Content` TEXT, `Type` INTEGER NOT NULL)");
        // There is at most one Control row per Type value, so Type acts as the lookup key for this
        // table.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Control_Type` ON `Control` (`Type`)");
        // `left` and `right` are SQL keywords and need the backquotes in every query.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TextRecognized` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `top` INTEGER NOT NULL, `left` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `right` INTEGER NOT NULL, `time` TEXT NOT NULL, `point` TEXT NOT NULL)");
        // Two rows with the same time string cannot both be stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TextRecognized_time` ON `TextRecognized` (`time`)");
        // `group` is an SQL keyword and must stay backquoted here and in every query on this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardHighlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardName` TEXT NOT NULL, `date` TEXT NOT NULL, `valueChanged` TEXT NOT NULL, `maxValue` TEXT NOT NULL, `minValue` TEXT NOT NULL, `goLink` TEXT NOT NULL, `type` INTEGER NOT NULL, `sign` INTEGER NOT NULL, `group` INTEGER NOT NULL)");
        // Only one row may exist for each combination of cardName, type and group.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardHighlights_cardName_type_group` ON `CardHighlights` (`cardName`, `type`, `group`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ptName` TEXT NOT NULL, `enName` TEXT NOT NULL, `collectionName` TEXT NOT NULL, `collectionSigla` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `totalCardsCollection` TEXT NOT NULL, `rarity` TEXT NOT NULL)");
        // Only ptName is unique, so several rows may share the same enName.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardTranslation_ptName` ON `CardTranslation` (`ptName`)");
        // SetModel has no index besides its key, so the schema does not stop duplicate code or
        // name rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SetModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `ptcgoCode` TEXT, `name` TEXT, `series` TEXT, `totalCards` INTEGER, `standardLegal` INTEGER, `expandedLegal` INTEGER, `releaseDate` TEXT, `symbolUrl` TEXT, `logoUrl` TEXT, `updatedAt` TEXT, `downloadState` INTEGER, `itemDownload` INTEGER, `isOffline` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL, `tcgCollectionId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardPt` TEXT NOT NULL, `cardEn` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardName_cardPt` ON `CardName` (`cardPt`)");
        // cardPt and cardEn are each unique on their own, so no value may appear twice in either
        // column.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardName_cardEn` ON `CardName` (`cardEn`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Market` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setId` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `cardName` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `link` TEXT NOT NULL, `maxPrice` TEXT NOT NULL, `mediumPrice` TEXT NOT NULL, `minPrice` TEXT NOT NULL, `country` INTEGER)");
        // country is nullable and the index is not unique, so many rows may share a country or
        // have none.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Market_country` ON `Market` (`country`)");
        // TCGToken has no unique column other than id, so nothing in the schema limits it to a
        // single row. The expiry values are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TCGToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `access_token` TEXT NOT NULL, `token_type` TEXT NOT NULL, `expires_in` TEXT NOT NULL, `expires_date` TEXT NOT NULL)");
        // IF NOT EXISTS here, as on every table, leaves an existing table of a different shape
        // untouched. Only the comparison in g notices such a difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because of INSERT OR REPLACE, the table keeps one row with id 42, and running a again
        // overwrites it rather than failing. The hash is the same literal as the first string
        // passed to l below, so keep the two identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52e4c4402be27230238d6582bc211540')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void b(b.p.a.b_2 _db) {
        // No table declares a foreign key, so the drop order has no effect. IF EXISTS lets this
        // run against a database where only some tables were created.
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
        // h may be null, and every callback loop checks for that first. The size is read once
        // before iterating.
        if (QrDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = QrDatabase_Impl.this.h.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // This only forwards to the callbacks and does nothing when h is null.
      @Override
      protected void c(b.p.a.b_2 _db) {
        if (QrDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = QrDatabase_Impl.this.h.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.p.a.b_2 _db) {
        // The field is assigned before the call below and before the callbacks run, so all of them
        // see it already set.
        QrDatabase_Impl.this.a = _db;
        QrDatabase_Impl.this.a(_db);
        if (QrDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = QrDatabase_Impl.this.h.size(); _i < _size; _i++) {
            QrDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.p.a.b_2 _db) {
      }

      @Override
      public void f(b.p.a.b_2 _db) {
        androidx.room.t.c_2.a(_db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      protected l.b_2 g(b.p.a.b_2 _db) {
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsFiles = new HashMap<String, androidx.room.t.e_2.a_2>(4);
        // Each column entry mirrors the CREATE TABLE statement in a. The boolean is true exactly
        // where the column is declared NOT NULL, and the fourth argument is 1 only for the
        // primary-key column. Both places must describe the same table, column for column.
        _columnsFiles.put("ID", new androidx.room.t.e_2.a_2("ID", "INTEGER", false, 1, null, 1));
        _columnsFiles.put("FILE_DATA", new androidx.room.t.e_2.a_2("FILE_DATA", "TEXT", false, 0, null, 1));
        _columnsFiles.put("SENT", new androidx.room.t.e_2.a_2("SENT", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("DATE", new androidx.room.t.e_2.a_2("DATE", "TEXT", true, 0, null, 1));
        // No table in this schema declares foreign keys, so every foreign-key set is empty.
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysFiles = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesFiles = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesFiles.add(new androidx.room.t.e_2.d_2("index_Files_FILE_DATA", true, Arrays.asList("FILE_DATA")));
        final androidx.room.t.e_2 _infoFiles = new androidx.room.t.e_2("Files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final androidx.room.t.e_2 _existingFiles = androidx.room.t.e_2.a(_db, "Files");
        // Tables are checked in the order a creates them, and the first mismatch returns at once.
        // A broken Files table therefore hides any mismatch in later tables, and the message names
        // only the first failing table.
        if (! _infoFiles.equals(_existingFiles)) {
          return new l.b_2(false, "Files(com.welbevia.hscutari.qrcodereader.model.Files).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsCard = new HashMap<String, androidx.room.t.e_2.a_2>(29);
        _columnsCard.put("idDb", new androidx.room.t.e_2.a_2("idDb", "INTEGER", true, 1, null, 1));
        _columnsCard.put("id", new androidx.room.t.e_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsCard.put("name", new androidx.room.t.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsCard.put("nationalPokedexNumber", new androidx.room.t.e_2.a_2("nationalPokedexNumber", "TEXT", false, 0, null, 1));
        _columnsCard.put("imageUrl", new androidx.room.t.e_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsCard.put("imageUrlHiRes", new androidx.room.t.e_2.a_2("imageUrlHiRes", "TEXT", false, 0, null, 1));
        _columnsCard.put("number", new androidx.room.t.e_2.a_2("number", "TEXT", false, 0, null, 1));
        _columnsCard.put("rarity", new androidx.room.t.e_2.a_2("rarity", "TEXT", false, 0, null, 1));
        _columnsCard.put("set", new androidx.room.t.e_2.a_2("set", "TEXT", false, 0, null, 1));
        _columnsCard.put("selected", new androidx.room.t.e_2.a_2("selected", "INTEGER", true, 0, null, 1));
        _columnsCard.put("quantity", new androidx.room.t.e_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsCard.put("page", new androidx.room.t.e_2.a_2("page", "INTEGER", true, 0, null, 1));
        _columnsCard.put("higherPrice", new androidx.room.t.e_2.a_2("higherPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("mediumPrice", new androidx.room.t.e_2.a_2("mediumPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("lowerPrice", new androidx.room.t.e_2.a_2("lowerPrice", "TEXT", false, 0, null, 1));
        _columnsCard.put("lastPriceUpdate", new androidx.room.t.e_2.a_2("lastPriceUpdate", "TEXT", false, 0, null, 1));
        _columnsCard.put("updated", new androidx.room.t.e_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsCard.put("favorite", new androidx.room.t.e_2.a_2("favorite", "INTEGER", true, 0, null, 1));
        _columnsCard.put("types", new androidx.room.t.e_2.a_2("types", "TEXT", false, 0, null, 1));
        _columnsCard.put("weaknesses", new androidx.room.t.e_2.a_2("weaknesses", "TEXT", false, 0, null, 1));
        _columnsCard.put("setCode", new androidx.room.t.e_2.a_2("setCode", "TEXT", true, 0, null, 1));
        _columnsCard.put("supertype", new androidx.room.t.e_2.a_2("supertype", "TEXT", true, 0, null, 1));
        _columnsCard.put("evolvesFrom", new androidx.room.t.e_2.a_2("evolvesFrom", "TEXT", false, 0, null, 1));
        _columnsCard.put("productId", new androidx.room.t.e_2.a_2("productId", "INTEGER", true, 0, null, 1));
        _columnsCard.put("subtype", new androidx.room.t.e_2.a_2("subtype", "TEXT", false, 0, null, 1));
        _columnsCard.put("hp", new androidx.room.t.e_2.a_2("hp", "TEXT", false, 0, null, 1));
        _columnsCard.put("attacks", new androidx.room.t.e_2.a_2("attacks", "TEXT", false, 0, null, 1));
        _columnsCard.put("retreatCost", new androidx.room.t.e_2.a_2("retreatCost", "TEXT", false, 0, null, 1));
        _columnsCard.put("resistances", new androidx.room.t.e_2.a_2("resistances", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysCard = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesCard = new HashSet<androidx.room.t.e_2.d_2>(3);
        _indicesCard.add(new androidx.room.t.e_2.d_2("index_Card_imageUrl", true, Arrays.asList("imageUrl")));
        _indicesCard.add(new androidx.room.t.e_2.d_2("index_Card_name_set_id", true, Arrays.asList("name", "set", "id")));
        _indicesCard.add(new androidx.room.t.e_2.d_2("index_Card_id", false, Arrays.asList("id")));
        final androidx.room.t.e_2 _infoCard = new androidx.room.t.e_2("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        final androidx.room.t.e_2 _existingCard = androidx.room.t.e_2.a(_db, "Card");
        if (! _infoCard.equals(_existingCard)) {
          return new l.b_2(false, "Card(com.welbevia.hscutari.qrcodereader.model.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsControl = new HashMap<String, androidx.room.t.e_2.a_2>(3);
        _columnsControl.put("Id", new androidx.room.t.e_2.a_2("Id", "INTEGER", false, 1, null, 1));
        _columnsControl.put("Content", new androidx.room.t.e_2.a_2("Content", "TEXT", false, 0, null, 1));
        _columnsControl.put("Type", new androidx.room.t.e_2.a_2("Type", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysControl = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesControl = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesControl.add(new androidx.room.t.e_2.d_2("index_Control_Type", true, Arrays.asList("Type")));
        final androidx.room.t.e_2 _infoControl = new androidx.room.t.e_2("Control", _columnsControl, _foreignKeysControl, _indicesControl);
        final androidx.room.t.e_2 _existingControl = androidx.room.t.e_2.a(_db, "Control");
        if (! _infoControl.equals(_existingControl)) {
          return new l.b_2(false, "Control(com.welbevia.hscutari.qrcodereader.model.Control).\n"
                  + " Expected:\n" + _infoControl + "\n"
                  + " Found:\n" + _existingControl);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsTextRecognized = new HashMap<String, androidx.room.t.e_2.a_2>(8);
        _columnsTextRecognized.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTextRecognized.put("text", new androidx.room.t.e_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsTextRecognized.put("top", new androidx.room.t.e_2.a_2("top", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("left", new androidx.room.t.e_2.a_2("left", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("bottom", new androidx.room.t.e_2.a_2("bottom", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("right", new androidx.room.t.e_2.a_2("right", "INTEGER", true, 0, null, 1));
        _columnsTextRecognized.put("time", new androidx.room.t.e_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsTextRecognized.put("point", new androidx.room.t.e_2.a_2("point", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysTextRecognized = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesTextRecognized = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesTextRecognized.add(new androidx.room.t.e_2.d_2("index_TextRecognized_time", true, Arrays.asList("time")));
        final androidx.room.t.e_2 _infoTextRecognized = new androidx.room.t.e_2("TextRecognized", _columnsTextRecognized, _foreignKeysTextRecognized, _indicesTextRecognized);
        final androidx.room.t.e_2 _existingTextRecognized = androidx.room.t.e_2.a(_db, "TextRecognized");
        if (! _infoTextRecognized.equals(_existingTextRecognized)) {
          return new l.b_2(false, "TextRecognized(com.welbevia.hscutari.qrcodereader.model.TextRecognized).\n"
                  + " Expected:\n" + _infoTextRecognized + "\n"
                  + " Found:\n" + _existingTextRecognized);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsCardHighlights = new HashMap<String, androidx.room.t.e_2.a_2>(10);
        _columnsCardHighlights.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCardHighlights.put("cardName", new androidx.room.t.e_2.a_2("cardName", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("date", new androidx.room.t.e_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("valueChanged", new androidx.room.t.e_2.a_2("valueChanged", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("maxValue", new androidx.room.t.e_2.a_2("maxValue", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("minValue", new androidx.room.t.e_2.a_2("minValue", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("goLink", new androidx.room.t.e_2.a_2("goLink", "TEXT", true, 0, null, 1));
        _columnsCardHighlights.put("type", new androidx.room.t.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsCardHighlights.put("sign", new androidx.room.t.e_2.a_2("sign", "INTEGER", true, 0, null, 1));
        _columnsCardHighlights.put("group", new androidx.room.t.e_2.a_2("group", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysCardHighlights = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesCardHighlights = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesCardHighlights.add(new androidx.room.t.e_2.d_2("index_CardHighlights_cardName_type_group", true, Arrays.asList("cardName", "type", "group")));
        final androidx.room.t.e_2 _infoCardHighlights = new androidx.room.t.e_2("CardHighlights", _columnsCardHighlights, _foreignKeysCardHighlights, _indicesCardHighlights);
        final androidx.room.t.e_2 _existingCardHighlights = androidx.room.t.e_2.a(_db, "CardHighlights");
        if (! _infoCardHighlights.equals(_existingCardHighlights)) {
          return new l.b_2(false, "CardHighlights(com.welbevia.hscutari.qrcodereader.model.CardHighlights).\n"
                  + " Expected:\n" + _infoCardHighlights + "\n"
                  + " Found:\n" + _existingCardHighlights);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsCardTranslation = new HashMap<String, androidx.room.t.e_2.a_2>(8);
        _columnsCardTranslation.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCardTranslation.put("ptName", new androidx.room.t.e_2.a_2("ptName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("enName", new androidx.room.t.e_2.a_2("enName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("collectionName", new androidx.room.t.e_2.a_2("collectionName", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("collectionSigla", new androidx.room.t.e_2.a_2("collectionSigla", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("cardNumber", new androidx.room.t.e_2.a_2("cardNumber", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("totalCardsCollection", new androidx.room.t.e_2.a_2("totalCardsCollection", "TEXT", true, 0, null, 1));
        _columnsCardTranslation.put("rarity", new androidx.room.t.e_2.a_2("rarity", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysCardTranslation = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesCardTranslation = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesCardTranslation.add(new androidx.room.t.e_2.d_2("index_CardTranslation_ptName", true, Arrays.asList("ptName")));
        final androidx.room.t.e_2 _infoCardTranslation = new androidx.room.t.e_2("CardTranslation", _columnsCardTranslation, _foreignKeysCardTranslation, _indicesCardTranslation);
        final androidx.room.t.e_2 _existingCardTranslation = androidx.room.t.e_2.a(_db, "CardTranslation");
        if (! _infoCardTranslation.equals(_existingCardTranslation)) {
          return new l.b_2(false, "CardTranslation(com.welbevia.hscutari.qrcodereader.model.CardTranslation).\n"
                  + " Expected:\n" + _infoCardTranslation + "\n"
                  + " Found:\n" + _existingCardTranslation);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsSetModel = new HashMap<String, androidx.room.t.e_2.a_2>(17);
        _columnsSetModel.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSetModel.put("code", new androidx.room.t.e_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("ptcgoCode", new androidx.room.t.e_2.a_2("ptcgoCode", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("name", new androidx.room.t.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("series", new androidx.room.t.e_2.a_2("series", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("totalCards", new androidx.room.t.e_2.a_2("totalCards", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("standardLegal", new androidx.room.t.e_2.a_2("standardLegal", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("expandedLegal", new androidx.room.t.e_2.a_2("expandedLegal", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("releaseDate", new androidx.room.t.e_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("symbolUrl", new androidx.room.t.e_2.a_2("symbolUrl", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("logoUrl", new androidx.room.t.e_2.a_2("logoUrl", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("updatedAt", new androidx.room.t.e_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsSetModel.put("downloadState", new androidx.room.t.e_2.a_2("downloadState", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("itemDownload", new androidx.room.t.e_2.a_2("itemDownload", "INTEGER", false, 0, null, 1));
        _columnsSetModel.put("isOffline", new androidx.room.t.e_2.a_2("isOffline", "INTEGER", true, 0, null, 1));
        _columnsSetModel.put("isProcessed", new androidx.room.t.e_2.a_2("isProcessed", "INTEGER", true, 0, null, 1));
        _columnsSetModel.put("tcgCollectionId", new androidx.room.t.e_2.a_2("tcgCollectionId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysSetModel = new HashSet<androidx.room.t.e_2.b_2>(0);
        // SetModel and TCGToken expect no indices. An index added to either in a must be added
        // here too.
        final HashSet<androidx.room.t.e_2.d_2> _indicesSetModel = new HashSet<androidx.room.t.e_2.d_2>(0);
        final androidx.room.t.e_2 _infoSetModel = new androidx.room.t.e_2("SetModel", _columnsSetModel, _foreignKeysSetModel, _indicesSetModel);
        final androidx.room.t.e_2 _existingSetModel = androidx.room.t.e_2.a(_db, "SetModel");
        if (! _infoSetModel.equals(_existingSetModel)) {
          return new l.b_2(false, "SetModel(com.welbevia.hscutari.qrcodereader.model.SetModel).\n"
                  + " Expected:\n" + _infoSetModel + "\n"
                  + " Found:\n" + _existingSetModel);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsCardName = new HashMap<String, androidx.room.t.e_2.a_2>(3);
        _columnsCardName.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCardName.put("cardPt", new androidx.room.t.e_2.a_2("cardPt", "TEXT", true, 0, null, 1));
        _columnsCardName.put("cardEn", new androidx.room.t.e_2.a_2("cardEn", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysCardName = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesCardName = new HashSet<androidx.room.t.e_2.d_2>(2);
        _indicesCardName.add(new androidx.room.t.e_2.d_2("index_CardName_cardPt", true, Arrays.asList("cardPt")));
        _indicesCardName.add(new androidx.room.t.e_2.d_2("index_CardName_cardEn", true, Arrays.asList("cardEn")));
        final androidx.room.t.e_2 _infoCardName = new androidx.room.t.e_2("CardName", _columnsCardName, _foreignKeysCardName, _indicesCardName);
        final androidx.room.t.e_2 _existingCardName = androidx.room.t.e_2.a(_db, "CardName");
        if (! _infoCardName.equals(_existingCardName)) {
          return new l.b_2(false, "CardName(com.welbevia.hscutari.qrcodereader.model.CardName).\n"
                  + " Expected:\n" + _infoCardName + "\n"
                  + " Found:\n" + _existingCardName);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsMarket = new HashMap<String, androidx.room.t.e_2.a_2>(10);
        _columnsMarket.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMarket.put("setId", new androidx.room.t.e_2.a_2("setId", "INTEGER", true, 0, null, 1));
        _columnsMarket.put("storeName", new androidx.room.t.e_2.a_2("storeName", "TEXT", true, 0, null, 1));
        _columnsMarket.put("cardName", new androidx.room.t.e_2.a_2("cardName", "TEXT", true, 0, null, 1));
        _columnsMarket.put("cardNumber", new androidx.room.t.e_2.a_2("cardNumber", "TEXT", true, 0, null, 1));
        _columnsMarket.put("link", new androidx.room.t.e_2.a_2("link", "TEXT", true, 0, null, 1));
        _columnsMarket.put("maxPrice", new androidx.room.t.e_2.a_2("maxPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("mediumPrice", new androidx.room.t.e_2.a_2("mediumPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("minPrice", new androidx.room.t.e_2.a_2("minPrice", "TEXT", true, 0, null, 1));
        _columnsMarket.put("country", new androidx.room.t.e_2.a_2("country", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysMarket = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesMarket = new HashSet<androidx.room.t.e_2.d_2>(1);
        _indicesMarket.add(new androidx.room.t.e_2.d_2("index_Market_country", false, Arrays.asList("country")));
        final androidx.room.t.e_2 _infoMarket = new androidx.room.t.e_2("Market", _columnsMarket, _foreignKeysMarket, _indicesMarket);
        final androidx.room.t.e_2 _existingMarket = androidx.room.t.e_2.a(_db, "Market");
        if (! _infoMarket.equals(_existingMarket)) {
          return new l.b_2(false, "Market(com.welbevia.hscutari.qrcodereader.model.Market).\n"
                  + " Expected:\n" + _infoMarket + "\n"
                  + " Found:\n" + _existingMarket);
        }
        final HashMap<String, androidx.room.t.e_2.a_2> _columnsTCGToken = new HashMap<String, androidx.room.t.e_2.a_2>(5);
        _columnsTCGToken.put("id", new androidx.room.t.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsTCGToken.put("access_token", new androidx.room.t.e_2.a_2("access_token", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("token_type", new androidx.room.t.e_2.a_2("token_type", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("expires_in", new androidx.room.t.e_2.a_2("expires_in", "TEXT", true, 0, null, 1));
        _columnsTCGToken.put("expires_date", new androidx.room.t.e_2.a_2("expires_date", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.t.e_2.b_2> _foreignKeysTCGToken = new HashSet<androidx.room.t.e_2.b_2>(0);
        final HashSet<androidx.room.t.e_2.d_2> _indicesTCGToken = new HashSet<androidx.room.t.e_2.d_2>(0);
        final androidx.room.t.e_2 _infoTCGToken = new androidx.room.t.e_2("TCGToken", _columnsTCGToken, _foreignKeysTCGToken, _indicesTCGToken);
        final androidx.room.t.e_2 _existingTCGToken = androidx.room.t.e_2.a(_db, "TCGToken");
        if (! _infoTCGToken.equals(_existingTCGToken)) {
          return new l.b_2(false, "TCGToken(com.welbevia.hscutari.qrcodereader.model.TCGToken).\n"
                  + " Expected:\n" + _infoTCGToken + "\n"
                  + " Found:\n" + _existingTCGToken);
        }
        // This is reached only after all ten tables matched.
        return new l.b_2(true, null);
      }
    }, "52e4c4402be27230238d6582bc211540", "335213fc94ca33d7195501d3ec15399a");
    final b.p.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.p.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(openHelper);
    final b.p.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    // The helper comes from the factory held by configuration. This method returns it and keeps no
    // reference of its own.
    final b.p.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g_2 d() {
    // The schema has no shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These ten names must list exactly the tables created in a and checked in g.
    return new androidx.room.g_2(this, _shadowTablesMap, _viewTables, "Files","Card","Control","TextRecognized","CardHighlights","CardTranslation","SetModel","CardName","Market","TCGToken");
  }

  @Override
  public CardDao getCardDao() {
    // The volatile read lets callers skip the lock once the DAO exists. The second null check
    // inside synchronized means racing threads still get a single CardDaoImpl per database
    // instance.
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

  @Override
  public CardNameDao getCardNameDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // setModelDao.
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

  @Override
  public CardTranslationDao getCardTranslationDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in marketDao.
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

  @Override
  public ControlDao getControlDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // textRecognizedDao.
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

  @Override
  public FilesDao getFilesDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in cardDao.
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

  @Override
  public CardHighlightsDao getCardHighlightsDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // highlightDao.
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

  @Override
  public MarketDao getMarketDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // cardNameDao.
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

  @Override
  public SetModelDao getSetModelDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // translationDao.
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

  @Override
  public TCGTokenDao getTcgTokenDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in
    // controlDao.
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

  @Override
  public TextRecognizedDao getTextRecognizedDao() {
    // This uses the same lazy, locked creation as getCardDao, with the instance kept in tokenDao.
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
