package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.entity.DeviceVariationEntity;
import com.galvemex.health.model.Side;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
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
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceVariationDao_Impl extends DeviceVariationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceVariationEntity> __insertionAdapterOfDeviceVariationEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<DeviceVariationEntity> __insertionAdapterOfDeviceVariationEntity_1;

  private final EntityInsertionAdapter<DeviceVariationEntity> __insertionAdapterOfDeviceVariationEntity_2;

  private final EntityDeletionOrUpdateAdapter<DeviceVariationEntity> __deletionAdapterOfDeviceVariationEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceVariationEntity> __updateAdapterOfDeviceVariationEntity;

  public DeviceVariationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceVariationEntity = new EntityInsertionAdapter<DeviceVariationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceVariationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__insertionAdapterOfDeviceVariationEntity_1 = new EntityInsertionAdapter<DeviceVariationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceVariationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__insertionAdapterOfDeviceVariationEntity_2 = new EntityInsertionAdapter<DeviceVariationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `device_variation` (`id`,`serial_number`,`side`,`is_phone_ear`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceVariationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfDeviceVariationEntity = new EntityDeletionOrUpdateAdapter<DeviceVariationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `device_variation` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceVariationEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDeviceVariationEntity = new EntityDeletionOrUpdateAdapter<DeviceVariationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `device_variation` SET `id` = ?,`serial_number` = ?,`side` = ?,`is_phone_ear` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceVariationEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DeviceVariationEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceVariationEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final DeviceVariationEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceVariationEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DeviceVariationEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceVariationEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DeviceVariationEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceVariationEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final DeviceVariationEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceVariationEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final DeviceVariationEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceVariationEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DeviceVariationEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceVariationEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final DeviceVariationEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceVariationEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DeviceVariationEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceVariationEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DeviceVariationEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceVariationEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DeviceVariationEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceVariationEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DeviceVariationEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceVariationEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceVariationEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceVariationEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceVariationEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceVariationEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DeviceVariationEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDeviceVariationEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getDeviceId(final String device, final Side side, final boolean isPhoneEar,
      final Continuation<? super Long> arg3) {
    final String _sql = "SELECT id FROM device_variation WHERE serial_number = ? AND side = ? AND is_phone_ear = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (device == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device);
    }
    _argIndex = 2;
    final String _tmp = __converters.deviceSideToString(side);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final int _tmp_1 = isPhoneEar ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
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
  public Object getDeviceVariantIdSuspend(final String device, final Side side,
      final boolean isPhoneEar, final Continuation<? super Long> arg3) {
    final String _sql = "SELECT id FROM device_variation WHERE serial_number = ? AND side = ? AND is_phone_ear = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (device == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device);
    }
    _argIndex = 2;
    final String _tmp = __converters.deviceSideToString(side);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final int _tmp_1 = isPhoneEar ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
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
  public Object getPhoneEarDevices(final Continuation<? super List<DeviceVariationEntity>> arg0) {
    final String _sql = "SELECT * FROM device_variation WHERE is_phone_ear = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceVariationEntity>>() {
      @Override
      @NonNull
      public List<DeviceVariationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
          final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
          final List<DeviceVariationEntity> _result = new ArrayList<DeviceVariationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceVariationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            _item = new DeviceVariationEntity(_tmpId,_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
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
  public Object getPhoneEarState(final String device, final Continuation<? super Boolean> arg1) {
    final String _sql = "SELECT is_phone_ear FROM device_variation WHERE serial_number = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (device == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
