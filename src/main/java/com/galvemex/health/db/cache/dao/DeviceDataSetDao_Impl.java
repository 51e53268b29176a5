package com.galvemex.health.db.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity;
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity;
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity;
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity;
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity;
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity;
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity;
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity;
import com.galvemex.health.db.cache.entity.usage.UsagePeriodBootTimeEntity;
import com.galvemex.health.db.cache.entity.usage.UsagePeriodDoubleTapStatsEntity;
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.device.HCBatteryChargingState;
import com.galvemex.health.model.device.HCChargingPeriod;
import com.galvemex.health.model.device.HCHeartRate;
import com.galvemex.health.profile.Gender;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDataSetDao_Impl extends DeviceDataSetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceDataSetEntity> __insertionAdapterOfDeviceDataSetEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<DeviceDataSetEntity> __insertionAdapterOfDeviceDataSetEntity_1;

  private final EntityInsertionAdapter<DeviceDataSetEntity> __insertionAdapterOfDeviceDataSetEntity_2;

  private final EntityDeletionOrUpdateAdapter<DeviceDataSetEntity> __deletionAdapterOfDeviceDataSetEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceDataSetEntity> __updateAdapterOfDeviceDataSetEntity;

  public DeviceDataSetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDataSetEntity = new EntityInsertionAdapter<DeviceDataSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDataSetEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final String _tmp = __converters.instantToString(entity.getReadAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getFittingDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfDeviceDataSetEntity_1 = new EntityInsertionAdapter<DeviceDataSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDataSetEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final String _tmp = __converters.instantToString(entity.getReadAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getFittingDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfDeviceDataSetEntity_2 = new EntityInsertionAdapter<DeviceDataSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_device_data_sets` (`cache_data_set_id`,`identifier`,`read_at`,`fitting_date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDataSetEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final String _tmp = __converters.instantToString(entity.getReadAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getFittingDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDeviceDataSetEntity = new EntityDeletionOrUpdateAdapter<DeviceDataSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cache_device_data_sets` WHERE `cache_data_set_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDataSetEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDeviceDataSetEntity = new EntityDeletionOrUpdateAdapter<DeviceDataSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `cache_device_data_sets` SET `cache_data_set_id` = ?,`identifier` = ?,`read_at` = ?,`fitting_date` = ? WHERE `cache_data_set_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDataSetEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getIdentifier()));
        final String _tmp = __converters.instantToString(entity.getReadAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(entity.getFittingDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DeviceDataSetEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceDataSetEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final DeviceDataSetEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDataSetEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DeviceDataSetEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDataSetEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DeviceDataSetEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceDataSetEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final DeviceDataSetEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDataSetEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final DeviceDataSetEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDataSetEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DeviceDataSetEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDataSetEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final DeviceDataSetEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDataSetEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DeviceDataSetEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDataSetEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DeviceDataSetEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDataSetEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DeviceDataSetEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDataSetEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DeviceDataSetEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceDataSetEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceDataSetEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceDataSetEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceDataSetEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceDataSetEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DeviceDataSetEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDeviceDataSetEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteDataSets(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceDataSetDao_Impl.super.deleteDataSets(ids, __cont), $completion);
  }

  @Override
  public Object getDataSets(final String serialNumber, final Instant after,
      final Continuation<? super List<DeviceDataSetEntity>> arg2) {
    final String _sql = "SELECT cache_device_data_sets.* FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.read_at > ? ORDER BY cache_device_data_sets.read_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(after);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceDataSetEntity>>() {
      @Override
      @NonNull
      public List<DeviceDataSetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_data_set_id");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
          final int _cursorIndexOfFittingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitting_date");
          final List<DeviceDataSetEntity> _result = new ArrayList<DeviceDataSetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceDataSetEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final UUID _tmpIdentifier;
            _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
            final Instant _tmpReadAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReadAt);
            }
            _tmpReadAt = __converters.stringToInstant(_tmp_1);
            final Instant _tmpFittingDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFittingDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFittingDate);
            }
            _tmpFittingDate = __converters.stringToInstant(_tmp_2);
            _item = new DeviceDataSetEntity(_tmpId,_tmpIdentifier,_tmpReadAt,_tmpFittingDate);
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
  public Object getDataSetsUntil(final String serialNumber, final Instant until,
      final Continuation<? super List<DeviceDataSetEntity>> arg2) {
    final String _sql = "SELECT cache_device_data_sets.* FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.read_at <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(until);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceDataSetEntity>>() {
      @Override
      @NonNull
      public List<DeviceDataSetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_data_set_id");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
          final int _cursorIndexOfFittingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitting_date");
          final List<DeviceDataSetEntity> _result = new ArrayList<DeviceDataSetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceDataSetEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final UUID _tmpIdentifier;
            _tmpIdentifier = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfIdentifier));
            final Instant _tmpReadAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReadAt);
            }
            _tmpReadAt = __converters.stringToInstant(_tmp_1);
            final Instant _tmpFittingDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFittingDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFittingDate);
            }
            _tmpFittingDate = __converters.stringToInstant(_tmp_2);
            _item = new DeviceDataSetEntity(_tmpId,_tmpIdentifier,_tmpReadAt,_tmpFittingDate);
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
  public Object getIdsReadBefore(final Instant before,
      final Continuation<? super List<Long>> arg1) {
    final String _sql = "SELECT cache_data_set_id FROM cache_device_data_sets WHERE read_at < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __converters.instantToString(before);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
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
  public Object getAllIds(final Continuation<? super List<Long>> arg0) {
    final String _sql = "SELECT cache_data_set_id FROM cache_device_data_sets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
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
  public Object getDeviceDescription(final long id,
      final Continuation<? super DeviceDescriptionEntity> arg1) {
    final String _sql = "SELECT * FROM cache_device_descriptions WHERE device_data_set_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceDescriptionEntity>() {
      @Override
      @Nullable
      public DeviceDescriptionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_device_description_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "product_version");
          final DeviceDescriptionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final UUID _tmpContextId;
            _tmpContextId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfContextId));
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final Side _tmpSide;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSide)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSide);
            }
            _tmpSide = __converters.stringToDeviceSide(_tmp);
            final boolean _tmpIsPhoneEar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
            _tmpIsPhoneEar = _tmp_1 != 0;
            final String _tmpProductKey;
            if (_cursor.isNull(_cursorIndexOfProductKey)) {
              _tmpProductKey = null;
            } else {
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            }
            final String _tmpProductVersion;
            if (_cursor.isNull(_cursorIndexOfProductVersion)) {
              _tmpProductVersion = null;
            } else {
              _tmpProductVersion = _cursor.getString(_cursorIndexOfProductVersion);
            }
            _result = new DeviceDescriptionEntity(_tmpId,_tmpDeviceDataSetId,_tmpContextId,_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar,_tmpProductKey,_tmpProductVersion);
          } else {
            _result = null;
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
  public Object getBootCycleState(final long id,
      final Continuation<? super CacheBootCycleStateEntity> arg1) {
    final String _sql = "SELECT * FROM cache_boot_cycle_states WHERE device_data_set_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheBootCycleStateEntity>() {
      @Override
      @Nullable
      public CacheBootCycleStateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_boot_cycle_state_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "charging_state");
          final CacheBootCycleStateEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final HCBatteryChargingState _tmpState;
            _tmpState = __HCBatteryChargingState_stringToEnum(_cursor.getString(_cursorIndexOfState));
            _result = new CacheBootCycleStateEntity(_tmpId,_tmpDeviceDataSetId,_tmpBootCycleId,_tmpDuration,_tmpState);
          } else {
            _result = null;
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
  public Object getHealthProfile(final long id,
      final Continuation<? super CacheHealthProfileEntity> arg1) {
    final String _sql = "SELECT * FROM cache_health_profiles WHERE device_data_set_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheHealthProfileEntity>() {
      @Override
      @Nullable
      public CacheHealthProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_health_profile_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
          final CacheHealthProfileEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final double _tmpWeight;
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            final double _tmpHeight;
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            final Gender _tmpGender;
            _tmpGender = __Gender_stringToEnum(_cursor.getString(_cursorIndexOfGender));
            final LocalDate _tmpDateOfBirth;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            _tmpDateOfBirth = __converters.stringToLocalDate(_tmp);
            _result = new CacheHealthProfileEntity(_tmpId,_tmpDeviceDataSetId,_tmpWeight,_tmpHeight,_tmpGender,_tmpDateOfBirth);
          } else {
            _result = null;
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
  public Object getChargingPeriods(final long id,
      final Continuation<? super List<CacheChargingPeriodEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_charging_periods WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheChargingPeriodEntity>>() {
      @Override
      @NonNull
      public List<CacheChargingPeriodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_charging_period_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheChargingPeriodEntity> _result = new ArrayList<CacheChargingPeriodEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheChargingPeriodEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final HCChargingPeriod.State _tmpState;
            _tmpState = __State_stringToEnum(_cursor.getString(_cursorIndexOfState));
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheChargingPeriodEntity(_tmpId,_tmpDeviceDataSetId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpState,_tmpSeqNumber);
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
  public Object getUsagePeriodTimes(final long id,
      final Continuation<? super List<CacheUsagePeriodTimeEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_usage_period_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheUsagePeriodTimeEntity>>() {
      @Override
      @NonNull
      public List<CacheUsagePeriodTimeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_usage_period_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheUsagePeriodTimeEntity> _result = new ArrayList<CacheUsagePeriodTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheUsagePeriodTimeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheUsagePeriodTimeEntity(_tmpId,_tmpDeviceDataSetId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpSeqNumber);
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
  public Object getUsagePeriodBootTimes(final long id,
      final Continuation<? super List<UsagePeriodBootTimeEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_usage_period_boot_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsagePeriodBootTimeEntity>>() {
      @Override
      @NonNull
      public List<UsagePeriodBootTimeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_usage_period_boot_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfUnixTimeOfBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_time_of_boot");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<UsagePeriodBootTimeEntity> _result = new ArrayList<UsagePeriodBootTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsagePeriodBootTimeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpUnixTimeOfBoot;
            _tmpUnixTimeOfBoot = _cursor.getLong(_cursorIndexOfUnixTimeOfBoot);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new UsagePeriodBootTimeEntity(_tmpId,_tmpDeviceDataSetId,_tmpUnixTimeOfBoot,_tmpSeqNumber);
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
  public Object getUsagePeriodDoubleTapStats(final long id,
      final Continuation<? super List<UsagePeriodDoubleTapStatsEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_usage_period_double_tap_stats WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsagePeriodDoubleTapStatsEntity>>() {
      @Override
      @NonNull
      public List<UsagePeriodDoubleTapStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_usage_period_double_tap_stats_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAccumulatedLatency = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_latency");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<UsagePeriodDoubleTapStatsEntity> _result = new ArrayList<UsagePeriodDoubleTapStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsagePeriodDoubleTapStatsEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final long _tmpAccumulatedLatency;
            _tmpAccumulatedLatency = _cursor.getLong(_cursorIndexOfAccumulatedLatency);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new UsagePeriodDoubleTapStatsEntity(_tmpId,_tmpDeviceDataSetId,_tmpCount,_tmpAccumulatedLatency,_tmpSeqNumber);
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
  public Object getUsagePeriodExerciseMinutes(final long id,
      final Continuation<? super List<CacheUsagePeriodExerciseMinutesEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_usage_period_exercise_minutes WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheUsagePeriodExerciseMinutesEntity>>() {
      @Override
      @NonNull
      public List<CacheUsagePeriodExerciseMinutesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_usage_period_exercise_minutes_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfModerateManual = CursorUtil.getColumnIndexOrThrow(_cursor, "moderate_manual");
          final int _cursorIndexOfModerateAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "moderate_automatic");
          final int _cursorIndexOfVigorousManual = CursorUtil.getColumnIndexOrThrow(_cursor, "vigorous_manual");
          final int _cursorIndexOfVigorousAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "vigorous_automatic");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheUsagePeriodExerciseMinutesEntity> _result = new ArrayList<CacheUsagePeriodExerciseMinutesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheUsagePeriodExerciseMinutesEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpModerateManual;
            _tmpModerateManual = _cursor.getInt(_cursorIndexOfModerateManual);
            final int _tmpModerateAutomatic;
            _tmpModerateAutomatic = _cursor.getInt(_cursorIndexOfModerateAutomatic);
            final int _tmpVigorousManual;
            _tmpVigorousManual = _cursor.getInt(_cursorIndexOfVigorousManual);
            final int _tmpVigorousAutomatic;
            _tmpVigorousAutomatic = _cursor.getInt(_cursorIndexOfVigorousAutomatic);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheUsagePeriodExerciseMinutesEntity(_tmpId,_tmpDeviceDataSetId,_tmpModerateManual,_tmpModerateAutomatic,_tmpVigorousManual,_tmpVigorousAutomatic,_tmpSeqNumber);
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
  public Object getIntervals(final long id,
      final Continuation<? super List<CacheIntervalEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_usage_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheIntervalEntity>>() {
      @Override
      @NonNull
      public List<CacheIntervalEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_usage_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheIntervalEntity> _result = new ArrayList<CacheIntervalEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheIntervalEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheIntervalEntity(_tmpId,_tmpDeviceDataSetId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpSeqNumber);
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
  public Object getStepCounts(final long id,
      final Continuation<? super List<CacheStepCountEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_step_count WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheStepCountEntity>>() {
      @Override
      @NonNull
      public List<CacheStepCountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_step_count_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
          final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
          final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheStepCountEntity> _result = new ArrayList<CacheStepCountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheStepCountEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpLowActivity;
            _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
            final int _tmpMediumActivity;
            _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
            final int _tmpHighActivity;
            _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheStepCountEntity(_tmpId,_tmpDeviceDataSetId,_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity,_tmpSeqNumber);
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
  public Object getWalkingDistances(final long id,
      final Continuation<? super List<CacheWalkingDistanceEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_walking_distance WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheWalkingDistanceEntity>>() {
      @Override
      @NonNull
      public List<CacheWalkingDistanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_walking_distance_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheWalkingDistanceEntity> _result = new ArrayList<CacheWalkingDistanceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheWalkingDistanceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpWalkingDistance;
            _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheWalkingDistanceEntity(_tmpId,_tmpDeviceDataSetId,_tmpWalkingDistance,_tmpSeqNumber);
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
  public Object getRunningDistances(final long id,
      final Continuation<? super List<CacheRunningDistanceEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_running_distance WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheRunningDistanceEntity>>() {
      @Override
      @NonNull
      public List<CacheRunningDistanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_running_distance_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheRunningDistanceEntity> _result = new ArrayList<CacheRunningDistanceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheRunningDistanceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpRunningDistance;
            _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheRunningDistanceEntity(_tmpId,_tmpDeviceDataSetId,_tmpRunningDistance,_tmpSeqNumber);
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
  public Object getStreamingTimes(final long id,
      final Continuation<? super List<CacheStreamingTimeEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_streaming_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheStreamingTimeEntity>>() {
      @Override
      @NonNull
      public List<CacheStreamingTimeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_streaming_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
          final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
          final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
          final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
          final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
          final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
          final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheStreamingTimeEntity> _result = new ArrayList<CacheStreamingTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheStreamingTimeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpMediaStreamer;
            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
            final int _tmpBtA2dp;
            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
            final int _tmpBtHfpPhone;
            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
            final int _tmpBtHfpVoiceAssistance;
            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
            final int _tmpRogerSchool;
            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
            final int _tmpRogerAdult;
            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
            final int _tmpAirstreamMic;
            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheStreamingTimeEntity(_tmpId,_tmpDeviceDataSetId,_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic,_tmpSeqNumber);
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
  public Object getActivityTimes(final long id,
      final Continuation<? super List<CacheActivityTimeEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_activity_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheActivityTimeEntity>>() {
      @Override
      @NonNull
      public List<CacheActivityTimeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_activity_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
          final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
          final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
          final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
          final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
          final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
          final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheActivityTimeEntity> _result = new ArrayList<CacheActivityTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheActivityTimeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpNoActivity;
            _tmpNoActivity = _cursor.getInt(_cursorIndexOfNoActivity);
            final int _tmpLowActivity;
            _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
            final int _tmpMediumActivity;
            _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
            final int _tmpHighActivity;
            _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
            final int _tmpOffBodyDetection;
            _tmpOffBodyDetection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
            final int _tmpRecumbentPosition;
            _tmpRecumbentPosition = _cursor.getInt(_cursorIndexOfRecumbentPosition);
            final int _tmpUprightPosition;
            _tmpUprightPosition = _cursor.getInt(_cursorIndexOfUprightPosition);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheActivityTimeEntity(_tmpId,_tmpDeviceDataSetId,_tmpNoActivity,_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity,_tmpOffBodyDetection,_tmpRecumbentPosition,_tmpUprightPosition,_tmpSeqNumber);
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
  public Object getAmbientTimes(final long id,
      final Continuation<? super List<CacheAmbientTimeEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_ambient_time WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheAmbientTimeEntity>>() {
      @Override
      @NonNull
      public List<CacheAmbientTimeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_ambient_time_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
          final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
          final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
          final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
          final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
          final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
          final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
          final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheAmbientTimeEntity> _result = new ArrayList<CacheAmbientTimeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheAmbientTimeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpSpeechInQuiet;
            _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
            final int _tmpQuiet;
            _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
            final int _tmpSpeechInNoise;
            _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
            final int _tmpNoise;
            _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
            final int _tmpReverberantSpeech;
            _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
            final int _tmpInCar;
            _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
            final int _tmpMusic;
            _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
            final int _tmpInputLevel;
            _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheAmbientTimeEntity(_tmpId,_tmpDeviceDataSetId,_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel,_tmpSeqNumber);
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
  public Object getEnergies(final long id,
      final Continuation<? super List<CacheEnergyEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_energy WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheEnergyEntity>>() {
      @Override
      @NonNull
      public List<CacheEnergyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_energy_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
          final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
          final int _cursorIndexOfExerciseAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_automatic");
          final int _cursorIndexOfExerciseManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_manual");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheEnergyEntity> _result = new ArrayList<CacheEnergyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheEnergyEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpNormal;
            _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
            final int _tmpResting;
            _tmpResting = _cursor.getInt(_cursorIndexOfResting);
            final int _tmpExerciseAutomatic;
            _tmpExerciseAutomatic = _cursor.getInt(_cursorIndexOfExerciseAutomatic);
            final int _tmpExerciseManual;
            _tmpExerciseManual = _cursor.getInt(_cursorIndexOfExerciseManual);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheEnergyEntity(_tmpId,_tmpDeviceDataSetId,_tmpNormal,_tmpResting,_tmpExerciseAutomatic,_tmpExerciseManual,_tmpSeqNumber);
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
  public Object getHeartRates(final long id,
      final Continuation<? super List<CacheHeartRateEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_heart_rate WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheHeartRateEntity>>() {
      @Override
      @NonNull
      public List<CacheHeartRateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_heart_rate_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
          final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
          final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheHeartRateEntity> _result = new ArrayList<CacheHeartRateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheHeartRateEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            final int _tmpHeartRate;
            _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpQualityFactor;
            _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
            final HCHeartRate.MeasurementMode _tmpMeasurementMode;
            _tmpMeasurementMode = __MeasurementMode_stringToEnum(_cursor.getString(_cursorIndexOfMeasurementMode));
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheHeartRateEntity(_tmpId,_tmpDeviceDataSetId,_tmpBootCycleId,_tmpStartTime,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSeqNumber);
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
  public Object getTemperatures(final long id,
      final Continuation<? super List<CacheTemperatureEntity>> arg1) {
    final String _sql = "SELECT * FROM cache_temperature WHERE device_data_set_id = ? ORDER BY sequence_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheTemperatureEntity>>() {
      @Override
      @NonNull
      public List<CacheTemperatureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_temperature_id");
          final int _cursorIndexOfDeviceDataSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_data_set_id");
          final int _cursorIndexOfTemperatureBte = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_bte");
          final int _cursorIndexOfTemperatureIte = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_ite");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final List<CacheTemperatureEntity> _result = new ArrayList<CacheTemperatureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CacheTemperatureEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceDataSetId;
            _tmpDeviceDataSetId = _cursor.getLong(_cursorIndexOfDeviceDataSetId);
            final int _tmpTemperatureBte;
            _tmpTemperatureBte = _cursor.getInt(_cursorIndexOfTemperatureBte);
            final int _tmpTemperatureIte;
            _tmpTemperatureIte = _cursor.getInt(_cursorIndexOfTemperatureIte);
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            _item = new CacheTemperatureEntity(_tmpId,_tmpDeviceDataSetId,_tmpTemperatureBte,_tmpTemperatureIte,_tmpSeqNumber);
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
  public Object getConsentedSchemaIds(final long id,
      final Continuation<? super List<String>> arg1) {
    final String _sql = "SELECT schema_id FROM data_set_consent WHERE data_set_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Object getChargingSeqNumbersRange(final String serialNumber, final Instant fittingDate,
      final Continuation<? super SeqNumbersRangeSelect> arg2) {
    final String _sql = "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_charging_periods WHERE device_data_set_id IN (SELECT cache_device_data_sets.cache_data_set_id FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(fittingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeqNumbersRangeSelect>() {
      @Override
      @Nullable
      public SeqNumbersRangeSelect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOldestSeqNumber = 0;
          final int _cursorIndexOfNewestSeqNumber = 1;
          final SeqNumbersRangeSelect _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpOldestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfOldestSeqNumber)) {
              _tmpOldestSeqNumber = null;
            } else {
              _tmpOldestSeqNumber = _cursor.getInt(_cursorIndexOfOldestSeqNumber);
            }
            final Integer _tmpNewestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfNewestSeqNumber)) {
              _tmpNewestSeqNumber = null;
            } else {
              _tmpNewestSeqNumber = _cursor.getInt(_cursorIndexOfNewestSeqNumber);
            }
            _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber,_tmpNewestSeqNumber);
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

  @Override
  public Object getUsageSeqNumbersRange(final String serialNumber, final Instant fittingDate,
      final Continuation<? super SeqNumbersRangeSelect> arg2) {
    final String _sql = "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_usage_period_time WHERE device_data_set_id IN (SELECT cache_device_data_sets.cache_data_set_id FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(fittingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeqNumbersRangeSelect>() {
      @Override
      @Nullable
      public SeqNumbersRangeSelect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOldestSeqNumber = 0;
          final int _cursorIndexOfNewestSeqNumber = 1;
          final SeqNumbersRangeSelect _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpOldestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfOldestSeqNumber)) {
              _tmpOldestSeqNumber = null;
            } else {
              _tmpOldestSeqNumber = _cursor.getInt(_cursorIndexOfOldestSeqNumber);
            }
            final Integer _tmpNewestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfNewestSeqNumber)) {
              _tmpNewestSeqNumber = null;
            } else {
              _tmpNewestSeqNumber = _cursor.getInt(_cursorIndexOfNewestSeqNumber);
            }
            _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber,_tmpNewestSeqNumber);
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

  @Override
  public Object getHeartRateSeqNumbersRange(final String serialNumber, final Instant fittingDate,
      final Continuation<? super SeqNumbersRangeSelect> arg2) {
    final String _sql = "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_heart_rate WHERE device_data_set_id IN (SELECT cache_device_data_sets.cache_data_set_id FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(fittingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeqNumbersRangeSelect>() {
      @Override
      @Nullable
      public SeqNumbersRangeSelect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOldestSeqNumber = 0;
          final int _cursorIndexOfNewestSeqNumber = 1;
          final SeqNumbersRangeSelect _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpOldestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfOldestSeqNumber)) {
              _tmpOldestSeqNumber = null;
            } else {
              _tmpOldestSeqNumber = _cursor.getInt(_cursorIndexOfOldestSeqNumber);
            }
            final Integer _tmpNewestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfNewestSeqNumber)) {
              _tmpNewestSeqNumber = null;
            } else {
              _tmpNewestSeqNumber = _cursor.getInt(_cursorIndexOfNewestSeqNumber);
            }
            _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber,_tmpNewestSeqNumber);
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

  @Override
  public Object getIntervalSeqNumbersRange(final String serialNumber, final Instant fittingDate,
      final Continuation<? super SeqNumbersRangeSelect> arg2) {
    final String _sql = "SELECT MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number FROM cache_usage_time WHERE device_data_set_id IN (SELECT cache_device_data_sets.cache_data_set_id FROM cache_device_data_sets INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_device_data_sets.cache_data_set_id WHERE cache_device_descriptions.serial_number = ? AND cache_device_data_sets.fitting_date = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    final String _tmp = __converters.instantToString(fittingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeqNumbersRangeSelect>() {
      @Override
      @Nullable
      public SeqNumbersRangeSelect call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOldestSeqNumber = 0;
          final int _cursorIndexOfNewestSeqNumber = 1;
          final SeqNumbersRangeSelect _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpOldestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfOldestSeqNumber)) {
              _tmpOldestSeqNumber = null;
            } else {
              _tmpOldestSeqNumber = _cursor.getInt(_cursorIndexOfOldestSeqNumber);
            }
            final Integer _tmpNewestSeqNumber;
            if (_cursor.isNull(_cursorIndexOfNewestSeqNumber)) {
              _tmpNewestSeqNumber = null;
            } else {
              _tmpNewestSeqNumber = _cursor.getInt(_cursorIndexOfNewestSeqNumber);
            }
            _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber,_tmpNewestSeqNumber);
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

  @Override
  public Object deleteDeviceDescriptions(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_device_descriptions WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteBootCycleStates(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_boot_cycle_states WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteHealthProfiles(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_health_profiles WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteChargingPeriods(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_charging_periods WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteUsagePeriodTimes(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_usage_period_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteUsagePeriodBootTimes(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_usage_period_boot_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteUsagePeriodDoubleTapStats(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_usage_period_double_tap_stats WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteUsagePeriodExerciseMinutes(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_usage_period_exercise_minutes WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteIntervals(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_usage_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteStepCounts(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_step_count WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteWalkingDistances(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_walking_distance WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteRunningDistances(final List<Long> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_running_distance WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteStreamingTimes(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_streaming_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteActivityTimes(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_activity_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteAmbientTimes(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_ambient_time WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteEnergies(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_energy WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteHeartRates(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_heart_rate WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteTemperatures(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_temperature WHERE device_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteConsents(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM data_set_consent WHERE data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @Override
  public Object deleteSets(final List<Long> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM cache_device_data_sets WHERE cache_data_set_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private HCBatteryChargingState __HCBatteryChargingState_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "CHARGING": return HCBatteryChargingState.CHARGING;
      case "DISCHARGING": return HCBatteryChargingState.DISCHARGING;
      case "UNDEFINED": return HCBatteryChargingState.UNDEFINED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private Gender __Gender_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MALE": return Gender.MALE;
      case "FEMALE": return Gender.FEMALE;
      case "UNDEFINED": return Gender.UNDEFINED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private HCChargingPeriod.State __State_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "CHARGING": return HCChargingPeriod.State.CHARGING;
      case "DISCHARGING": return HCChargingPeriod.State.DISCHARGING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private HCHeartRate.MeasurementMode __MeasurementMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PERIODIC_NORMAL": return HCHeartRate.MeasurementMode.PERIODIC_NORMAL;
      case "PERIODIC_RESTING": return HCHeartRate.MeasurementMode.PERIODIC_RESTING;
      case "EXERCISE_MINUTES_MANUAL": return HCHeartRate.MeasurementMode.EXERCISE_MINUTES_MANUAL;
      case "EXERCISE_MINUTES_AUTOMATIC": return HCHeartRate.MeasurementMode.EXERCISE_MINUTES_AUTOMATIC;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
