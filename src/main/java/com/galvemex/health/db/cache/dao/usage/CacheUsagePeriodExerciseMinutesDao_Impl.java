/*
 * Writes rows of the cache_usage_period_exercise_minutes table through Room, by id, from entities
 * that each carry a device data set id, four minute counts and a sequence number. The constructor
 * builds five statement adapters on the shared database: three INSERT adapters that differ only in
 * their conflict clause (ABORT, IGNORE, REPLACE), one DELETE and one UPDATE. Every public method
 * wraps a single adapter call in its own transaction, and it commits only after that call returns.
 * The blocking methods must run off any suspending transaction. The suspend methods hand the same
 * work to CoroutinesRoom.execute and return its result through the continuation.
 */
package com.galvemex.health.db.cache.dao.usage;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheUsagePeriodExerciseMinutesDao_Impl extends CacheUsagePeriodExerciseMinutesDao {
  // Every adapter below is built on this database. Each method opens a transaction on it, marks it
  // successful only after the adapter call returns, and ends it in finally, so a thrown exception
  // rolls the write back.
  private final RoomDatabase __db;

  // INSERT OR ABORT adapter, used by insert and insertSuspend; a key conflict throws instead of
  // changing the table.
  private final EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity> __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity;

  // INSERT OR IGNORE adapter, used by both insertOrIgnore and both insertOrIgnoreSuspend methods.
  private final EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity> __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1;

  // INSERT OR REPLACE adapter, used by insertOrReplace and insertOrUpdateSuspend.
  private final EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity> __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_2;

  // Matches rows only by id, so the other fields of the passed entity play no part in deletion.
  private final EntityDeletionOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity> __deletionAdapterOfCacheUsagePeriodExerciseMinutesEntity;

  private final EntityDeletionOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity> __updateAdapterOfCacheUsagePeriodExerciseMinutesEntity;

  public CacheUsagePeriodExerciseMinutesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity = new EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so a new entity with id 0 is not stored
        // under key 0; with an integer primary key SQLite then picks the next rowid itself.
        return "INSERT OR ABORT INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CacheUsagePeriodExerciseMinutesEntity entity) {
        // Bind positions must follow the column list of the query above: 1 is the id, 7 the
        // sequence number. Reordering either side silently stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getModerateManual());
        statement.bindLong(4, entity.getModerateAutomatic());
        statement.bindLong(5, entity.getVigorousManual());
        statement.bindLong(6, entity.getVigorousAutomatic());
        statement.bindLong(7, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1 = new EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity>(__db) {
      @Override
      protected String createQuery() {
        // When a row with the same key already exists, nothing is written and the insert reports
        // -1 instead of a rowid.
        return "INSERT OR IGNORE INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CacheUsagePeriodExerciseMinutesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getModerateManual());
        statement.bindLong(4, entity.getModerateAutomatic());
        statement.bindLong(5, entity.getVigorousManual());
        statement.bindLong(6, entity.getVigorousAutomatic());
        statement.bindLong(7, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_2 = new EntityInsertionAdapter<CacheUsagePeriodExerciseMinutesEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a key conflict SQLite deletes the existing row and inserts this one, so the returned
        // rowid belongs to a fresh row rather than an updated one.
        return "INSERT OR REPLACE INTO `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id`,`device_data_set_id`,`moderate_manual`,`moderate_automatic`,`vigorous_manual`,`vigorous_automatic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CacheUsagePeriodExerciseMinutesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getModerateManual());
        statement.bindLong(4, entity.getModerateAutomatic());
        statement.bindLong(5, entity.getVigorousManual());
        statement.bindLong(6, entity.getVigorousAutomatic());
        statement.bindLong(7, entity.getSeqNumber());
      }
    };
    this.__deletionAdapterOfCacheUsagePeriodExerciseMinutesEntity = new EntityDeletionOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `cache_usage_period_exercise_minutes` WHERE `cache_usage_period_exercise_minutes_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CacheUsagePeriodExerciseMinutesEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCacheUsagePeriodExerciseMinutesEntity = new EntityDeletionOrUpdateAdapter<CacheUsagePeriodExerciseMinutesEntity>(__db) {
      @Override
      protected String createQuery() {
        // The SET list rewrites every column, the id included, and the WHERE clause picks the row
        // by id. With id 5, the statement sets id to 5 and changes only the row whose id is
        // already 5.
        return "UPDATE OR ABORT `cache_usage_period_exercise_minutes` SET `cache_usage_period_exercise_minutes_id` = ?,`device_data_set_id` = ?,`moderate_manual` = ?,`moderate_automatic` = ?,`vigorous_manual` = ?,`vigorous_automatic` = ?,`sequence_number` = ? WHERE `cache_usage_period_exercise_minutes_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CacheUsagePeriodExerciseMinutesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getModerateManual());
        statement.bindLong(4, entity.getModerateAutomatic());
        statement.bindLong(5, entity.getVigorousManual());
        statement.bindLong(6, entity.getVigorousAutomatic());
        statement.bindLong(7, entity.getSeqNumber());
        // Position 8 takes the same id as position 1. An update can therefore never move a row to
        // a different key; an entity whose id is absent changes zero rows.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects,
      final Continuation<? super List<Long>> cont) {
    // The true flag asks Room to run the callable inside a transaction and off the calling thread.
    // The Object return is either the result or the marker that the coroutine has suspended, as
    // Kotlin suspend functions require.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The whole list goes in under one transaction. If the second of three entities hits a key
        // conflict, ABORT throws, the transaction is never marked successful, and none of the
        // three rows stay.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object insertSuspend(final CacheUsagePeriodExerciseMinutesEntity obj,
      final Continuation<? super Long> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigned, which for id 0 is the newly chosen key.
          Long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheUsagePeriodExerciseMinutesEntity obj,
      final Continuation<? super Long> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns -1 when the IGNORE clause skipped the row because its key already exists.
          Long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object insertOrIgnoreSuspend(
      final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects,
      final Continuation<? super List<Long>> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in list order, and -1 marks each entity that was skipped. For ids [0, 7]
          // where 7 exists, the result is [new rowid, -1].
          List<Long> _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public Object insertOrUpdateSuspend(final CacheUsagePeriodExerciseMinutesEntity obj,
      final Continuation<? super Long> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the REPLACE adapter, so an existing row with the same key is deleted and inserted
          // again, not updated in place.
          Long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  @Override
  public long insert(final CacheUsagePeriodExerciseMinutesEntity obj) {
    // Fails fast if a suspending transaction is open, since a blocking transaction inside it could
    // block the thread that the coroutine transaction needs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict throws out of insertAndReturnId, so the setTransactionSuccessful line is
      // skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per entity in input order. Any conflict throws and discards the whole
      // batch.
      List<Long> _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheUsagePeriodExerciseMinutesEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is -1 rather than an exception when the key is taken, so callers must check it.
      long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(
      final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheUsagePeriodExerciseMinutesEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is never -1 for a key conflict, because REPLACE removes the existing
      // row first.
      long _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(
      final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCacheUsagePeriodExerciseMinutesEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheUsagePeriodExerciseMinutesEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by id inside one transaction. No count comes back, so callers
      // cannot tell whether any row matched.
      __deletionAdapterOfCacheUsagePeriodExerciseMinutesEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheUsagePeriodExerciseMinutesEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed: 1 when the id exists, 0 when it does not.
      _total +=__updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheUsagePeriodExerciseMinutesEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the changed rows over all arguments. Three entities of which one id is missing give
      // 2; an empty call gives 0.
      _total +=__updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheUsagePeriodExerciseMinutesEntity obj,
      final Continuation<? super Integer> cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Same count as the blocking update, produced inside the transaction that
          // CoroutinesRoom.execute opened around this callable.
          _total +=__updateAdapterOfCacheUsagePeriodExerciseMinutesEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, cont);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every bound value is a plain long, so no type converters are required.
    return Collections.emptyList();
  }
}
