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
import com.galvemex.health.db.entity.LiveHeartRateEntity;
import com.galvemex.health.db.select.LiveHeartRateSelect;
import com.galvemex.health.model.Side;
import java.lang.Class;
import java.lang.Exception;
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
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiveHeartRateDao_Impl extends LiveHeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveHeartRateEntity> __insertionAdapterOfLiveHeartRateEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<LiveHeartRateEntity> __insertionAdapterOfLiveHeartRateEntity_1;

  private final EntityInsertionAdapter<LiveHeartRateEntity> __insertionAdapterOfLiveHeartRateEntity_2;

  private final EntityDeletionOrUpdateAdapter<LiveHeartRateEntity> __deletionAdapterOfLiveHeartRateEntity;

  private final EntityDeletionOrUpdateAdapter<LiveHeartRateEntity> __updateAdapterOfLiveHeartRateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiveHeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveHeartRateEntity = new EntityInsertionAdapter<LiveHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveHeartRateEntity entity) {
        statement.bindLong(1, entity.getHeartRate());
        statement.bindLong(2, entity.getQualityFactor());
        statement.bindLong(3, entity.getDeviceVariationId());
        final String _tmp = __converters.instantToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfLiveHeartRateEntity_1 = new EntityInsertionAdapter<LiveHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveHeartRateEntity entity) {
        statement.bindLong(1, entity.getHeartRate());
        statement.bindLong(2, entity.getQualityFactor());
        statement.bindLong(3, entity.getDeviceVariationId());
        final String _tmp = __converters.instantToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfLiveHeartRateEntity_2 = new EntityInsertionAdapter<LiveHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `live_heart_rate` (`heart_rate`,`quality_factor`,`device_id`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveHeartRateEntity entity) {
        statement.bindLong(1, entity.getHeartRate());
        statement.bindLong(2, entity.getQualityFactor());
        statement.bindLong(3, entity.getDeviceVariationId());
        final String _tmp = __converters.instantToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLiveHeartRateEntity = new EntityDeletionOrUpdateAdapter<LiveHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `live_heart_rate` WHERE `device_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveHeartRateEntity entity) {
        statement.bindLong(1, entity.getDeviceVariationId());
      }
    };
    this.__updateAdapterOfLiveHeartRateEntity = new EntityDeletionOrUpdateAdapter<LiveHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `live_heart_rate` SET `heart_rate` = ?,`quality_factor` = ?,`device_id` = ?,`time` = ? WHERE `device_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LiveHeartRateEntity entity) {
        statement.bindLong(1, entity.getHeartRate());
        statement.bindLong(2, entity.getQualityFactor());
        statement.bindLong(3, entity.getDeviceVariationId());
        final String _tmp = __converters.instantToString(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getDeviceVariationId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM live_heart_rate";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends LiveHeartRateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final LiveHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLiveHeartRateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final LiveHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLiveHeartRateEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends LiveHeartRateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfLiveHeartRateEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final LiveHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLiveHeartRateEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final LiveHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLiveHeartRateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LiveHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLiveHeartRateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final LiveHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLiveHeartRateEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends LiveHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLiveHeartRateEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final LiveHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLiveHeartRateEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends LiveHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLiveHeartRateEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LiveHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiveHeartRateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LiveHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfLiveHeartRateEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LiveHeartRateEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfLiveHeartRateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final LiveHeartRateEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfLiveHeartRateEntity.handle(obj);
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
  public Object getLiveHeartRateRecords(final Instant from, final Instant till,
      final Continuation<? super List<LiveHeartRateSelect>> arg2) {
    final String _sql = "\n"
            + "            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM live_heart_rate\n"
            + "            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id\n"
            + "            WHERE live_heart_rate.time >= ? AND live_heart_rate.time <= ?\n"
            + "            ORDER BY live_heart_rate.time ASC\n"
            + "        ";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveHeartRateSelect>>() {
      @Override
      @NonNull
      public List<LiveHeartRateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<LiveHeartRateSelect> _result = new ArrayList<LiveHeartRateSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveHeartRateSelect _item;
            final LiveHeartRateEntity _tmpHeartRate;
            final int _tmpHeartRate_1;
            _tmpHeartRate_1 = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpQualityFactor;
            _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Instant _tmpTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __converters.stringToInstant(_tmp_2);
            _tmpHeartRate = new LiveHeartRateEntity(_tmpHeartRate_1,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_3);
            final boolean _tmpIsEarPhone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_4 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new LiveHeartRateSelect(_tmpHeartRate,_tmpDevice);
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
  public Object getLiveHeartRateRecords(final Instant from, final Instant till,
      final List<String> devices, final Continuation<? super List<LiveHeartRateSelect>> arg3) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM live_heart_rate");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE live_heart_rate.time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND live_heart_rate.time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY live_heart_rate.time ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveHeartRateSelect>>() {
      @Override
      @NonNull
      public List<LiveHeartRateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<LiveHeartRateSelect> _result = new ArrayList<LiveHeartRateSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveHeartRateSelect _item_1;
            final LiveHeartRateEntity _tmpHeartRate;
            final int _tmpHeartRate_1;
            _tmpHeartRate_1 = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpQualityFactor;
            _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Instant _tmpTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __converters.stringToInstant(_tmp_2);
            _tmpHeartRate = new LiveHeartRateEntity(_tmpHeartRate_1,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_3);
            final boolean _tmpIsEarPhone;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_4 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item_1 = new LiveHeartRateSelect(_tmpHeartRate,_tmpDevice);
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
  public Object getLiveHeartRateRecords(final List<String> devices,
      final Continuation<? super List<LiveHeartRateSelect>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM live_heart_rate");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY live_heart_rate.time ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveHeartRateSelect>>() {
      @Override
      @NonNull
      public List<LiveHeartRateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<LiveHeartRateSelect> _result = new ArrayList<LiveHeartRateSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveHeartRateSelect _item_1;
            final LiveHeartRateEntity _tmpHeartRate;
            final int _tmpHeartRate_1;
            _tmpHeartRate_1 = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpQualityFactor;
            _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Instant _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __converters.stringToInstant(_tmp);
            _tmpHeartRate = new LiveHeartRateEntity(_tmpHeartRate_1,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_1);
            final boolean _tmpIsEarPhone;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_2 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item_1 = new LiveHeartRateSelect(_tmpHeartRate,_tmpDevice);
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
  public Object getLiveHeartRateRecords(
      final Continuation<? super List<LiveHeartRateSelect>> arg0) {
    final String _sql = "\n"
            + "            SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM live_heart_rate\n"
            + "            INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id\n"
            + "            ORDER BY live_heart_rate.time ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveHeartRateSelect>>() {
      @Override
      @NonNull
      public List<LiveHeartRateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
          final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsEarPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<LiveHeartRateSelect> _result = new ArrayList<LiveHeartRateSelect>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveHeartRateSelect _item;
            final LiveHeartRateEntity _tmpHeartRate;
            final int _tmpHeartRate_1;
            _tmpHeartRate_1 = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpQualityFactor;
            _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
            final long _tmpDeviceVariationId;
            _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
            final Instant _tmpTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = __converters.stringToInstant(_tmp);
            _tmpHeartRate = new LiveHeartRateEntity(_tmpHeartRate_1,_tmpQualityFactor,_tmpDeviceVariationId,_tmpTime);
            final DeviceInfoDTO _tmpDevice;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final Side _tmpSide;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp_1);
            final boolean _tmpIsEarPhone;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEarPhone);
            _tmpIsEarPhone = _tmp_2 != 0;
            _tmpDevice = new DeviceInfoDTO(_tmpSerial,_tmpSide,_tmpIsEarPhone);
            _item = new LiveHeartRateSelect(_tmpHeartRate,_tmpDevice);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
