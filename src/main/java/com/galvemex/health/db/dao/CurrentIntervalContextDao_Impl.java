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
import com.galvemex.health.db.entity.CurrentIntervalContextEntity;
import com.galvemex.health.model.CurrentIntervalContext;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentIntervalContextDao_Impl extends CurrentIntervalContextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentIntervalContextEntity> __insertionAdapterOfCurrentIntervalContextEntity;

  private final EntityInsertionAdapter<CurrentIntervalContextEntity> __insertionAdapterOfCurrentIntervalContextEntity_1;

  private final EntityInsertionAdapter<CurrentIntervalContextEntity> __insertionAdapterOfCurrentIntervalContextEntity_2;

  private final EntityDeletionOrUpdateAdapter<CurrentIntervalContextEntity> __deletionAdapterOfCurrentIntervalContextEntity;

  private final EntityDeletionOrUpdateAdapter<CurrentIntervalContextEntity> __updateAdapterOfCurrentIntervalContextEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIntervalContexts;

  public CurrentIntervalContextDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentIntervalContextEntity = new EntityInsertionAdapter<CurrentIntervalContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrentIntervalContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        statement.bindLong(3, entity.getIntervalId());
        statement.bindString(4, __LoggingType_enumToString(entity.getLoggingType()));
      }
    };
    this.__insertionAdapterOfCurrentIntervalContextEntity_1 = new EntityInsertionAdapter<CurrentIntervalContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrentIntervalContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        statement.bindLong(3, entity.getIntervalId());
        statement.bindString(4, __LoggingType_enumToString(entity.getLoggingType()));
      }
    };
    this.__insertionAdapterOfCurrentIntervalContextEntity_2 = new EntityInsertionAdapter<CurrentIntervalContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `current_interval_contexts` (`id`,`device_id`,`interval_id`,`logging_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrentIntervalContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        statement.bindLong(3, entity.getIntervalId());
        statement.bindString(4, __LoggingType_enumToString(entity.getLoggingType()));
      }
    };
    this.__deletionAdapterOfCurrentIntervalContextEntity = new EntityDeletionOrUpdateAdapter<CurrentIntervalContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `current_interval_contexts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrentIntervalContextEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCurrentIntervalContextEntity = new EntityDeletionOrUpdateAdapter<CurrentIntervalContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `current_interval_contexts` SET `id` = ?,`device_id` = ?,`interval_id` = ?,`logging_type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrentIntervalContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        statement.bindLong(3, entity.getIntervalId());
        statement.bindString(4, __LoggingType_enumToString(entity.getLoggingType()));
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteIntervalContexts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM current_interval_contexts WHERE device_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CurrentIntervalContextEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCurrentIntervalContextEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final CurrentIntervalContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCurrentIntervalContextEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CurrentIntervalContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCurrentIntervalContextEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CurrentIntervalContextEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCurrentIntervalContextEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final CurrentIntervalContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCurrentIntervalContextEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final CurrentIntervalContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCurrentIntervalContextEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CurrentIntervalContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCurrentIntervalContextEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CurrentIntervalContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCurrentIntervalContextEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CurrentIntervalContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCurrentIntervalContextEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CurrentIntervalContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCurrentIntervalContextEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CurrentIntervalContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCurrentIntervalContextEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CurrentIntervalContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCurrentIntervalContextEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CurrentIntervalContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCurrentIntervalContextEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CurrentIntervalContextEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCurrentIntervalContextEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CurrentIntervalContextEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfCurrentIntervalContextEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteIntervalContexts(final String deviceSerial,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIntervalContexts.acquire();
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceSerial);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteIntervalContexts.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getIntervalContexts(final String deviceSerial,
      final Continuation<? super List<CurrentIntervalContextEntity>> arg1) {
    final String _sql = "SELECT * FROM current_interval_contexts WHERE device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSerial);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CurrentIntervalContextEntity>>() {
      @Override
      @NonNull
      public List<CurrentIntervalContextEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfIntervalId = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_id");
          final int _cursorIndexOfLoggingType = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_type");
          final List<CurrentIntervalContextEntity> _result = new ArrayList<CurrentIntervalContextEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CurrentIntervalContextEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final long _tmpIntervalId;
            _tmpIntervalId = _cursor.getLong(_cursorIndexOfIntervalId);
            final CurrentIntervalContext.LoggingType _tmpLoggingType;
            _tmpLoggingType = __LoggingType_stringToEnum(_cursor.getString(_cursorIndexOfLoggingType));
            _item = new CurrentIntervalContextEntity(_tmpId,_tmpDeviceId,_tmpIntervalId,_tmpLoggingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getIntervalContextsByBootCycleId(final long bootCycleId, final String deviceSerial,
      final Continuation<? super List<CurrentIntervalContextEntity>> arg2) {
    final String _sql = "SELECT current_interval_contexts.* FROM current_interval_contexts INNER JOIN log_interval ON current_interval_contexts.interval_id = log_interval.id WHERE current_interval_contexts.device_id = ? AND log_interval.boot_cycle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSerial);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bootCycleId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CurrentIntervalContextEntity>>() {
      @Override
      @NonNull
      public List<CurrentIntervalContextEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfIntervalId = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_id");
          final int _cursorIndexOfLoggingType = CursorUtil.getColumnIndexOrThrow(_cursor, "logging_type");
          final List<CurrentIntervalContextEntity> _result = new ArrayList<CurrentIntervalContextEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CurrentIntervalContextEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final long _tmpIntervalId;
            _tmpIntervalId = _cursor.getLong(_cursorIndexOfIntervalId);
            final CurrentIntervalContext.LoggingType _tmpLoggingType;
            _tmpLoggingType = __LoggingType_stringToEnum(_cursor.getString(_cursorIndexOfLoggingType));
            _item = new CurrentIntervalContextEntity(_tmpId,_tmpDeviceId,_tmpIntervalId,_tmpLoggingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __LoggingType_enumToString(
      @NonNull final CurrentIntervalContext.LoggingType _value) {
    switch (_value) {
      case INTERVAL: return "INTERVAL";
      case USAGE: return "USAGE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private CurrentIntervalContext.LoggingType __LoggingType_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "INTERVAL": return CurrentIntervalContext.LoggingType.INTERVAL;
      case "USAGE": return CurrentIntervalContext.LoggingType.USAGE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
