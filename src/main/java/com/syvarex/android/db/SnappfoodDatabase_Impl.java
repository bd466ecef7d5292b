/*
 * Defines the Room database behind the three DAO accessors. createOpenHelper builds the SQLite
 * open helper, and its callback creates, drops and checks the Address, ActiveOrder and
 * InboxMessage tables. createInvalidationTracker registers those same tables for change
 * notification, and each accessor hands out one DAO per table, built on first use around this
 * object. On first open the delegate creates the tables and records the identity hash. On later
 * opens Room checks that hash, migrates when the version differs and then runs the schema check.
 * clearAllTables empties all three tables in one transaction.
 */
package com.syvarex.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of the app database (the abstract class this one extends), written by hand
 * in the shape room-compiler 2.2.5 generates (the compiler cannot generate it alone beside the
 * checked-in DAO implementations). The three tables follow the entities Address (with City and
 * Discount embedded under the city_ and discount_ prefixes), ActiveOrder and InboxMessage, and
 * match the columns the DAO implementations read and write. The identity hash is the MD5 of the
 * three CREATE TABLE statements; changing a table means changing the hash and raising the version
 * given in the Database annotation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SnappfoodDatabase_Impl extends SnappfoodDatabase {
  // Passed below as both the identity hash and the legacy hash, and stored in Room's master table
  // by createAllTables; when an existing file holds a different hash, Room refuses to open it.
  private static final String IDENTITY_HASH = "0bf188509f04ab2fa21c77f982fc3d65";

  // Null until addressDao first runs; volatile so that a thread reading it non-null without the
  // lock also sees the finished object.
  private volatile AddressDao _addressDao;

  // Same lazy, volatile cache, filled by activeOrderDao.
  private volatile ActiveOrderDao _activeOrderDao;

  // Same lazy, volatile cache, filled by inboxMessageDao.
  private volatile InboxMessageDao _inboxMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 is the schema version handed to the SQLite callback; Room compares it with the file's
    // stored version to choose between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The city_ and discount_ columns allow NULL, while the coordinates, fee and flag columns
        // are NOT NULL; onValidateSchema lists the same types and nullability, so a change to any
        // column here must be made there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER NOT NULL, `address` TEXT, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `deliveryFee` INTEGER NOT NULL, `isCompany` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isConfirmed` INTEGER NOT NULL, `isDelivering` INTEGER NOT NULL, `justCreated` INTEGER NOT NULL, `city_id` INTEGER, `city_code` TEXT, `city_title` TEXT, `city_latitude` REAL, `city_longitude` REAL, `discount_type` TEXT, `discount_value` INTEGER, `discount_maxDiscount` INTEGER, `discount_cashBack` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveOrder` (`orderId` INTEGER NOT NULL, `statusName` TEXT, `statusCode` TEXT, `deliverTime` INTEGER NOT NULL, `code` TEXT, `vendorName` TEXT, `vendorImage` TEXT, `createdAt` TEXT, `deliveredAt` INTEGER, `startedAt` INTEGER, `isDelivered` INTEGER NOT NULL, `currentDate` INTEGER, `defTime` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `orderStatus` INTEGER NOT NULL, `followOrderlink` TEXT, `reviewYes` TEXT, `reviewNo` TEXT, `notifCancelled` INTEGER, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InboxMessage` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `image` TEXT, `banner` TEXT, `link` TEXT, `deepLink` TEXT, `webLink` TEXT, `modal` INTEGER NOT NULL, `silent` INTEGER NOT NULL, `read` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `expirationTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table must exist before the next line inserts the identity hash into it, so
        // these two statements cannot swap places.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; during a destructive migration Room follows
        // this with createAllTables, which rebuilds them and rewrites the hash.
        _db.execSQL("DROP TABLE IF EXISTS `Address`");
        _db.execSQL("DROP TABLE IF EXISTS `ActiveOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `InboxMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder and may be null; each one
        // runs here only after the tables have been created for the first time.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and change tracking is set up on this connection before the user
        // callbacks run, so those callbacks already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations change tables; none of the
        // three tables here declares FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No FTS tables or views are declared, so nothing needs rebuilding after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table as it is on disk with the entity's table; the first mismatch makes
       * Room refuse the database (after a migration) with both descriptions.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type affinity, NOT NULL flag and primary-key position (1 for the
        // single key column, 0 for all others); the capacity 20 is the column count of the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(20);
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("deliveryFee", new TableInfo.Column("deliveryFee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isCompany", new TableInfo.Column("isCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isDelivering", new TableInfo.Column("isDelivering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("justCreated", new TableInfo.Column("justCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_title", new TableInfo.Column("city_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_latitude", new TableInfo.Column("city_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_longitude", new TableInfo.Column("city_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_value", new TableInfo.Column("discount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_maxDiscount", new TableInfo.Column("discount_maxDiscount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_cashBack", new TableInfo.Column("discount_cashBack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        // TableInfo.read builds the same description from the table as it is on disk, so equality
        // fails on any column that was added, dropped, retyped or changed in nullability, or on
        // any extra foreign key or index.
        final TableInfo _existingAddress = TableInfo.read(_db, "Address");
        if (! _infoAddress.equals(_existingAddress)) {
          // Returning at the first mismatch skips the checks of the later tables; Room raises an
          // error carrying this message, which names the entity class and prints both
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "Address(com.syvarex.android.model.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }

        // ActiveOrder check, 19 columns with orderId as the key; createdAt is TEXT, while
        // deliveredAt, startedAt, currentDate and notifCancelled are nullable INTEGER, exactly as
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsActiveOrder = new HashMap<String, TableInfo.Column>(19);
        _columnsActiveOrder.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("statusCode", new TableInfo.Column("statusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("deliverTime", new TableInfo.Column("deliverTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("vendorImage", new TableInfo.Column("vendorImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("deliveredAt", new TableInfo.Column("deliveredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("isDelivered", new TableInfo.Column("isDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("currentDate", new TableInfo.Column("currentDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("defTime", new TableInfo.Column("defTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("followOrderlink", new TableInfo.Column("followOrderlink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("reviewYes", new TableInfo.Column("reviewYes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("reviewNo", new TableInfo.Column("reviewNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("notifCancelled", new TableInfo.Column("notifCancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveOrder = new TableInfo("ActiveOrder", _columnsActiveOrder, _foreignKeysActiveOrder, _indicesActiveOrder);
        final TableInfo _existingActiveOrder = TableInfo.read(_db, "ActiveOrder");
        if (! _infoActiveOrder.equals(_existingActiveOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "ActiveOrder(com.syvarex.android.model.ActiveOrder).\n"
                  + " Expected:\n" + _infoActiveOrder + "\n"
                  + " Found:\n" + _existingActiveOrder);
        }

        // InboxMessage check, 14 columns; every flag and both time columns are NOT NULL, and only
        // the text and link columns may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsInboxMessage = new HashMap<String, TableInfo.Column>(14);
        _columnsInboxMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("webLink", new TableInfo.Column("webLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("modal", new TableInfo.Column("modal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxMessage = new TableInfo("InboxMessage", _columnsInboxMessage, _foreignKeysInboxMessage, _indicesInboxMessage);
        final TableInfo _existingInboxMessage = TableInfo.read(_db, "InboxMessage");
        if (! _infoInboxMessage.equals(_existingInboxMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "InboxMessage(com.syvarex.android.model.InboxMessage).\n"
                  + " Expected:\n" + _infoInboxMessage + "\n"
                  + " Found:\n" + _existingInboxMessage);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // A null name from the Room builder gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, by default the framework SQLite one; the helper opens
    // nothing yet, and the callback above runs on the first request for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps stay empty, and only the three entity
    // tables named below are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Address","ActiveOrder","InboxMessage");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so if any of them fails none of the tables is
      // emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Address`");
      _db.execSQL("DELETE FROM `ActiveOrder`");
      _db.execSQL("DELETE FROM `InboxMessage`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on failure too; ending the transaction without setTransactionSuccessful rolls the
      // deletes back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file before compaction; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two racing threads from each building a DAO.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public ActiveOrderDao activeOrderDao() {
    // Same double-checked pattern as addressDao.
    if (_activeOrderDao != null) {
      return _activeOrderDao;
    } else {
      synchronized(this) {
        if(_activeOrderDao == null) {
          _activeOrderDao = new ActiveOrderDao_Impl(this);
        }
        return _activeOrderDao;
      }
    }
  }

  @Override
  public InboxMessageDao inboxMessageDao() {
    // Same double-checked pattern as addressDao.
    if (_inboxMessageDao != null) {
      return _inboxMessageDao;
    } else {
      synchronized(this) {
        if(_inboxMessageDao == null) {
          _inboxMessageDao = new InboxMessageDao_Impl(this);
        }
        return _inboxMessageDao;
      }
    }
  }
}
