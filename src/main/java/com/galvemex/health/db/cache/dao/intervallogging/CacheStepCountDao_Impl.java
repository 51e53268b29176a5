/*
 * Stores, replaces, updates and deletes step-count rows in the `cache_step_count` table. The class
 * wires Room statement adapters to a shared `RoomDatabase`. The constructor builds one adapter per
 * SQL statement, and each public method runs one adapter inside a transaction. Three insert
 * adapters differ only in their conflict clause (abort, ignore, replace), and every method is
 * routed to one of them. Blocking variants check that they are not called from inside a suspending
 * transaction. Suspending variants hand the same work to `CoroutinesRoom.execute` and finish
 * through the caller's `Continuation`.
 */
package com.galvemex.health.db.cache.dao.intervallogging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class CacheStepCountDao_Impl extends CacheStepCountDao {
  /**
   * Database shared by every adapter below; every method opens and closes its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR ABORT, so a constraint conflict throws and no row is written;
   * it backs `insert` and `insertSuspend`.
   */
  private final EntityInsertionAdapter<CacheStepCountEntity> __insertionAdapterOfCacheStepCountEntity;

  /**
   * Insert adapter using INSERT OR IGNORE; a conflicting row is skipped and its returned id is -1.
   * It backs the `insertOrIgnore` family.
   */
  private final EntityInsertionAdapter<CacheStepCountEntity> __insertionAdapterOfCacheStepCountEntity_1;

  /**
   * Insert adapter using INSERT OR REPLACE; it backs `insertOrReplace` and
   * `insertOrUpdateSuspend`.
   */
  private final EntityInsertionAdapter<CacheStepCountEntity> __insertionAdapterOfCacheStepCountEntity_2;

  /**
   * Delete adapter that matches rows by `cache_step_count_id` only.
   */
  private final EntityDeletionOrUpdateAdapter<CacheStepCountEntity> __deletionAdapterOfCacheStepCountEntity;

  /**
   * Update adapter that rewrites every column of the row whose key equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<CacheStepCountEntity> __updateAdapterOfCacheStepCountEntity;

  /**
   * Builds all five adapters once, so each call reuses a prepared statement from its adapter
   * instead of building new SQL text.
   */
  public CacheStepCountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheStepCountEntity = new EntityInsertionAdapter<CacheStepCountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL. For example, an entity with id 0 and
        // activities 5/10/2 is inserted with a NULL key rather than the literal 0, and the
        // returned id is the rowid the database chose.
        return "INSERT OR ABORT INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheStepCountEntity entity) {
        // Bind indexes follow the column order in the SQL above: id, device data set id, low,
        // medium and high activity, then sequence number. Reordering either side silently writes
        // values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getLowActivity());
        statement.bindLong(4, entity.getMediumActivity());
        statement.bindLong(5, entity.getHighActivity());
        statement.bindLong(6, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheStepCountEntity_1 = new EntityInsertionAdapter<CacheStepCountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The same statement as the abort adapter except for OR IGNORE, so the binding below must
        // stay identical to it.
        return "INSERT OR IGNORE INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheStepCountEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getLowActivity());
        statement.bindLong(4, entity.getMediumActivity());
        statement.bindLong(5, entity.getHighActivity());
        statement.bindLong(6, entity.getSeqNumber());
      }
    };
    this.__insertionAdapterOfCacheStepCountEntity_2 = new EntityInsertionAdapter<CacheStepCountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key is deleted before the new row is
        // inserted, so the stored row is replaced whole and not merged.
        return "INSERT OR REPLACE INTO `cache_step_count` (`cache_step_count_id`,`device_data_set_id`,`low_activity`,`medium_activity`,`high_activity`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheStepCountEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getLowActivity());
        statement.bindLong(4, entity.getMediumActivity());
        statement.bindLong(5, entity.getHighActivity());
        statement.bindLong(6, entity.getSeqNumber());
      }
    };
    this.__deletionAdapterOfCacheStepCountEntity = new EntityDeletionOrUpdateAdapter<CacheStepCountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound, so an entity whose id has no matching row deletes nothing and
        // raises no error.
        return "DELETE FROM `cache_step_count` WHERE `cache_step_count_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheStepCountEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCacheStepCountEntity = new EntityDeletionOrUpdateAdapter<CacheStepCountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, the statement fails and the
        // surrounding transaction is not marked successful.
        return "UPDATE OR ABORT `cache_step_count` SET `cache_step_count_id` = ?,`device_data_set_id` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`sequence_number` = ? WHERE `cache_step_count_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheStepCountEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getLowActivity());
        statement.bindLong(4, entity.getMediumActivity());
        statement.bindLong(5, entity.getHighActivity());
        statement.bindLong(6, entity.getSeqNumber());
        // The id is bound a second time for the WHERE clause, so the first binding sets the key to
        // the value it already has.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Nullable
  @Override
  public Object insertSuspend(
      @NonNull final List<? extends CacheStepCountEntity> objects,
      @NonNull final Continuation<? super List<Long>> $completion) {
    // The `true` flag asks Room to run the callable as a transaction on its own executor. The
    // Object return is either the finished id list or the coroutine-suspended marker.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity goes through the OR ABORT statement in one transaction, so one conflict
          // throws before `setTransactionSuccessful` and rolls back the whole list.
          final List<Long> _result = __insertionAdapterOfCacheStepCountEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-entity suspending insert; it resolves to the new rowid or fails on a conflict.
   */
  @Nullable
  @Override
  public Object insertSuspend(@NonNull final CacheStepCountEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheStepCountEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending insert that resolves to -1 instead of failing when the row conflicts.
   */
  @Nullable
  @Override
  public Object insertOrIgnoreSuspend(@NonNull final CacheStepCountEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheStepCountEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each position in the resulting list matches the input entity at that position; ignored rows
   * show -1 and the rest still commit.
   */
  @Nullable
  @Override
  public Object insertOrIgnoreSuspend(
      @NonNull final List<? extends CacheStepCountEntity> objects,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCacheStepCountEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the OR REPLACE statement, so an existing conflicting row is removed and re-inserted, not
   * updated in place.
   */
  @Nullable
  @Override
  public Object insertOrUpdateSuspend(@NonNull final CacheStepCountEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCacheStepCountEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(@NonNull final CacheStepCountEntity obj) {
    // Throws if called from inside a suspending transaction, where a blocking call on this thread
    // could deadlock against the transaction's executor.
    __db.assertNotSuspendingTransaction();
    // `endTransaction` in the finally block commits only if `setTransactionSuccessful` was
    // reached; any exception before it rolls the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheStepCountEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An empty list yields an empty id list and an empty committed transaction.
   */
  @NonNull
  @Override
  public List<Long> insert(@NonNull final List<? extends CacheStepCountEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheStepCountEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns -1 when OR IGNORE skipped the row, so callers must check for it rather than treating
   * the result as a key.
   */
  @Override
  public long insertOrIgnore(@NonNull final CacheStepCountEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheStepCountEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Partial success is possible here: conflicting entities are skipped while the others are
   * inserted and committed together.
   */
  @NonNull
  @Override
  public List<Long> insertOrIgnore(@NonNull final List<? extends CacheStepCountEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheStepCountEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid of the newly written row, which replaces any row that held the same unique
   * key.
   */
  @Override
  public long insertOrReplace(@NonNull final CacheStepCountEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCacheStepCountEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Entities are replaced in list order within one transaction, so a later duplicate in the list
   * overwrites an earlier one.
   */
  @NonNull
  @Override
  public List<Long> insertOrReplace(@NonNull final List<? extends CacheStepCountEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCacheStepCountEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id in one transaction; no count is returned, so a missing row cannot be
   * detected.
   */
  @Override
  public void delete(@NonNull final List<? extends CacheStepCountEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheStepCountEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with that id exists, 0 when none does.
   */
  @Override
  public int update(@NonNull final CacheStepCountEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfCacheStepCountEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sums the changed-row counts over the varargs. For example, three entities of which one has no
   * stored row give 2.
   */
  @Override
  public int update(@NonNull final CacheStepCountEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfCacheStepCountEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of the single update. Room's transaction executor replaces the not-suspending
   * assertion used by the blocking form.
   */
  @Nullable
  @Override
  public Object updateSuspend(@NonNull final CacheStepCountEntity obj,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _result = __updateAdapterOfCacheStepCountEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empty, because every column is bound through `bindLong` and no type converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
