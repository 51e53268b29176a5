package com.galvemex.health.db.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity;
import com.galvemex.health.db.converters.Converters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDescriptionDao_Impl extends DeviceDescriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceDescriptionEntity> __insertionAdapterOfDeviceDescriptionEntity;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<DeviceDescriptionEntity> __insertionAdapterOfDeviceDescriptionEntity_1;

  private final EntityInsertionAdapter<DeviceDescriptionEntity> __insertionAdapterOfDeviceDescriptionEntity_2;

  private final EntityDeletionOrUpdateAdapter<DeviceDescriptionEntity> __deletionAdapterOfDeviceDescriptionEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceDescriptionEntity> __updateAdapterOfDeviceDescriptionEntity;

  public DeviceDescriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDescriptionEntity = new EntityInsertionAdapter<DeviceDescriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDescriptionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getContextId()));
        if (entity.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getProductKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductKey());
        }
        if (entity.getProductVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductVersion());
        }
      }
    };
    this.__insertionAdapterOfDeviceDescriptionEntity_1 = new EntityInsertionAdapter<DeviceDescriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDescriptionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getContextId()));
        if (entity.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getProductKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductKey());
        }
        if (entity.getProductVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductVersion());
        }
      }
    };
    this.__insertionAdapterOfDeviceDescriptionEntity_2 = new EntityInsertionAdapter<DeviceDescriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_device_descriptions` (`cached_device_description_id`,`device_data_set_id`,`context_id`,`serial_number`,`side`,`is_phone_ear`,`product_key`,`product_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDescriptionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getContextId()));
        if (entity.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getProductKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductKey());
        }
        if (entity.getProductVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductVersion());
        }
      }
    };
    this.__deletionAdapterOfDeviceDescriptionEntity = new EntityDeletionOrUpdateAdapter<DeviceDescriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cache_device_descriptions` WHERE `cached_device_description_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDescriptionEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDeviceDescriptionEntity = new EntityDeletionOrUpdateAdapter<DeviceDescriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `cache_device_descriptions` SET `cached_device_description_id` = ?,`device_data_set_id` = ?,`context_id` = ?,`serial_number` = ?,`side` = ?,`is_phone_ear` = ?,`product_key` = ?,`product_version` = ? WHERE `cached_device_description_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceDescriptionEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getContextId()));
        if (entity.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSerialNumber());
        }
        final String _tmp = __converters.deviceSideToString(entity.getSide());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final int _tmp_1 = entity.isPhoneEar() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getProductKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductKey());
        }
        if (entity.getProductVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductVersion());
        }
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DeviceDescriptionEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceDescriptionEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final DeviceDescriptionEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDescriptionEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DeviceDescriptionEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDescriptionEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DeviceDescriptionEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDeviceDescriptionEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final DeviceDescriptionEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceDescriptionEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final DeviceDescriptionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDescriptionEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DeviceDescriptionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDescriptionEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final DeviceDescriptionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDescriptionEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DeviceDescriptionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDescriptionEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DeviceDescriptionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDeviceDescriptionEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DeviceDescriptionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDeviceDescriptionEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DeviceDescriptionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceDescriptionEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceDescriptionEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceDescriptionEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceDescriptionEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDeviceDescriptionEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DeviceDescriptionEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDeviceDescriptionEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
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
}
