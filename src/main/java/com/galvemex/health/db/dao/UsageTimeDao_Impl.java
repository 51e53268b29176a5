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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.entity.UsageTimeEntity;
import com.galvemex.health.db.select.UsageTimeSelect;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.Source;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageTimeDao_Impl extends UsageTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UsageTimeEntity> __insertionAdapterOfUsageTimeEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<UsageTimeEntity> __insertionAdapterOfUsageTimeEntity_1;

  private final EntityInsertionAdapter<UsageTimeEntity> __insertionAdapterOfUsageTimeEntity_2;

  private final EntityDeletionOrUpdateAdapter<UsageTimeEntity> __deletionAdapterOfUsageTimeEntity;

  private final EntityDeletionOrUpdateAdapter<UsageTimeEntity> __updateAdapterOfUsageTimeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordsWithoutStartTime;

  public UsageTimeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsageTimeEntity = new EntityInsertionAdapter<UsageTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsageTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getTimeSinceBoot());
        statement.bindLong(4, entity.getDuration());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequenceNumber());
        }
        statement.bindLong(6, entity.getDeviceVariationId());
        statement.bindString(7, __Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__insertionAdapterOfUsageTimeEntity_1 = new EntityInsertionAdapter<UsageTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsageTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getTimeSinceBoot());
        statement.bindLong(4, entity.getDuration());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequenceNumber());
        }
        statement.bindLong(6, entity.getDeviceVariationId());
        statement.bindString(7, __Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__insertionAdapterOfUsageTimeEntity_2 = new EntityInsertionAdapter<UsageTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `usage_time` (`id`,`boot_cycle_id`,`time_since_boot`,`duration`,`seq_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsageTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getTimeSinceBoot());
        statement.bindLong(4, entity.getDuration());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequenceNumber());
        }
        statement.bindLong(6, entity.getDeviceVariationId());
        statement.bindString(7, __Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__deletionAdapterOfUsageTimeEntity = new EntityDeletionOrUpdateAdapter<UsageTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `usage_time` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsageTimeEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUsageTimeEntity = new EntityDeletionOrUpdateAdapter<UsageTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `usage_time` SET `id` = ?,`boot_cycle_id` = ?,`time_since_boot` = ?,`duration` = ?,`seq_number` = ?,`device_id` = ?,`source` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsageTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getTimeSinceBoot());
        statement.bindLong(4, entity.getDuration());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSequenceNumber());
        }
        statement.bindLong(6, entity.getDeviceVariationId());
        statement.bindString(7, __Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpReconstructedTime.getAccuracy());
        }
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM usage_time";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordsWithoutStartTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM usage_time WHERE time_start IS NULL";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends UsageTimeEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfUsageTimeEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final UsageTimeEntity obj, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUsageTimeEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final UsageTimeEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUsageTimeEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends UsageTimeEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfUsageTimeEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final UsageTimeEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUsageTimeEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final UsageTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUsageTimeEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends UsageTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUsageTimeEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final UsageTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUsageTimeEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends UsageTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUsageTimeEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final UsageTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUsageTimeEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends UsageTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUsageTimeEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends UsageTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUsageTimeEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UsageTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfUsageTimeEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UsageTimeEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfUsageTimeEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final UsageTimeEntity obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfUsageTimeEntity.handle(obj);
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
  public Object deleteRecordsWithoutStartTime(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordsWithoutStartTime.acquire();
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
          __preparedStmtOfDeleteRecordsWithoutStartTime.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> arg0) {
    final String _sql = "SELECT COUNT(*) FROM usage_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
  public Object getUsageTime(final Instant from, final Instant till, final Set<String> devices,
      final Continuation<? super List<UsageTimeSelect>> arg3) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id WHERE usage_time.time_start >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND usage_time.time_end <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY usage_time.time_end");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    for (String _item : devices) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item_1;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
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
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_4);
            final boolean _tmpIsEarPhone;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_5 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item_1 = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  @Override
  public Object getUsageTime(final Instant from, final Instant till,
      final Continuation<? super List<UsageTimeSelect>> arg2) {
    final String _sql = "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id WHERE usage_time.time_start >= ? AND usage_time.time_end <= ? ORDER BY usage_time.time_end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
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
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_4);
            final boolean _tmpIsEarPhone;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_5 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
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

  @Override
  public Object getUsageTime(final Set<String> devices,
      final Continuation<? super List<UsageTimeSelect>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id WHERE device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY usage_time.time_end");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item_1;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
            final Instant _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = __converters.stringToInstant(_tmp);
            final Instant _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.stringToInstant(_tmp_1);
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_2);
            final boolean _tmpIsEarPhone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_3 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item_1 = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
            _result.add(_item_1);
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
  public Object getUsageTime(final Continuation<? super List<UsageTimeSelect>> arg0) {
    final String _sql = "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id ORDER BY usage_time.time_end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
            final Instant _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = __converters.stringToInstant(_tmp);
            final Instant _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.stringToInstant(_tmp_1);
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_2);
            final boolean _tmpIsEarPhone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_3 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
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
  public Object getUsageTime(final long ofBootCycle, final String ofDevice,
      final Continuation<? super List<UsageTimeSelect>> arg2) {
    final String _sql = "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id WHERE device_variation.serial_number = ? AND usage_time.boot_cycle_id = ? AND usage_time.time_start IS NULL ORDER BY usage_time.time_end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ofDevice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ofDevice);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, ofBootCycle);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
            final Instant _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = __converters.stringToInstant(_tmp);
            final Instant _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.stringToInstant(_tmp_1);
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_2);
            final boolean _tmpIsEarPhone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_3 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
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

  @Override
  public Object getUsageTimeBySource(final Source source, final int offset, final int count,
      final Continuation<? super List<UsageTimeSelect>> arg3) {
    final String _sql = "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear FROM usage_time INNER JOIN device_variation ON usage_time.device_id = device_variation.id WHERE usage_time.time_start IS NULL AND usage_time.source = ? ORDER BY usage_time.id LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __Source_enumToString(source));
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageTimeSelect>>() {
      @Override
      @NonNull
      public List<UsageTimeSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<UsageTimeSelect> _result = new ArrayList<UsageTimeSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsageTimeSelect _item;
            final UsageTimeEntity _tmpUsageTime;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpTimeSinceBoot;
            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSequenceNumber;
            if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
              _tmpSequenceNumber = null;
            } else {
              _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            }
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Source _tmpSource;
            _tmpSource = __Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final ReconstructedTimeEntity _tmpReconstructedTime;
            final Instant _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = __converters.stringToInstant(_tmp);
            final Instant _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = __converters.stringToInstant(_tmp_1);
            final String _tmpAccuracy;
            if (_cursor.isNull(_cursorIndexOfAccuracy)) {
              _tmpAccuracy = null;
            } else {
              _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
            }
            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpStart,_tmpEnd,_tmpAccuracy);
            _tmpUsageTime = new UsageTimeEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSequenceNumber,_tmpReconstructedTime,_tmpDeviceVariationId,_tmpSource);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_2);
            final boolean _tmpIsEarPhone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_3 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new UsageTimeSelect(_tmpUsageTime,_tmpDevice);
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

  @Override
  public Object getNumberOfRecordsWithoutStartTime(final Continuation<? super Integer> arg0) {
    final String _sql = "SELECT COUNT(*) FROM usage_time WHERE time_start IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
  public Object deleteByBootCycleIds(final List<Long> ofBootCycleIds, final String deviceSerial,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM usage_time WHERE boot_cycle_id IN (");
        final int _inputSize = ofBootCycleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND device_id IN (SELECT id FROM device_variation WHERE serial_number LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ofBootCycleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceSerial);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __Source_enumToString(@NonNull final Source _value) {
    switch (_value) {
      case DEVICE: return "DEVICE";
      case EXTERNAL: return "EXTERNAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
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
