package com.galvemex.health.db.cache.dao.intervallogging;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity;
import com.galvemex.health.model.device.HCHeartRate;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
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
public final class CacheHeartRateDao_Impl extends CacheHeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheHeartRateEntity> __insertionAdapterOfCacheHeartRateEntity;

  private final EntityInsertionAdapter<CacheHeartRateEntity> __insertionAdapterOfCacheHeartRateEntity_1;

  private final EntityInsertionAdapter<CacheHeartRateEntity> __insertionAdapterOfCacheHeartRateEntity_2;

  private final EntityDeletionOrUpdateAdapter<CacheHeartRateEntity> __deletionAdapterOfCacheHeartRateEntity;

  private final EntityDeletionOrUpdateAdapter<CacheHeartRateEntity> __updateAdapterOfCacheHeartRateEntity;

  public CacheHeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheHeartRateEntity = new EntityInsertionAdapter<CacheHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheHeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getBootCycleId());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, __MeasurementMode_enumToString(entity.getMeasurementMode()));
        statement.bindLong(8, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheHeartRateEntity_1 = new EntityInsertionAdapter<CacheHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheHeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getBootCycleId());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, __MeasurementMode_enumToString(entity.getMeasurementMode()));
        statement.bindLong(8, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheHeartRateEntity_2 = new EntityInsertionAdapter<CacheHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_heart_rate` (`cache_heart_rate_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheHeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getBootCycleId());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, __MeasurementMode_enumToString(entity.getMeasurementMode()));
        statement.bindLong(8, entity.getSeqNumber());
      }
    };
    this.__deletionAdapterOfCacheHeartRateEntity = new EntityDeletionOrUpdateAdapter<CacheHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cache_heart_rate` WHERE `cache_heart_rate_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheHeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCacheHeartRateEntity = new EntityDeletionOrUpdateAdapter<CacheHeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `cache_heart_rate` SET `cache_heart_rate_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`heart_rate` = ?,`quality_factor` = ?,`measurement_mode` = ?,`sequence_number` = ? WHERE `cache_heart_rate_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheHeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getBootCycleId());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, __MeasurementMode_enumToString(entity.getMeasurementMode()));
        statement.bindLong(8, entity.getSeqNumber());
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CacheHeartRateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCacheHeartRateEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final CacheHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheHeartRateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheHeartRateEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheHeartRateEntity> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCacheHeartRateEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final CacheHeartRateEntity obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheHeartRateEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final CacheHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheHeartRateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheHeartRateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheHeartRateEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheHeartRateEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheHeartRateEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheHeartRateEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheHeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheHeartRateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheHeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCacheHeartRateEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheHeartRateEntity... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfCacheHeartRateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheHeartRateEntity obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfCacheHeartRateEntity.handle(obj);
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

  private String __MeasurementMode_enumToString(@NonNull final HCHeartRate.MeasurementMode _value) {
    switch (_value) {
      case PERIODIC_NORMAL: return "PERIODIC_NORMAL";
      case PERIODIC_RESTING: return "PERIODIC_RESTING";
      case EXERCISE_MINUTES_MANUAL: return "EXERCISE_MINUTES_MANUAL";
      case EXERCISE_MINUTES_AUTOMATIC: return "EXERCISE_MINUTES_AUTOMATIC";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
