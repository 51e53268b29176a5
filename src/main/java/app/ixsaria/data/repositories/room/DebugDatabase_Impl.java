package app.ixsaria.data.repositories.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao;
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao_Impl;
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao;
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao_Impl;
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao;
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao_Impl;
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao;
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao_Impl;
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao;
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DebugDatabase_Impl extends DebugDatabase {
  private volatile LogEntriesSdkSyncHistoryDao _logEntriesSdkSyncHistoryDao;

  private volatile HiLocationEntriesDao _hiLocationEntriesDao;

  private volatile UploadHealthDataInfoDao _uploadHealthDataInfoDao;

  private volatile EventLogEntryDao _eventLogEntryDao;

  private volatile DataLoggingFileInfoDao _dataLoggingFileInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `logentries_synchronization_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSuccess` INTEGER NOT NULL, `message` TEXT, `countOfSyncedFiles` INTEGER NOT NULL, `fileName` TEXT, `fileShortContent` TEXT, `eventEpochMilliTime` INTEGER NOT NULL, `logType` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hi_location_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `eventEpochMilliTime` INTEGER NOT NULL, `side` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `debug_upload_health_data_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `numberOfItems` INTEGER NOT NULL, `fileName` TEXT, `errorDescr` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_log_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `eventName` TEXT NOT NULL, `parameters` TEXT NOT NULL, `eventEpochMilliTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `data_logging_file_info` (`fileName` TEXT NOT NULL, `fileUploadStatus` TEXT NOT NULL, `uploadToBackendEpochMilliTime` INTEGER NOT NULL, `errorMessage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hearingContextID` TEXT, `itemTypeName` TEXT, `itemCount` INTEGER, `rawJsonLength` INTEGER, `schema` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd34cd051471b9c753e995a83e6366465')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `logentries_synchronization_history`");
        db.execSQL("DROP TABLE IF EXISTS `hi_location_entries`");
        db.execSQL("DROP TABLE IF EXISTS `debug_upload_health_data_info`");
        db.execSQL("DROP TABLE IF EXISTS `event_log_entries`");
        db.execSQL("DROP TABLE IF EXISTS `data_logging_file_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLogentriesSynchronizationHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsLogentriesSynchronizationHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("isSuccess", new TableInfo.Column("isSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("countOfSyncedFiles", new TableInfo.Column("countOfSyncedFiles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("fileShortContent", new TableInfo.Column("fileShortContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("eventEpochMilliTime", new TableInfo.Column("eventEpochMilliTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogentriesSynchronizationHistory.put("logType", new TableInfo.Column("logType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogentriesSynchronizationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogentriesSynchronizationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogentriesSynchronizationHistory = new TableInfo("logentries_synchronization_history", _columnsLogentriesSynchronizationHistory, _foreignKeysLogentriesSynchronizationHistory, _indicesLogentriesSynchronizationHistory);
        final TableInfo _existingLogentriesSynchronizationHistory = TableInfo.read(db, "logentries_synchronization_history");
        if (!_infoLogentriesSynchronizationHistory.equals(_existingLogentriesSynchronizationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "logentries_synchronization_history(app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry).\n"
                  + " Expected:\n" + _infoLogentriesSynchronizationHistory + "\n"
                  + " Found:\n" + _existingLogentriesSynchronizationHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsHiLocationEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsHiLocationEntries.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiLocationEntries.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiLocationEntries.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiLocationEntries.put("eventEpochMilliTime", new TableInfo.Column("eventEpochMilliTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiLocationEntries.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiLocationEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiLocationEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiLocationEntries = new TableInfo("hi_location_entries", _columnsHiLocationEntries, _foreignKeysHiLocationEntries, _indicesHiLocationEntries);
        final TableInfo _existingHiLocationEntries = TableInfo.read(db, "hi_location_entries");
        if (!_infoHiLocationEntries.equals(_existingHiLocationEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "hi_location_entries(app.ixsaria.data.models.debug.entries.HiLocationEntry).\n"
                  + " Expected:\n" + _infoHiLocationEntries + "\n"
                  + " Found:\n" + _existingHiLocationEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsDebugUploadHealthDataInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsDebugUploadHealthDataInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugUploadHealthDataInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugUploadHealthDataInfo.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugUploadHealthDataInfo.put("numberOfItems", new TableInfo.Column("numberOfItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugUploadHealthDataInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDebugUploadHealthDataInfo.put("errorDescr", new TableInfo.Column("errorDescr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDebugUploadHealthDataInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDebugUploadHealthDataInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDebugUploadHealthDataInfo = new TableInfo("debug_upload_health_data_info", _columnsDebugUploadHealthDataInfo, _foreignKeysDebugUploadHealthDataInfo, _indicesDebugUploadHealthDataInfo);
        final TableInfo _existingDebugUploadHealthDataInfo = TableInfo.read(db, "debug_upload_health_data_info");
        if (!_infoDebugUploadHealthDataInfo.equals(_existingDebugUploadHealthDataInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "debug_upload_health_data_info(app.ixsaria.data.models.debug.entries.UploadHealthDataInfoEntry).\n"
                  + " Expected:\n" + _infoDebugUploadHealthDataInfo + "\n"
                  + " Found:\n" + _existingDebugUploadHealthDataInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEventLogEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsEventLogEntries.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLogEntries.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLogEntries.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLogEntries.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLogEntries.put("eventEpochMilliTime", new TableInfo.Column("eventEpochMilliTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLogEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLogEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLogEntries = new TableInfo("event_log_entries", _columnsEventLogEntries, _foreignKeysEventLogEntries, _indicesEventLogEntries);
        final TableInfo _existingEventLogEntries = TableInfo.read(db, "event_log_entries");
        if (!_infoEventLogEntries.equals(_existingEventLogEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "event_log_entries(app.ixsaria.data.models.debug.entries.EventLogEntry).\n"
                  + " Expected:\n" + _infoEventLogEntries + "\n"
                  + " Found:\n" + _existingEventLogEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsDataLoggingFileInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsDataLoggingFileInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("fileUploadStatus", new TableInfo.Column("fileUploadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("uploadToBackendEpochMilliTime", new TableInfo.Column("uploadToBackendEpochMilliTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("hearingContextID", new TableInfo.Column("hearingContextID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("itemTypeName", new TableInfo.Column("itemTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("rawJsonLength", new TableInfo.Column("rawJsonLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataLoggingFileInfo.put("schema", new TableInfo.Column("schema", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataLoggingFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataLoggingFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataLoggingFileInfo = new TableInfo("data_logging_file_info", _columnsDataLoggingFileInfo, _foreignKeysDataLoggingFileInfo, _indicesDataLoggingFileInfo);
        final TableInfo _existingDataLoggingFileInfo = TableInfo.read(db, "data_logging_file_info");
        if (!_infoDataLoggingFileInfo.equals(_existingDataLoggingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "data_logging_file_info(app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry).\n"
                  + " Expected:\n" + _infoDataLoggingFileInfo + "\n"
                  + " Found:\n" + _existingDataLoggingFileInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d34cd051471b9c753e995a83e6366465", "9f5d9708d51dd65e69be373cb21ed7a5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "logentries_synchronization_history","hi_location_entries","debug_upload_health_data_info","event_log_entries","data_logging_file_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `logentries_synchronization_history`");
      _db.execSQL("DELETE FROM `hi_location_entries`");
      _db.execSQL("DELETE FROM `debug_upload_health_data_info`");
      _db.execSQL("DELETE FROM `event_log_entries`");
      _db.execSQL("DELETE FROM `data_logging_file_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogEntriesSdkSyncHistoryDao.class, LogEntriesSdkSyncHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HiLocationEntriesDao.class, HiLocationEntriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadHealthDataInfoDao.class, UploadHealthDataInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventLogEntryDao.class, EventLogEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataLoggingFileInfoDao.class, DataLoggingFileInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LogEntriesSdkSyncHistoryDao logEntriesSyncHistoryDao() {
    if (_logEntriesSdkSyncHistoryDao != null) {
      return _logEntriesSdkSyncHistoryDao;
    } else {
      synchronized(this) {
        if(_logEntriesSdkSyncHistoryDao == null) {
          _logEntriesSdkSyncHistoryDao = new LogEntriesSdkSyncHistoryDao_Impl(this);
        }
        return _logEntriesSdkSyncHistoryDao;
      }
    }
  }

  @Override
  public HiLocationEntriesDao hiLocationEntriesDao() {
    if (_hiLocationEntriesDao != null) {
      return _hiLocationEntriesDao;
    } else {
      synchronized(this) {
        if(_hiLocationEntriesDao == null) {
          _hiLocationEntriesDao = new HiLocationEntriesDao_Impl(this);
        }
        return _hiLocationEntriesDao;
      }
    }
  }

  @Override
  public UploadHealthDataInfoDao uploadHealthDataInfoDao() {
    if (_uploadHealthDataInfoDao != null) {
      return _uploadHealthDataInfoDao;
    } else {
      synchronized(this) {
        if(_uploadHealthDataInfoDao == null) {
          _uploadHealthDataInfoDao = new UploadHealthDataInfoDao_Impl(this);
        }
        return _uploadHealthDataInfoDao;
      }
    }
  }

  @Override
  public EventLogEntryDao eventLogEntryDao() {
    if (_eventLogEntryDao != null) {
      return _eventLogEntryDao;
    } else {
      synchronized(this) {
        if(_eventLogEntryDao == null) {
          _eventLogEntryDao = new EventLogEntryDao_Impl(this);
        }
        return _eventLogEntryDao;
      }
    }
  }

  @Override
  public DataLoggingFileInfoDao dataLoggingFileInfoDao() {
    if (_dataLoggingFileInfoDao != null) {
      return _dataLoggingFileInfoDao;
    } else {
      synchronized(this) {
        if(_dataLoggingFileInfoDao == null) {
          _dataLoggingFileInfoDao = new DataLoggingFileInfoDao_Impl(this);
        }
        return _dataLoggingFileInfoDao;
      }
    }
  }
}
