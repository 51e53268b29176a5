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
import app.ixsaria.data.repositories.room.daos.StepGoalsDao;
import app.ixsaria.data.repositories.room.daos.StepGoalsDao_Impl;
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao;
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao_Impl;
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
public final class AppDatabase_Impl extends AppDatabase {
  private volatile StepGoalsDao _stepGoalsDao;

  private volatile WearingTimeGoalsDao _wearingTimeGoalsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `step_goals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stepAmount` INTEGER, `eventTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wearing_time_goals` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hours` INTEGER, `minutes` INTEGER, `eventTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acad93df241baaa8bc176e9c14cdf776')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `step_goals`");
        db.execSQL("DROP TABLE IF EXISTS `wearing_time_goals`");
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
        final HashMap<String, TableInfo.Column> _columnsStepGoals = new HashMap<String, TableInfo.Column>(3);
        _columnsStepGoals.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepGoals.put("stepAmount", new TableInfo.Column("stepAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepGoals.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepGoals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepGoals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepGoals = new TableInfo("step_goals", _columnsStepGoals, _foreignKeysStepGoals, _indicesStepGoals);
        final TableInfo _existingStepGoals = TableInfo.read(db, "step_goals");
        if (!_infoStepGoals.equals(_existingStepGoals)) {
          return new RoomOpenHelper.ValidationResult(false, "step_goals(app.ixsaria.data.models.PersistedStepGoal).\n"
                  + " Expected:\n" + _infoStepGoals + "\n"
                  + " Found:\n" + _existingStepGoals);
        }
        final HashMap<String, TableInfo.Column> _columnsWearingTimeGoals = new HashMap<String, TableInfo.Column>(4);
        _columnsWearingTimeGoals.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearingTimeGoals.put("hours", new TableInfo.Column("hours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearingTimeGoals.put("minutes", new TableInfo.Column("minutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWearingTimeGoals.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWearingTimeGoals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWearingTimeGoals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWearingTimeGoals = new TableInfo("wearing_time_goals", _columnsWearingTimeGoals, _foreignKeysWearingTimeGoals, _indicesWearingTimeGoals);
        final TableInfo _existingWearingTimeGoals = TableInfo.read(db, "wearing_time_goals");
        if (!_infoWearingTimeGoals.equals(_existingWearingTimeGoals)) {
          return new RoomOpenHelper.ValidationResult(false, "wearing_time_goals(app.ixsaria.data.models.PersistedWearingTimeGoal).\n"
                  + " Expected:\n" + _infoWearingTimeGoals + "\n"
                  + " Found:\n" + _existingWearingTimeGoals);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acad93df241baaa8bc176e9c14cdf776", "8d9ab9ec65f886688938dc351ba4e060");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "step_goals","wearing_time_goals");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `step_goals`");
      _db.execSQL("DELETE FROM `wearing_time_goals`");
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
    _typeConvertersMap.put(StepGoalsDao.class, StepGoalsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WearingTimeGoalsDao.class, WearingTimeGoalsDao_Impl.getRequiredConverters());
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
  public StepGoalsDao stepGoalsDao() {
    if (_stepGoalsDao != null) {
      return _stepGoalsDao;
    } else {
      synchronized(this) {
        if(_stepGoalsDao == null) {
          _stepGoalsDao = new StepGoalsDao_Impl(this);
        }
        return _stepGoalsDao;
      }
    }
  }

  @Override
  public WearingTimeGoalsDao wearingTimeGoalsDao() {
    if (_wearingTimeGoalsDao != null) {
      return _wearingTimeGoalsDao;
    } else {
      synchronized(this) {
        if(_wearingTimeGoalsDao == null) {
          _wearingTimeGoalsDao = new WearingTimeGoalsDao_Impl(this);
        }
        return _wearingTimeGoalsDao;
      }
    }
  }
}
