/*
 * Defines the SQLite schema of four analytics tables for the Room library, checks that schema on
 * open, and hands out one lazily built DAO per table. Room calls createOpenHelper once to wire a
 * RoomOpenHelper delegate whose callbacks create, drop, open and validate the tables. Only
 * connection events point at another table, through appStateId to an app state row, and the open
 * callback turns on SQLite foreign-key enforcement so that link holds. The four DAO getters share
 * this instance's monitor and each caches its DAO in a volatile field. clearAllTables wipes every
 * row and then compacts the file.
 */
package com.galvemex.mobilesdk.common.internal.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao;
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao_Impl;
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao;
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao_Impl;
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao;
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao_Impl;
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao;
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database built on SDKDatabase; the schema literals below and the expected TableInfo
 * objects in onValidateSchema must describe the same tables, or validation fails on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SDKDatabase_Impl extends SDKDatabase {
  // Each DAO field starts null and is filled at most once by its getter. Volatile makes a DAO
  // built inside the synchronized block visible to threads that read it through the unlocked fast
  // path.
  private volatile AnalyticsAppStateDao _analyticsAppStateDao;

  private volatile ConnectionAnalyticsEventDao _connectionAnalyticsEventDao;

  private volatile PairingAnalyticsEventDao _pairingAnalyticsEventDao;

  private volatile DiscoveryAnalyticsEventDao _discoveryAnalyticsEventDao;

  // Builds the platform open helper that Room uses for every connection. The callbacks given here
  // run whenever the file is created, upgraded, downgraded or opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 1. The first string literal must match the one
    // written into room_master_table in createAllTables; otherwise the stored value and the value
    // handed to the helper disagree.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on an empty database file. IF NOT EXISTS lets it be repeated safely on a file that
      // already has some of these tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_app_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAppInForeground` INTEGER NOT NULL, `isBluetoothTurnedOn` INTEGER NOT NULL, `isBluetoothPermissionAllowed` INTEGER NOT NULL, `locationServicePermission` TEXT NOT NULL)");
        // appStateId must name an existing analytics_app_state id while foreign keys are enforced.
        // If a parent id changes, ON UPDATE CASCADE rewrites it here. With NO ACTION, deleting a
        // parent that still has children fails once the statement ends, unless the check is
        // deferred. failureReason, failureReasonDescription, rssi and customAttributes are the
        // only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_connection_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT NOT NULL, `connectionId` TEXT NOT NULL, `type` TEXT NOT NULL, `origin` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `rssi` REAL, `appStateId` INTEGER NOT NULL, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL, `customAttributes` TEXT, FOREIGN KEY(`appStateId`) REFERENCES `analytics_app_state`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // Indexes the child side of the foreign key so SQLite can find children of an app state
        // row without a full scan. onValidateSchema expects this exact index name, so renaming it
        // breaks validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_analytics_connection_event_appStateId` ON `analytics_connection_event` (`appStateId`)");
        // Stands alone, with no foreign key. previouslyPairedDeviceContextIds is nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_pairing_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL, `previouslyPairedDeviceContextIds` TEXT)");
        // Unlike the other event tables, deviceContextId here is nullable, along with the
        // Bluetooth id and name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_discovery_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceContextId` TEXT, `deviceBluetoothId` TEXT, `deviceBluetoothName` TEXT, `type` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `failureReason` TEXT, `failureReasonDescription` TEXT, `appPairingId` TEXT NOT NULL, `appSessionId` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed key 42 with INSERT OR REPLACE keeps exactly one row in room_master_table, however
        // often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c0cdd0199cdd606ae32b8f6920437d9')");
      }

      // Runs on a destructive migration. It drops only the four analytics tables, then notifies
      // registered callbacks after the drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `analytics_app_state`");
        db.execSQL("DROP TABLE IF EXISTS `analytics_connection_event`");
        db.execSQL("DROP TABLE IF EXISTS `analytics_pairing_event`");
        db.execSQL("DROP TABLE IF EXISTS `analytics_discovery_event`");
        // mCallbacks is null when no callbacks were registered. The size is read once before the
        // loop, so a callback must not change the list while it is being walked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Creates nothing itself. Tables are already made by createAllTables, and this only forwards
      // the create event to callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before anything else so later steps and the callbacks see the live connection
        // through the base class.
        mDatabase = db;
        // SQLite leaves foreign keys off on each new connection, so this must run on every open.
        // Without it the appStateId link and its cascade are not enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before callbacks run, so observers of the
        // four tables receive notifications.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and removes sync triggers that the DBUtil helper manages for
      // full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares the live schema against the expected one, table by table, in a fixed order: app
      // state, connection, pairing, discovery. It returns on the first table that differs, so a
      // message only ever names one table. Each TableInfo.Column takes the name, declared type,
      // whether it is NOT NULL, its position in the primary key (0 when not part of it) and a
      // default value (null here).
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAnalyticsAppState = new HashMap<String, TableInfo.Column>(5);
        // Position 1 marks id as the sole primary-key column. Every other column passes 0.
        _columnsAnalyticsAppState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsAppState.put("isAppInForeground", new TableInfo.Column("isAppInForeground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsAppState.put("isBluetoothTurnedOn", new TableInfo.Column("isBluetoothTurnedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsAppState.put("isBluetoothPermissionAllowed", new TableInfo.Column("isBluetoothPermissionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsAppState.put("locationServicePermission", new TableInfo.Column("locationServicePermission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsAppState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsAppState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsAppState = new TableInfo("analytics_app_state", _columnsAnalyticsAppState, _foreignKeysAnalyticsAppState, _indicesAnalyticsAppState);
        // TableInfo.read inspects the table as it exists in the file. equals then compares
        // columns, foreign keys and indices against the expected description.
        final TableInfo _existingAnalyticsAppState = TableInfo.read(db, "analytics_app_state");
        if (!_infoAnalyticsAppState.equals(_existingAnalyticsAppState)) {
          // The failure message holds the table name, its entity class, and the expected and found
          // layouts, so a mismatch can be read straight from the error.
          return new RoomOpenHelper.ValidationResult(false, "analytics_app_state(com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity).\n"
                  + " Expected:\n" + _infoAnalyticsAppState + "\n"
                  + " Found:\n" + _existingAnalyticsAppState);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsConnectionEvent = new HashMap<String, TableInfo.Column>(15);
        _columnsAnalyticsConnectionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("deviceContextId", new TableInfo.Column("deviceContextId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("connectionId", new TableInfo.Column("connectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here matches the missing NOT NULL on failureReason in the CREATE statement.
        // Flipping either side alone makes validation fail.
        _columnsAnalyticsConnectionEvent.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("failureReasonDescription", new TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("rssi", new TableInfo.Column("rssi", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("appStateId", new TableInfo.Column("appStateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("appPairingId", new TableInfo.Column("appPairingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("appSessionId", new TableInfo.Column("appSessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsConnectionEvent.put("customAttributes", new TableInfo.Column("customAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsConnectionEvent = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments run in this order: referenced table, on-delete action, on-update action,
        // local columns, referenced columns. So "NO ACTION" and "CASCADE" must line up with ON
        // DELETE NO ACTION ON UPDATE CASCADE in the DDL.
        _foreignKeysAnalyticsConnectionEvent.add(new TableInfo.ForeignKey("analytics_app_state", "NO ACTION", "CASCADE", Arrays.asList("appStateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAnalyticsConnectionEvent = new HashSet<TableInfo.Index>(1);
        // A non-unique index on appStateId in ascending order, matching the CREATE INDEX statement
        // above.
        _indicesAnalyticsConnectionEvent.add(new TableInfo.Index("index_analytics_connection_event_appStateId", false, Arrays.asList("appStateId"), Arrays.asList("ASC")));
        final TableInfo _infoAnalyticsConnectionEvent = new TableInfo("analytics_connection_event", _columnsAnalyticsConnectionEvent, _foreignKeysAnalyticsConnectionEvent, _indicesAnalyticsConnectionEvent);
        final TableInfo _existingAnalyticsConnectionEvent = TableInfo.read(db, "analytics_connection_event");
        if (!_infoAnalyticsConnectionEvent.equals(_existingAnalyticsConnectionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_connection_event(com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticsConnectionEvent + "\n"
                  + " Found:\n" + _existingAnalyticsConnectionEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsPairingEvent = new HashMap<String, TableInfo.Column>(10);
        _columnsAnalyticsPairingEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("deviceContextId", new TableInfo.Column("deviceContextId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("failureReasonDescription", new TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("appPairingId", new TableInfo.Column("appPairingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("appSessionId", new TableInfo.Column("appSessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsPairingEvent.put("previouslyPairedDeviceContextIds", new TableInfo.Column("previouslyPairedDeviceContextIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the pairing table must have no foreign keys and no indices. An index
        // added only through SQL would make it fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsPairingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsPairingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsPairingEvent = new TableInfo("analytics_pairing_event", _columnsAnalyticsPairingEvent, _foreignKeysAnalyticsPairingEvent, _indicesAnalyticsPairingEvent);
        final TableInfo _existingAnalyticsPairingEvent = TableInfo.read(db, "analytics_pairing_event");
        if (!_infoAnalyticsPairingEvent.equals(_existingAnalyticsPairingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_pairing_event(com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticsPairingEvent + "\n"
                  + " Found:\n" + _existingAnalyticsPairingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalyticsDiscoveryEvent = new HashMap<String, TableInfo.Column>(11);
        _columnsAnalyticsDiscoveryEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false to match the nullable deviceContextId in the discovery DDL. The same
        // column is NOT NULL in the pairing and connection tables.
        _columnsAnalyticsDiscoveryEvent.put("deviceContextId", new TableInfo.Column("deviceContextId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("deviceBluetoothId", new TableInfo.Column("deviceBluetoothId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("deviceBluetoothName", new TableInfo.Column("deviceBluetoothName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("failureReasonDescription", new TableInfo.Column("failureReasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("appPairingId", new TableInfo.Column("appPairingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnalyticsDiscoveryEvent.put("appSessionId", new TableInfo.Column("appSessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsDiscoveryEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsDiscoveryEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsDiscoveryEvent = new TableInfo("analytics_discovery_event", _columnsAnalyticsDiscoveryEvent, _foreignKeysAnalyticsDiscoveryEvent, _indicesAnalyticsDiscoveryEvent);
        final TableInfo _existingAnalyticsDiscoveryEvent = TableInfo.read(db, "analytics_discovery_event");
        if (!_infoAnalyticsDiscoveryEvent.equals(_existingAnalyticsDiscoveryEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analytics_discovery_event(com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity).\n"
                  + " Expected:\n" + _infoAnalyticsDiscoveryEvent + "\n"
                  + " Found:\n" + _existingAnalyticsDiscoveryEvent);
        }
        // Reached only after all four tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8c0cdd0199cdd606ae32b8f6920437d9", "59241edd3ee35d1a6b7a47d57e2080da");
    // config.name chooses the database the helper opens. The callback built above is attached so
    // Room's lifecycle hooks run for that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation is used. This method
    // only hands it the settings.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables it may report changes for. The empty maps mean there are no
  // shadow tables and no views to translate into base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Any table not listed here never triggers invalidation for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analytics_app_state","analytics_connection_event","analytics_pairing_event","analytics_discovery_event");
  }

  // Deletes every row from all four tables in one transaction, then shrinks the file.
  @Override
  public void clearAllTables() {
    // Calling this on the main thread fails the assertion before any data is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit time, so the order of the deletes inside the
      // transaction cannot trip the appStateId constraint. Connection events are removed before
      // their parents anyway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Children are deleted first. By commit time, no connection event refers to a removed app
      // state.
      _db.execSQL("DELETE FROM `analytics_connection_event`");
      _db.execSQL("DELETE FROM `analytics_app_state`");
      _db.execSQL("DELETE FROM `analytics_pairing_event`");
      _db.execSQL("DELETE FROM `analytics_discovery_event`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. If setTransactionSuccessful was
      // not reached, the deletes roll back.
      super.endTransaction();
      // The full checkpoint moves the write-ahead log back into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
      // transaction, the rows are still cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation asks for, so Room can
  // check that they were supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnalyticsAppStateDao.class, AnalyticsAppStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectionAnalyticsEventDao.class, ConnectionAnalyticsEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PairingAnalyticsEventDao.class, PairingAnalyticsEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscoveryAnalyticsEventDao.class, DiscoveryAnalyticsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migration runs between versions. Any other upgrade path
  // has to come from migrations registered elsewhere.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO cheaply, and the second
  // check inside the lock stops two threads from each building one. All four getters lock on this
  // same instance, so building any DAO briefly blocks the others.
  @Override
  public AnalyticsAppStateDao analyticsAppStateDao() {
    if (_analyticsAppStateDao != null) {
      return _analyticsAppStateDao;
    } else {
      synchronized(this) {
        if(_analyticsAppStateDao == null) {
          // The DAO keeps a reference to this database and runs its queries through it.
          _analyticsAppStateDao = new AnalyticsAppStateDao_Impl(this);
        }
        return _analyticsAppStateDao;
      }
    }
  }

  // Same pattern as analyticsAppStateDao, caching into _connectionAnalyticsEventDao.
  @Override
  public ConnectionAnalyticsEventDao connectionAnalyticsEventDao() {
    if (_connectionAnalyticsEventDao != null) {
      return _connectionAnalyticsEventDao;
    } else {
      synchronized(this) {
        if(_connectionAnalyticsEventDao == null) {
          _connectionAnalyticsEventDao = new ConnectionAnalyticsEventDao_Impl(this);
        }
        return _connectionAnalyticsEventDao;
      }
    }
  }

  // Same pattern as analyticsAppStateDao, caching into _pairingAnalyticsEventDao.
  @Override
  public PairingAnalyticsEventDao pairingAnalyticsEventDao() {
    if (_pairingAnalyticsEventDao != null) {
      return _pairingAnalyticsEventDao;
    } else {
      synchronized(this) {
        if(_pairingAnalyticsEventDao == null) {
          _pairingAnalyticsEventDao = new PairingAnalyticsEventDao_Impl(this);
        }
        return _pairingAnalyticsEventDao;
      }
    }
  }

  // Same pattern as analyticsAppStateDao, caching into _discoveryAnalyticsEventDao.
  @Override
  public DiscoveryAnalyticsEventDao discoveryAnalyticsEventDao() {
    if (_discoveryAnalyticsEventDao != null) {
      return _discoveryAnalyticsEventDao;
    } else {
      synchronized(this) {
        if(_discoveryAnalyticsEventDao == null) {
          _discoveryAnalyticsEventDao = new DiscoveryAnalyticsEventDao_Impl(this);
        }
        return _discoveryAnalyticsEventDao;
      }
    }
  }
}
