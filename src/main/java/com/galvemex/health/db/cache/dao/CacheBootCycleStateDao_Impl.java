/*
 * Maps CacheBootCycleStateEntity objects to rows of the cache_boot_cycle_states table through
 * Room, with blocking and coroutine forms of insert, update and delete. The constructor builds one
 * prepared-statement adapter per SQL verb and conflict policy, and every public method picks an
 * adapter and runs it inside its own transaction on the shared RoomDatabase. Blocking methods
 * assert they are not inside a suspending transaction, while suspend methods hand a Callable to
 * CoroutinesRoom.execute. Charging state is stored as the enum constant's name, converted inline
 * by __chargingStateToString.
 */
package com.galvemex.health.db.cache.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity;
import com.galvemex.health.model.device.HCBatteryChargingState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class CacheBootCycleStateDao_Impl extends CacheBootCycleStateDao {
  /**
   * Shared by all adapters and methods; every write opens and closes a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with ABORT on conflict, used by insert and insertSuspend; a constraint clash
   * throws and the enclosing transaction rolls back.
   */
  private final EntityInsertionAdapter<CacheBootCycleStateEntity> __insertAdapterOfCacheBootCycleStateEntity;

  /**
   * Insert adapter with IGNORE on conflict, used by both insertOrIgnore forms; a conflicting row
   * is skipped rather than raising an error.
   */
  private final EntityInsertionAdapter<CacheBootCycleStateEntity> __insertionAdapterOfCacheBootCycleStateEntity;

  /**
   * Insert adapter with REPLACE on conflict, used by insertOrReplace and insertOrUpdateSuspend.
   */
  private final EntityInsertionAdapter<CacheBootCycleStateEntity> __insertionAdapterOfCacheBootCycleStateEntity_1;

  /**
   * Delete adapter that matches rows on the primary key alone.
   */
  private final EntityDeletionOrUpdateAdapter<CacheBootCycleStateEntity> __deletionAdapterOfCacheBootCycleStateEntity;

  /**
   * Update adapter with ABORT on conflict, matching the row to change by its primary key.
   */
  private final EntityDeletionOrUpdateAdapter<CacheBootCycleStateEntity> __updateAdapterOfCacheBootCycleStateEntity;

  public CacheBootCycleStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCacheBootCycleStateEntity = new EntityInsertionAdapter<CacheBootCycleStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so an entity that has not yet been given a key is
        // inserted with a key chosen by the database instead of a literal 0.
        return "INSERT OR ABORT INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheBootCycleStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getDuration());
        // Column 5 holds the state's name, for example CHARGING, not its ordinal, so reordering
        // the enum leaves stored rows readable.
        final String _tmp = __chargingStateToString(value.getState());
        stmt.bindString(5, _tmp);
      }
    };
    this.__insertionAdapterOfCacheBootCycleStateEntity = new EntityInsertionAdapter<CacheBootCycleStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the ABORT insert; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheBootCycleStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getDuration());
        final String _tmp = __chargingStateToString(value.getState());
        stmt.bindString(5, _tmp);
      }
    };
    this.__insertionAdapterOfCacheBootCycleStateEntity_1 = new EntityInsertionAdapter<CacheBootCycleStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a conflict SQLite deletes the clashing row and inserts this one, so a matched row
        // gets fully new values rather than a partial update.
        return "INSERT OR REPLACE INTO `cache_boot_cycle_states` (`cache_boot_cycle_state_id`,`device_data_set_id`,`boot_cycle_id`,`duration`,`charging_state`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheBootCycleStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getDuration());
        final String _tmp = __chargingStateToString(value.getState());
        stmt.bindString(5, _tmp);
      }
    };
    this.__deletionAdapterOfCacheBootCycleStateEntity = new EntityDeletionOrUpdateAdapter<CacheBootCycleStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed entity have no effect on which
        // row is deleted.
        return "DELETE FROM `cache_boot_cycle_states` WHERE `cache_boot_cycle_state_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheBootCycleStateEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCacheBootCycleStateEntity = new EntityDeletionOrUpdateAdapter<CacheBootCycleStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: once in SET and once in WHERE, bound again as parameter 6, so the
        // row is found by its current id.
        return "UPDATE OR ABORT `cache_boot_cycle_states` SET `cache_boot_cycle_state_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`duration` = ?,`charging_state` = ? WHERE `cache_boot_cycle_state_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheBootCycleStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getDuration());
        final String _tmp = __chargingStateToString(value.getState());
        stmt.bindString(5, _tmp);
        // Parameter 6 fills the WHERE clause; if no row has this id, nothing changes and the count
        // returned is 0.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CacheBootCycleStateEntity> objects,
      Continuation<? super List<Long>> p1) {
    // The true flag tells Room to run the Callable in a transaction context off the caller's
    // thread; the explicit begin and end below still wrap the insert itself.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Commit happens only when setTransactionSuccessful is reached; if the adapter throws,
        // endTransaction in finally rolls back, so a list insert is all or nothing.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertSuspend(final CacheBootCycleStateEntity obj,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheBootCycleStateEntity obj,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With IGNORE, a skipped row yields -1 as its id instead of a real row id.
          Long _result = __insertionAdapterOfCacheBootCycleStateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheBootCycleStateEntity> objects,
      Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertOrUpdateSuspend(final CacheBootCycleStateEntity obj,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the REPLACE adapter, so a conflict causes delete-then-insert, not an
          // UPDATE statement.
          Long _result = __insertionAdapterOfCacheBootCycleStateEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public long insert(final CacheBootCycleStateEntity obj) {
    // Fails fast when called from inside a suspending transaction, where a blocking transaction on
    // this thread could conflict with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheBootCycleStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list; an empty list yields an empty result.
      List<Long> _result = __insertAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheBootCycleStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCacheBootCycleStateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheBootCycleStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCacheBootCycleStateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheBootCycleStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id of the newly inserted row, which replaces any row that clashed.
      long _result = __insertionAdapterOfCacheBootCycleStateEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheBootCycleStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCacheBootCycleStateEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheBootCycleStateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per element; entities whose id matches no row are passed over with no
      // error.
      __deletionAdapterOfCacheBootCycleStateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheBootCycleStateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, 0 or 1 when matching on a primary key.
      int _total = __updateAdapterOfCacheBootCycleStateEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheBootCycleStateEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the per-entity counts, for example two matched and one missing
      // entity give 2; an empty array gives 0.
      int _total = __updateAdapterOfCacheBootCycleStateEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheBootCycleStateEntity obj,
      Continuation<? super Integer> p1) {
    // Same transaction and rollback pattern as the blocking update, returned through the coroutine
    // continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _result = __updateAdapterOfCacheBootCycleStateEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Empty because the one non-primitive field, the charging state, is converted by the private
   * helper below and not by a registered type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Switching on a null state throws NullPointerException, so every entity must carry a non-null
   * state before any insert or update.
   */
  private String __chargingStateToString(HCBatteryChargingState value) {
    switch (value) {
      case CHARGING:  return "CHARGING";

      case DISCHARGING:  return "DISCHARGING";

      case UNDEFINED:  return "UNDEFINED";

      // Reached only by an enum constant not covered above; the bind then fails and the
      // surrounding transaction rolls back.
      default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }}
}
