/*
 * Persists and changes rows of the `cache_ambient_time` table through Room. The constructor builds
 * five statement adapters around one shared `RoomDatabase`: three inserts that differ only in
 * their conflict clause, a delete and an update. Every DAO method runs a single adapter call
 * inside an explicit transaction that commits only if the call returns normally. Blocking variants
 * first check they are not nested in a coroutine transaction. Suspend variants hand the same work
 * to `CoroutinesRoom.execute` as a `Callable`.
 */
package com.galvemex.health.db.cache.dao.intervallogging;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CacheAmbientTimeDao_Impl extends CacheAmbientTimeDao {
  /**
   * Shared by all adapters and methods, so every statement and transaction here runs on the same
   * database.
   */
  private final RoomDatabase db;

  /**
   * Backs `insert` and `insertSuspend`. `OR ABORT` makes a key or constraint conflict throw, which
   * unwinds the surrounding transaction.
   */
  private final EntityInsertionAdapter<CacheAmbientTimeEntity> insertAdapter;

  /**
   * Backs the `insertOrIgnore` methods. A conflicting row is skipped rather than raising an error,
   * and SQLite reports no new row id for it.
   */
  private final EntityInsertionAdapter<CacheAmbientTimeEntity> insertOrIgnoreAdapter;

  /**
   * Backs `insertOrReplace` and `insertOrUpdateSuspend`. On conflict SQLite deletes the existing
   * row and inserts the new one, so a stored entity is overwritten in full.
   */
  private final EntityInsertionAdapter<CacheAmbientTimeEntity> insertOrReplaceAdapter;

  /**
   * Matches rows by `cache_ambient_time_id` only, so the other fields of a passed entity do not
   * affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<CacheAmbientTimeEntity> deleteAdapter;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<CacheAmbientTimeEntity> updateAdapter;

  public CacheAmbientTimeDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<CacheAmbientTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` stores an id of 0 as NULL, so a new entity with id 0 leaves key choice to
        // the table. An id of 7 is inserted as 7.
        return "INSERT OR ABORT INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheAmbientTimeEntity entity) {
        // Indexes are 1-based and follow the column order in the query above; the eleven binds
        // must stay in step with it.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getSpeechInQuiet());
        statement.bindLong(4, entity.getQuiet());
        statement.bindLong(5, entity.getSpeechInNoise());
        statement.bindLong(6, entity.getNoise());
        statement.bindLong(7, entity.getReverberantSpeech());
        statement.bindLong(8, entity.getInCar());
        statement.bindLong(9, entity.getMusic());
        statement.bindLong(10, entity.getInputLevel());
        statement.bindLong(11, entity.getSeqNumber());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CacheAmbientTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // Same columns, placeholders and binding as the abort insert; only the conflict clause
        // differs.
        return "INSERT OR IGNORE INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheAmbientTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getSpeechInQuiet());
        statement.bindLong(4, entity.getQuiet());
        statement.bindLong(5, entity.getSpeechInNoise());
        statement.bindLong(6, entity.getNoise());
        statement.bindLong(7, entity.getReverberantSpeech());
        statement.bindLong(8, entity.getInCar());
        statement.bindLong(9, entity.getMusic());
        statement.bindLong(10, entity.getInputLevel());
        statement.bindLong(11, entity.getSeqNumber());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<CacheAmbientTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // Same columns and binding again, with `REPLACE` as the conflict clause.
        return "INSERT OR REPLACE INTO `cache_ambient_time` (`cache_ambient_time_id`,`device_data_set_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheAmbientTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getSpeechInQuiet());
        statement.bindLong(4, entity.getQuiet());
        statement.bindLong(5, entity.getSpeechInNoise());
        statement.bindLong(6, entity.getNoise());
        statement.bindLong(7, entity.getReverberantSpeech());
        statement.bindLong(8, entity.getInCar());
        statement.bindLong(9, entity.getMusic());
        statement.bindLong(10, entity.getInputLevel());
        statement.bindLong(11, entity.getSeqNumber());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CacheAmbientTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // One placeholder: the entity's id.
        return "DELETE FROM `cache_ambient_time` WHERE `cache_ambient_time_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheAmbientTimeEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheAmbientTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders: eleven for the SET list, then one for the WHERE id.
        return "UPDATE OR ABORT `cache_ambient_time` SET `cache_ambient_time_id` = ?,`device_data_set_id` = ?,`speech_in_quiet` = ?,`quiet` = ?,`speech_in_noise` = ?,`noise` = ?,`reverberant_speech` = ?,`in_car` = ?,`music` = ?,`input_level` = ?,`sequence_number` = ? WHERE `cache_ambient_time_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheAmbientTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceDataSetId());
        statement.bindLong(3, entity.getSpeechInQuiet());
        statement.bindLong(4, entity.getQuiet());
        statement.bindLong(5, entity.getSpeechInNoise());
        statement.bindLong(6, entity.getNoise());
        statement.bindLong(7, entity.getReverberantSpeech());
        statement.bindLong(8, entity.getInCar());
        statement.bindLong(9, entity.getMusic());
        statement.bindLong(10, entity.getInputLevel());
        statement.bindLong(11, entity.getSeqNumber());
        // The WHERE uses the same id that index 1 writes back, so the key of the row is never
        // changed by an update.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  /**
   * Suspending form of the list insert; from Java the result is an `Object` because the coroutine
   * may suspend instead of returning the id list directly.
   */
  @Override
  public Object insertSuspend(final List<? extends CacheAmbientTimeEntity> objects,
      Continuation<? super List<Long>> $completion) {
    // `true` asks Room to run the callable as a transaction on its coroutine path, and
    // `$completion` receives the result when it finishes.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The explicit transaction makes the whole list atomic. If any row throws before
        // `setTransactionSuccessful`, `endTransaction` rolls back the rows already written.
        db.beginTransaction();
        try {
          // Returns one row id per entity, in the order of `objects`.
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
  public Object insertSuspend(final CacheAmbientTimeEntity obj,
      Continuation<? super Long> $completion) {
    // Same pattern as the list variant, returning a single boxed row id.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheAmbientTimeEntity obj,
      Continuation<? super Long> $completion) {
    // Single-entity ignore insert. When the row is skipped on conflict, the returned id is -1, as
    // SQLite reports for no insert.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheAmbientTimeEntity> objects,
      Continuation<? super List<Long>> $completion) {
    // List form of the ignore insert; skipped entities get -1 at their position in the returned
    // list.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Despite the name, this inserts with `REPLACE`: an existing row with the same key is deleted
   * and re-inserted, not updated in place.
   */
  @Override
  public Object insertOrUpdateSuspend(final CacheAmbientTimeEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          Long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final CacheAmbientTimeEntity obj) {
    // Fails fast if this blocking call is made inside a transaction opened by a suspending DAO
    // call, where blocking on the database is not allowed.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new row id. A conflict throws instead, and the transaction is rolled back by
      // the `finally`.
      long _result = insertAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheAmbientTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A failure partway through the list rolls back every insert made by this call.
      List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheAmbientTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Yields -1 rather than throwing when the row conflicts.
      long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheAmbientTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Non-conflicting rows are kept even when others in the list are ignored, because ignoring
      // is not an error and the transaction still commits.
      List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheAmbientTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The returned id is that of the freshly inserted row, including when it replaced an older
      // one.
      long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheAmbientTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each entity replaces any row it conflicts with; ids come back in list order.
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheAmbientTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletes row by row inside one transaction; the count of removed rows is not passed back to
      // the caller.
      deleteAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final CacheAmbientTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when a row with that id exists, 0 when none does.
      int _result = updateAdapter.handle(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final CacheAmbientTimeEntity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Sums the changed-row counts over all arguments. For example, three entities of which two
      // exist give 2, and an empty array gives 0.
      int _result = updateAdapter.handleMultiple(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheAmbientTimeEntity obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same update as the blocking form, boxed to `Integer` for the coroutine result.
        db.beginTransaction();
        try {
          int _result = updateAdapter.handle(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Every column is bound with `bindLong`, so no type converters are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
