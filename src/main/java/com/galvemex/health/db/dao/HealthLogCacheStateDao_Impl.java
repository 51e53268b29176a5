package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.MetricType;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.entity.HealthLogCacheStateEntity;
import com.galvemex.health.model.Source;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthLogCacheStateDao_Impl extends HealthLogCacheStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HealthLogCacheStateEntity> __insertionAdapterOfHealthLogCacheStateEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<HealthLogCacheStateEntity> __insertionAdapterOfHealthLogCacheStateEntity_1;

  private final EntityInsertionAdapter<HealthLogCacheStateEntity> __insertionAdapterOfHealthLogCacheStateEntity_2;

  private final EntityDeletionOrUpdateAdapter<HealthLogCacheStateEntity> __deletionAdapterOfHealthLogCacheStateEntity;

  private final EntityDeletionOrUpdateAdapter<HealthLogCacheStateEntity> __updateAdapterOfHealthLogCacheStateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HealthLogCacheStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthLogCacheStateEntity = new EntityInsertionAdapter<HealthLogCacheStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealthLogCacheStateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __converters.instantToString(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindString(4, __MetricType_enumToString(entity.getMetricType()));
        statement.bindString(5, __Source_enumToString(entity.getSource()));
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceSerial());
        }
      }
    };
    this.__insertionAdapterOfHealthLogCacheStateEntity_1 = new EntityInsertionAdapter<HealthLogCacheStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealthLogCacheStateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __converters.instantToString(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindString(4, __MetricType_enumToString(entity.getMetricType()));
        statement.bindString(5, __Source_enumToString(entity.getSource()));
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceSerial());
        }
      }
    };
    this.__insertionAdapterOfHealthLogCacheStateEntity_2 = new EntityInsertionAdapter<HealthLogCacheStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `health_log_cache_state` (`id`,`start`,`end`,`metric_type`,`source`,`device_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealthLogCacheStateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __converters.instantToString(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindString(4, __MetricType_enumToString(entity.getMetricType()));
        statement.bindString(5, __Source_enumToString(entity.getSource()));
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceSerial());
        }
      }
    };
    this.__deletionAdapterOfHealthLogCacheStateEntity = new EntityDeletionOrUpdateAdapter<HealthLogCacheStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `health_log_cache_state` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealthLogCacheStateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfHealthLogCacheStateEntity = new EntityDeletionOrUpdateAdapter<HealthLogCacheStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `health_log_cache_state` SET `id` = ?,`start` = ?,`end` = ?,`metric_type` = ?,`source` = ?,`device_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealthLogCacheStateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final String _tmp = __converters.instantToString(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindString(4, __MetricType_enumToString(entity.getMetricType()));
        statement.bindString(5, __Source_enumToString(entity.getSource()));
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceSerial());
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM health_log_cache_state";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends HealthLogCacheStateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfHealthLogCacheStateEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final HealthLogCacheStateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHealthLogCacheStateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final HealthLogCacheStateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHealthLogCacheStateEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends HealthLogCacheStateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfHealthLogCacheStateEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final HealthLogCacheStateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHealthLogCacheStateEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final HealthLogCacheStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHealthLogCacheStateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends HealthLogCacheStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHealthLogCacheStateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final HealthLogCacheStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHealthLogCacheStateEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends HealthLogCacheStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHealthLogCacheStateEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final HealthLogCacheStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHealthLogCacheStateEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends HealthLogCacheStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHealthLogCacheStateEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends HealthLogCacheStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHealthLogCacheStateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HealthLogCacheStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfHealthLogCacheStateEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HealthLogCacheStateEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfHealthLogCacheStateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final HealthLogCacheStateEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfHealthLogCacheStateEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getOverlapping(final MetricType metricType, final Instant start, final Instant end,
      final Continuation<? super List<HealthLogCacheStateEntity>> arg3) {
    final String _sql = "SELECT * FROM health_log_cache_state WHERE metric_type = ? AND start < ? AND `end` > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __MetricType_enumToString(metricType));
    _argIndex = 2;
    final String _tmp = __converters.instantToString(end);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1 = __converters.instantToString(start);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HealthLogCacheStateEntity>>() {
      @Override
      @NonNull
      public List<HealthLogCacheStateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfMetricType = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final List<HealthLogCacheStateEntity> _result = new ArrayList<HealthLogCacheStateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HealthLogCacheStateEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Instant _tmpStart;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = __converters.stringToInstant(_tmp_2);
            final Instant _tmpEnd;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.stringToInstant(_tmp_3);
            final MetricType _tmpMetricType;
            _tmpMetricType = __MetricType_stringToEnum(_cursor.getString(_cursorIndexOfMetricType));
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final String _tmpDeviceSerial;
            if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
              _tmpDeviceSerial = null;
            } else {
              _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
            }
            _item = new HealthLogCacheStateEntity(_tmpId,_tmpStart,_tmpEnd,_tmpMetricType,_tmpSource,_tmpDeviceSerial);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __MetricType_enumToString(@NonNull final MetricType _value) {
    switch (_value) {
      case USAGE_TIME: return "USAGE_TIME";
      case STEP_COUNT: return "STEP_COUNT";
      case DISTANCE: return "DISTANCE";
      case STREAMING_TIME: return "STREAMING_TIME";
      case ACTIVITY_LEVEL_TIME: return "ACTIVITY_LEVEL_TIME";
      case ENERGY: return "ENERGY";
      case AMBIENT_TIME: return "AMBIENT_TIME";
      case AMBIENT_TIME_STATISTICS: return "AMBIENT_TIME_STATISTICS";
      case HEART_RATE_STAT: return "HEART_RATE_STAT";
      case HEART_RATE: return "HEART_RATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __Source_enumToString(@NonNull final Source _value) {
    switch (_value) {
      case DEVICE: return "DEVICE";
      case EXTERNAL: return "EXTERNAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private MetricType __MetricType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "USAGE_TIME": return MetricType.USAGE_TIME;
      case "STEP_COUNT": return MetricType.STEP_COUNT;
      case "DISTANCE": return MetricType.DISTANCE;
      case "STREAMING_TIME": return MetricType.STREAMING_TIME;
      case "ACTIVITY_LEVEL_TIME": return MetricType.ACTIVITY_LEVEL_TIME;
      case "ENERGY": return MetricType.ENERGY;
      case "AMBIENT_TIME": return MetricType.AMBIENT_TIME;
      case "AMBIENT_TIME_STATISTICS": return MetricType.AMBIENT_TIME_STATISTICS;
      case "HEART_RATE_STAT": return MetricType.HEART_RATE_STAT;
      case "HEART_RATE": return MetricType.HEART_RATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private Source __Source_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "DEVICE": return Source.DEVICE;
      case "EXTERNAL": return Source.EXTERNAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
