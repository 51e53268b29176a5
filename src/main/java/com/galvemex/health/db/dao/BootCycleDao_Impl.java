package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.entity.BootCycleEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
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
public final class BootCycleDao_Impl extends BootCycleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BootCycleEntity> __insertionAdapterOfBootCycleEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<BootCycleEntity> __insertionAdapterOfBootCycleEntity_1;

  private final EntityInsertionAdapter<BootCycleEntity> __insertionAdapterOfBootCycleEntity_2;

  private final EntityDeletionOrUpdateAdapter<BootCycleEntity> __deletionAdapterOfBootCycleEntity;

  private final EntityDeletionOrUpdateAdapter<BootCycleEntity> __updateAdapterOfBootCycleEntity;

  public BootCycleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBootCycleEntity = new EntityInsertionAdapter<BootCycleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BootCycleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChargingDuration());
        statement.bindLong(3, entity.getDischargingDuration());
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceSerial());
        }
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__insertionAdapterOfBootCycleEntity_1 = new EntityInsertionAdapter<BootCycleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BootCycleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChargingDuration());
        statement.bindLong(3, entity.getDischargingDuration());
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceSerial());
        }
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__insertionAdapterOfBootCycleEntity_2 = new EntityInsertionAdapter<BootCycleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `boot_cycle` (`id`,`charging_duration`,`discharging_duration`,`device_serial_number`,`time_start`,`time_end`,`time_accuracy`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BootCycleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChargingDuration());
        statement.bindLong(3, entity.getDischargingDuration());
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceSerial());
        }
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpReconstructedTime.getAccuracy());
        }
      }
    };
    this.__deletionAdapterOfBootCycleEntity = new EntityDeletionOrUpdateAdapter<BootCycleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `boot_cycle` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BootCycleEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBootCycleEntity = new EntityDeletionOrUpdateAdapter<BootCycleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `boot_cycle` SET `id` = ?,`charging_duration` = ?,`discharging_duration` = ?,`device_serial_number` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BootCycleEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChargingDuration());
        statement.bindLong(3, entity.getDischargingDuration());
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceSerial());
        }
        final ReconstructedTimeEntity _tmpReconstructedTime = entity.getReconstructedTime();
        final String _tmp = __converters.instantToString(_tmpReconstructedTime.getStart());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTime.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (_tmpReconstructedTime.getAccuracy() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpReconstructedTime.getAccuracy());
        }
        statement.bindLong(8, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends BootCycleEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfBootCycleEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final BootCycleEntity obj, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBootCycleEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final BootCycleEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBootCycleEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends BootCycleEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfBootCycleEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final BootCycleEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBootCycleEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final BootCycleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBootCycleEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends BootCycleEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBootCycleEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final BootCycleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBootCycleEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends BootCycleEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBootCycleEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final BootCycleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBootCycleEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends BootCycleEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBootCycleEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends BootCycleEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBootCycleEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BootCycleEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfBootCycleEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BootCycleEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfBootCycleEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final BootCycleEntity obj, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfBootCycleEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public BootCycleEntity getBootCycleById(final long id) {
    final String _sql = "SELECT * FROM boot_cycle WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_duration");
      final int _cursorIndexOfDischargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "discharging_duration");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
      final BootCycleEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChargingDuration;
        _tmpChargingDuration = _cursor.getInt(_cursorIndexOfChargingDuration);
        final int _tmpDischargingDuration;
        _tmpDischargingDuration = _cursor.getInt(_cursorIndexOfDischargingDuration);
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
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
        _result = new BootCycleEntity(_tmpId,_tmpChargingDuration,_tmpDischargingDuration,_tmpDeviceSerial,_tmpReconstructedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BootCycleEntity> getBootCyclesById(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM boot_cycle WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_duration");
      final int _cursorIndexOfDischargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "discharging_duration");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
      final List<BootCycleEntity> _result = new ArrayList<BootCycleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BootCycleEntity _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChargingDuration;
        _tmpChargingDuration = _cursor.getInt(_cursorIndexOfChargingDuration);
        final int _tmpDischargingDuration;
        _tmpDischargingDuration = _cursor.getInt(_cursorIndexOfDischargingDuration);
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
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
        _item_1 = new BootCycleEntity(_tmpId,_tmpChargingDuration,_tmpDischargingDuration,_tmpDeviceSerial,_tmpReconstructedTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BootCycleEntity getLastKnownBootCycle(final String ofDevice) {
    final String _sql = "SELECT * FROM boot_cycle WHERE device_serial_number = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ofDevice == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ofDevice);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_duration");
      final int _cursorIndexOfDischargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "discharging_duration");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
      final BootCycleEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpChargingDuration;
        _tmpChargingDuration = _cursor.getInt(_cursorIndexOfChargingDuration);
        final int _tmpDischargingDuration;
        _tmpDischargingDuration = _cursor.getInt(_cursorIndexOfDischargingDuration);
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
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
        _result = new BootCycleEntity(_tmpId,_tmpChargingDuration,_tmpDischargingDuration,_tmpDeviceSerial,_tmpReconstructedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getLastKnownBootCycle(final List<String> ofDevices,
      final Continuation<? super List<BootCycleEntity>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT * FROM boot_cycle AS b");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE device_serial_number IN (");
    final int _inputSize = ofDevices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND id = (SELECT MAX(id) FROM boot_cycle WHERE device_serial_number = b.device_serial_number)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ofDevices) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BootCycleEntity>>() {
      @Override
      @NonNull
      public List<BootCycleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_duration");
          final int _cursorIndexOfDischargingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "discharging_duration");
          final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
          final List<BootCycleEntity> _result = new ArrayList<BootCycleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BootCycleEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpChargingDuration;
            _tmpChargingDuration = _cursor.getInt(_cursorIndexOfChargingDuration);
            final int _tmpDischargingDuration;
            _tmpDischargingDuration = _cursor.getInt(_cursorIndexOfDischargingDuration);
            final String _tmpDeviceSerial;
            if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
              _tmpDeviceSerial = null;
            } else {
              _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
            }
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
            _item_1 = new BootCycleEntity(_tmpId,_tmpChargingDuration,_tmpDischargingDuration,_tmpDeviceSerial,_tmpReconstructedTime);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
