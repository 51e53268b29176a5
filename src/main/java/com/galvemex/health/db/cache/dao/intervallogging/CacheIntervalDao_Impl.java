/*
 * Stores and reads rows of the cache_usage_time table, where each row holds a device data set id,
 * boot cycle id, start time, duration and sequence number, and implements CacheIntervalDao over
 * one RoomDatabase. The constructor builds five statement adapters: plain, ignore and replace
 * inserts, delete by id, and a full update by id. Every write method runs one adapter inside its
 * own transaction, so a list is written wholly or not at all. Blocking variants first check that
 * they are not inside a suspending transaction, and suspend variants hand the same work to
 * CoroutinesRoom.execute with the caller's Continuation. The single read, getSeqNumbersRange,
 * finds the lowest and highest sequence number for a serial number and fitting date.
 */
package com.galvemex.health.db.cache.dao.intervallogging;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity;
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect;
import com.galvemex.health.db.converters.Converters;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheIntervalDao_Impl extends CacheIntervalDao {
  // Shared by every adapter and method; each write opens and closes its transaction on this
  // database.
  private final RoomDatabase database;

  // Backs insert and insertSuspend; OR ABORT makes a constraint clash throw instead of skipping or
  // overwriting.
  private final EntityInsertionAdapter<CacheIntervalEntity> insertionAdapter;

  // Used only by getSeqNumbersRange, to turn the fitting date into the string form that is
  // compared in SQL.
  private final Converters converters = new Converters();

  // Backs the insertOrIgnore methods; a clashing row is skipped and the existing row is kept.
  private final EntityInsertionAdapter<CacheIntervalEntity> insertOrIgnoreAdapter;

  // Backs insertOrReplace and insertOrUpdateSuspend; a clashing row is removed before the new one
  // goes in.
  private final EntityInsertionAdapter<CacheIntervalEntity> insertOrReplaceAdapter;

  // Deletes by primary key only, so the entity's other fields do not matter.
  private final EntityDeletionOrUpdateAdapter<CacheIntervalEntity> deletionAdapter;

  // Rewrites every column of the row whose key equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<CacheIntervalEntity> updateAdapter;

  public CacheIntervalDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CacheIntervalEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is not stored
        // under key 0, while any other id is written as given.
        return "INSERT OR ABORT INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheIntervalEntity value) {
        // Bind positions follow the column list, with the id first so that nullif receives it; all
        // six values are bound as longs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getSeqNumber());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CacheIntervalEntity>(__db) {
      @Override
      protected String createQuery() {
        // With IGNORE, a skipped row makes the insert call return -1 for that entity instead of a
        // row id.
        return "INSERT OR IGNORE INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheIntervalEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getSeqNumber());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<CacheIntervalEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE deletes the conflicting row and inserts a new one, so any column not in this
        // list does not carry over from the old row.
        return "INSERT OR REPLACE INTO `cache_usage_time` (`cache_usage_time_id`,`device_data_set_id`,`boot_cycle_id`,`start_time`,`duration`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheIntervalEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getSeqNumber());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheIntervalEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `cache_usage_time` WHERE `cache_usage_time_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheIntervalEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheIntervalEntity>(__db) {
      @Override
      protected String createQuery() {
        // The key is both set and matched, so an update never changes which row it points to.
        return "UPDATE OR ABORT `cache_usage_time` SET `cache_usage_time_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`sequence_number` = ? WHERE `cache_usage_time_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheIntervalEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceDataSetId());
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getSeqNumber());
        // The seventh placeholder is the WHERE key, bound to the same id as the first.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CacheIntervalEntity> obj,
      Continuation<? super List<Long>> $completion) {
    // The second argument, true, runs the callable as a transaction on Room's coroutine dispatcher
    // and suspends the caller until it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The explicit transaction makes a list insert all-or-nothing: if any row aborts,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written.
        database.beginTransaction();
        try {
          // The returned ids follow the order of the input list, one per entity.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final CacheIntervalEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          Long _result = insertionAdapter.insertAndReturnId(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheIntervalEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns -1 when the entity clashes with an existing row and is ignored.
          Long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheIntervalEntity> obj,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Each position in the result is either the new row id or -1 for an entity that was
          // skipped.
          List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateSuspend(final CacheIntervalEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The name says update, but this runs INSERT OR REPLACE, which deletes and re-inserts
          // rather than updating in place.
          Long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final CacheIntervalEntity obj) {
    // Fails fast when called from inside a suspending Room transaction, where a blocking
    // transaction on this thread is not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheIntervalEntity> obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Example: if the third of five entities hits a constraint, OR ABORT throws, and the first
      // two are rolled back with it, so nothing is stored.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheIntervalEntity obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The single-row form gives -1 rather than throwing when the row is ignored.
      long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheIntervalEntity> obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheIntervalEntity obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The returned id belongs to the newly inserted row, whether or not a clashing row was
      // removed first.
      long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheIntervalEntity> obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheIntervalEntity> obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Entities whose id matches no row are passed over, and no count is returned to show how
      // many rows went.
      deletionAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final CacheIntervalEntity obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when the id exists and 0 when it does not.
      int _total = updateAdapter.handle(obj);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final CacheIntervalEntity... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Sums the changed rows over all arguments; an empty call changes nothing and returns 0.
      int _total = updateAdapter.handleMultiple(obj);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheIntervalEntity obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the same 0-or-1 count as update, wrapped as an Integer for the Continuation.
          int _total = updateAdapter.handle(obj);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSeqNumbersRange(final String serialNumber, final Instant fittingDate,
      Continuation<? super SeqNumbersRangeSelect> $completion) {
    // Joins intervals to their data set, for the fitting date, and to the device description, for
    // the serial number. Extra description rows for one data set only repeat rows, which leaves
    // MIN and MAX unchanged.
    final String _sql = "\n"
            + "            SELECT      MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number\n"
            + "            FROM        cache_usage_time\n"
            + "            INNER JOIN  cache_device_data_sets\n"
            + "            ON          cache_usage_time.device_data_set_id = cache_device_data_sets.cache_data_set_id\n"
            + "            INNER JOIN  cache_device_descriptions\n"
            + "            ON          cache_usage_time.device_data_set_id = cache_device_descriptions.device_data_set_id\n"
            + "            WHERE       cache_device_descriptions.serial_number = ?\n"
            + "            AND         cache_device_data_sets.fitting_date = ?\n"
            + "        ";
    // Takes a pooled query with two bind slots; it is returned to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    _argIndex = 2;
    // A null date is bound as SQL NULL, and since a comparison with NULL is never true, no rows
    // match.
    final String _tmp = converters.instantToString(fittingDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read needs no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<SeqNumbersRangeSelect>() {
      @Override
      public SeqNumbersRangeSelect call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final SeqNumbersRangeSelect _result;
          // An aggregate without GROUP BY gives one row even when nothing matches, in which case
          // both columns are NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmpOldestSeqNumber;
            // NULL is kept as a null Integer rather than read as 0, so callers can tell that there
            // is no data apart from a real sequence number of 0.
            if (_cursor.isNull(0)) {
              _tmpOldestSeqNumber = null;
            } else {
              _tmpOldestSeqNumber = _cursor.getInt(0);
            }
            final Integer _tmpNewestSeqNumber;
            if (_cursor.isNull(1)) {
              _tmpNewestSeqNumber = null;
            } else {
              _tmpNewestSeqNumber = _cursor.getInt(1);
            }
            // Example: matching rows with sequence numbers 7, 3 and 12 give oldest 3 and newest
            // 12; no matching rows give null and null.
            _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber, _tmpNewestSeqNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even if reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the only converter used here is created directly in a field
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
