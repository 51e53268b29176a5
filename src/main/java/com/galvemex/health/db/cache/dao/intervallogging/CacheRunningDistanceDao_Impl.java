/*
 * Implements the running-distance DAO with Room, turning each call into SQL against the
 * cache_running_distance table. The constructor builds five statement adapters that share one
 * database. Each public method picks an adapter, wraps it in a transaction, and returns row ids or
 * changed-row counts. Blocking methods run on the caller's thread, while the suspend variants hand
 * the same work to CoroutinesRoom so it runs in a transaction off that thread.
 */
package com.galvemex.health.db.cache.dao.intervallogging;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheRunningDistanceDao_Impl extends CacheRunningDistanceDao {
  // The one database shared by every adapter; all transactions begin and end on it.
  private final RoomDatabase db;

  // Plain insert: a row whose key already exists makes SQLite abort the statement, which surfaces
  // as an exception and rolls back the surrounding transaction.
  private final EntityInsertionAdapter<CacheRunningDistanceEntity> insertAdapter;

  // Insert that skips conflicting rows; a skipped row yields an id of -1 instead of an exception.
  private final EntityInsertionAdapter<CacheRunningDistanceEntity> insertIgnoreAdapter;

  // Insert that, on a key or unique conflict, deletes the old row and writes the new one in its
  // place.
  private final EntityInsertionAdapter<CacheRunningDistanceEntity> insertReplaceAdapter;

  private final EntityDeletionOrUpdateAdapter<CacheRunningDistanceEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<CacheRunningDistanceEntity> updateAdapter;

  public CacheRunningDistanceDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<CacheRunningDistanceEntity>(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity (id 0) is inserted without
        // an explicit key; any other id is written as given.
        return "INSERT OR ABORT INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheRunningDistanceEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getRunningDistance());
        stmt.bindLong(4, entity.getSeqNumber());
      }
    };
    this.insertIgnoreAdapter = new EntityInsertionAdapter<CacheRunningDistanceEntity>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheRunningDistanceEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getRunningDistance());
        stmt.bindLong(4, entity.getSeqNumber());
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<CacheRunningDistanceEntity>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_running_distance` (`cache_running_distance_id`,`device_data_set_id`,`running_distance`,`sequence_number`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheRunningDistanceEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getRunningDistance());
        stmt.bindLong(4, entity.getSeqNumber());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CacheRunningDistanceEntity>(db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id only; other fields are ignored, and an entity with no matching
        // row deletes nothing.
        return "DELETE FROM `cache_running_distance` WHERE `cache_running_distance_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheRunningDistanceEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheRunningDistanceEntity>(db) {
      @Override
      protected String createQuery() {
        // The id appears twice: parameter 1 rewrites it and parameter 5 selects the row, both from
        // the same getId, so the key never changes.
        return "UPDATE OR ABORT `cache_running_distance` SET `cache_running_distance_id` = ?,`device_data_set_id` = ?,`running_distance` = ?,`sequence_number` = ? WHERE `cache_running_distance_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheRunningDistanceEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getRunningDistance());
        stmt.bindLong(4, entity.getSeqNumber());
        stmt.bindLong(5, entity.getId());
      }
    };
  }

  // Runs the insert through CoroutinesRoom, which resumes the continuation with one id per entity
  // in list order; if any row conflicts, no rows from the list are kept.
  @Override
  public Object insertSuspend(final List<? extends CacheRunningDistanceEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // If an exception skips setTransactionSuccessful, endTransaction in finally rolls back and
        // the table is left unchanged.
        db.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final CacheRunningDistanceEntity object,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertAdapter.insertAndReturnId(object);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheRunningDistanceEntity object,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertIgnoreAdapter.insertAndReturnId(object);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Ids come back in list order; e.g. three entities where the second conflicts give [id, -1, id],
  // and the other two rows are kept.
  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheRunningDistanceEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Uses the REPLACE adapter: an existing row with the same key is deleted and a new one inserted,
  // and the new row's rowid is returned.
  @Override
  public Object insertOrUpdateSuspend(final CacheRunningDistanceEntity object,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertReplaceAdapter.insertAndReturnId(object);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final CacheRunningDistanceEntity object) {
    // Fails fast when called while a suspending transaction is open, so blocking and coroutine
    // transactions are not mixed.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(object);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // One transaction covers the whole list, so a conflict on any row rolls back every insert from
  // it.
  @Override
  public List<Long> insert(final List<? extends CacheRunningDistanceEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheRunningDistanceEntity object) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertIgnoreAdapter.insertAndReturnId(object);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheRunningDistanceEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Returns the rowid written; e.g. replacing an entity with id 7 removes the old row 7 and
  // inserts the new one as 7.
  @Override
  public long insertOrReplace(final CacheRunningDistanceEntity object) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertReplaceAdapter.insertAndReturnId(object);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheRunningDistanceEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = insertReplaceAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Deletes each entity by id in one transaction; entities with no matching row are skipped and no
  // count is returned.
  @Override
  public void delete(final List<? extends CacheRunningDistanceEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns rows changed, 0 if no row has the entity's id; a conflict caused by the new values
  // aborts and rolls back.
  @Override
  public int update(final CacheRunningDistanceEntity object) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      _total += updateAdapter.handle(object);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  // handleMultiple updates each entity and sums the counts; e.g. three entities of which two exist
  // give 2, and an empty array gives 0.
  @Override
  public int update(final CacheRunningDistanceEntity... objects) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      _total += updateAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheRunningDistanceEntity object,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _result = updateAdapter.handle(object);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because every column is bound with bindLong straight from the entity's getters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
