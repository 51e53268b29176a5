package com.galvemex.health.db.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.cache.entity.DataSetContextEntity;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.model.cache.DataSetContext;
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSetContextDao_Impl extends DataSetContextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataSetContextEntity> __insertionAdapterOfDataSetContextEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<DataSetContextEntity> __insertionAdapterOfDataSetContextEntity_1;

  private final EntityInsertionAdapter<DataSetContextEntity> __insertionAdapterOfDataSetContextEntity_2;

  private final EntityDeletionOrUpdateAdapter<DataSetContextEntity> __deletionAdapterOfDataSetContextEntity;

  private final EntityDeletionOrUpdateAdapter<DataSetContextEntity> __updateAdapterOfDataSetContextEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DataSetContextDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataSetContextEntity = new EntityInsertionAdapter<DataSetContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataSetContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        final String _tmp = __converters.instantToString(entity.getFittingDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getReadAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.getLastChargingSeqNo());
        statement.bindLong(6, entity.getLastUsageSeqNo());
        statement.bindLong(7, entity.getLastIntervalSeqNo());
        statement.bindLong(8, entity.getLastHeartRateSeqNo());
        statement.bindString(9, __Type_enumToString(entity.getType()));
      }
    };
    this.__insertionAdapterOfDataSetContextEntity_1 = new EntityInsertionAdapter<DataSetContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataSetContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        final String _tmp = __converters.instantToString(entity.getFittingDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getReadAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.getLastChargingSeqNo());
        statement.bindLong(6, entity.getLastUsageSeqNo());
        statement.bindLong(7, entity.getLastIntervalSeqNo());
        statement.bindLong(8, entity.getLastHeartRateSeqNo());
        statement.bindString(9, __Type_enumToString(entity.getType()));
      }
    };
    this.__insertionAdapterOfDataSetContextEntity_2 = new EntityInsertionAdapter<DataSetContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_data_set_contexts` (`cache_data_set_context_id`,`device_serial_number`,`fitting_date`,`read_at`,`charging_seq_no`,`usage_seq_no`,`interval_seq_no`,`heart_rate_seq_no`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataSetContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        final String _tmp = __converters.instantToString(entity.getFittingDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getReadAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.getLastChargingSeqNo());
        statement.bindLong(6, entity.getLastUsageSeqNo());
        statement.bindLong(7, entity.getLastIntervalSeqNo());
        statement.bindLong(8, entity.getLastHeartRateSeqNo());
        statement.bindString(9, __Type_enumToString(entity.getType()));
      }
    };
    this.__deletionAdapterOfDataSetContextEntity = new EntityDeletionOrUpdateAdapter<DataSetContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cache_data_set_contexts` WHERE `cache_data_set_context_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataSetContextEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDataSetContextEntity = new EntityDeletionOrUpdateAdapter<DataSetContextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `cache_data_set_contexts` SET `cache_data_set_context_id` = ?,`device_serial_number` = ?,`fitting_date` = ?,`read_at` = ?,`charging_seq_no` = ?,`usage_seq_no` = ?,`interval_seq_no` = ?,`heart_rate_seq_no` = ?,`type` = ? WHERE `cache_data_set_context_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataSetContextEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        final String _tmp = __converters.instantToString(entity.getFittingDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getReadAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.getLastChargingSeqNo());
        statement.bindLong(6, entity.getLastUsageSeqNo());
        statement.bindLong(7, entity.getLastIntervalSeqNo());
        statement.bindLong(8, entity.getLastHeartRateSeqNo());
        statement.bindString(9, __Type_enumToString(entity.getType()));
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cache_data_set_contexts WHERE device_serial_number = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cache_data_set_contexts";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DataSetContextEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDataSetContextEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final DataSetContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDataSetContextEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DataSetContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDataSetContextEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DataSetContextEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDataSetContextEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final DataSetContextEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDataSetContextEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final DataSetContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDataSetContextEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DataSetContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDataSetContextEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final DataSetContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDataSetContextEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DataSetContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDataSetContextEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DataSetContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDataSetContextEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DataSetContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDataSetContextEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DataSetContextEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDataSetContextEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DataSetContextEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDataSetContextEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DataSetContextEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDataSetContextEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DataSetContextEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDataSetContextEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String serialNumber, final DataSetContext.Type type,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (serialNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serialNumber);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, __Type_enumToString(type));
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getAll(final Continuation<? super List<DataSetContextEntity>> arg0) {
    final String _sql = "SELECT * FROM cache_data_set_contexts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataSetContextEntity>>() {
      @Override
      @NonNull
      public List<DataSetContextEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_data_set_context_id");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfFittingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitting_date");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
          final int _cursorIndexOfLastChargingSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_seq_no");
          final int _cursorIndexOfLastUsageSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_seq_no");
          final int _cursorIndexOfLastIntervalSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_seq_no");
          final int _cursorIndexOfLastHeartRateSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_seq_no");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<DataSetContextEntity> _result = new ArrayList<DataSetContextEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataSetContextEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _tmpDeviceSerialNumber = null;
            } else {
              _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            }
            final Instant _tmpFittingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFittingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFittingDate);
            }
            _tmpFittingDate = __converters.stringToInstant(_tmp);
            final Instant _tmpReadAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReadAt);
            }
            _tmpReadAt = __converters.stringToInstant(_tmp_1);
            final int _tmpLastChargingSeqNo;
            _tmpLastChargingSeqNo = _cursor.getInt(_cursorIndexOfLastChargingSeqNo);
            final int _tmpLastUsageSeqNo;
            _tmpLastUsageSeqNo = _cursor.getInt(_cursorIndexOfLastUsageSeqNo);
            final int _tmpLastIntervalSeqNo;
            _tmpLastIntervalSeqNo = _cursor.getInt(_cursorIndexOfLastIntervalSeqNo);
            final int _tmpLastHeartRateSeqNo;
            _tmpLastHeartRateSeqNo = _cursor.getInt(_cursorIndexOfLastHeartRateSeqNo);
            final DataSetContext.Type _tmpType;
            _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item = new DataSetContextEntity(_tmpId,_tmpDeviceSerialNumber,_tmpFittingDate,_tmpReadAt,_tmpLastChargingSeqNo,_tmpLastUsageSeqNo,_tmpLastIntervalSeqNo,_tmpLastHeartRateSeqNo,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object get(final String serialNumber, final DataSetContext.Type type,
      final Continuation<? super DataSetContextEntity> arg2) {
    final String _sql = "SELECT * FROM cache_data_set_contexts WHERE device_serial_number = ? AND type = ? ORDER BY fitting_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __Type_enumToString(type));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DataSetContextEntity>() {
      @Override
      @Nullable
      public DataSetContextEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_data_set_context_id");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfFittingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitting_date");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
          final int _cursorIndexOfLastChargingSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_seq_no");
          final int _cursorIndexOfLastUsageSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_seq_no");
          final int _cursorIndexOfLastIntervalSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_seq_no");
          final int _cursorIndexOfLastHeartRateSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_seq_no");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final DataSetContextEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _tmpDeviceSerialNumber = null;
            } else {
              _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            }
            final Instant _tmpFittingDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFittingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFittingDate);
            }
            _tmpFittingDate = __converters.stringToInstant(_tmp);
            final Instant _tmpReadAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReadAt);
            }
            _tmpReadAt = __converters.stringToInstant(_tmp_1);
            final int _tmpLastChargingSeqNo;
            _tmpLastChargingSeqNo = _cursor.getInt(_cursorIndexOfLastChargingSeqNo);
            final int _tmpLastUsageSeqNo;
            _tmpLastUsageSeqNo = _cursor.getInt(_cursorIndexOfLastUsageSeqNo);
            final int _tmpLastIntervalSeqNo;
            _tmpLastIntervalSeqNo = _cursor.getInt(_cursorIndexOfLastIntervalSeqNo);
            final int _tmpLastHeartRateSeqNo;
            _tmpLastHeartRateSeqNo = _cursor.getInt(_cursorIndexOfLastHeartRateSeqNo);
            final DataSetContext.Type _tmpType;
            _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _result = new DataSetContextEntity(_tmpId,_tmpDeviceSerialNumber,_tmpFittingDate,_tmpReadAt,_tmpLastChargingSeqNo,_tmpLastUsageSeqNo,_tmpLastIntervalSeqNo,_tmpLastHeartRateSeqNo,_tmpType);
          } else {
            _result = null;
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

  private String __Type_enumToString(@NonNull final DataSetContext.Type _value) {
    switch (_value) {
      case SYNC: return "SYNC";
      case LOG: return "LOG";
      case READ: return "READ";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private DataSetContext.Type __Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SYNC": return DataSetContext.Type.SYNC;
      case "LOG": return DataSetContext.Type.LOG;
      case "READ": return DataSetContext.Type.READ;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
