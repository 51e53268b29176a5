/*
 * Stores ActivityLevelTimeEntity rows in the activity_level_time table and reads them back joined
 * with their log_interval and device_variation rows as ActivityTimeSelect records. The constructor
 * builds five statement adapters once: three inserts that differ only in their conflict clause
 * (abort, ignore, replace), a delete by id, and a full-row update by id. Each write runs in its
 * own database transaction. Blocking methods run it on the calling thread, and suspend methods run
 * it through CoroutinesRoom on the database's executors. The joined reads share one
 * column-by-column mapping, written out in each query method. The shared Converters field turns
 * time text into Instant and side text into Side. The reads differ only in their WHERE and ORDER
 * BY clauses and in how their arguments are bound.
 */
package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.dto.ActivityLevelTimeDTO;
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.entity.ActivityLevelTimeEntity;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.select.ActivityTimeSelect;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.Source;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every public method overrides an abstract declaration from ActivityLevelTimeDao. All fields are
 * final and set during construction, so an instance keeps no per-call state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityLevelTimeDao_Impl extends ActivityLevelTimeDao {
  // Every statement and transaction runs against this database. Each operation is wrapped in
  // beginTransaction, setTransactionSuccessful and endTransaction. A transaction ended without
  // setTransactionSuccessful is rolled back.
  private final RoomDatabase __db;

  // Abort-on-conflict insert, used by insert and insertSuspend. A constraint conflict throws,
  // setTransactionSuccessful is then skipped, and the surrounding transaction rolls back.
  private final EntityInsertionAdapter<ActivityLevelTimeEntity> __insertionAdapterOfActivityLevelTimeEntity;

  // Ignore-on-conflict insert, used by insertOrIgnore and insertOrIgnoreSuspend. A row that would
  // conflict is skipped without an error, and its returned row id is -1.
  private final EntityInsertionAdapter<ActivityLevelTimeEntity> __insertionAdapterOfActivityLevelTimeEntity_1;

  // Replace-on-conflict insert, used by insertOrReplace and insertOrUpdateSuspend. An existing row
  // that conflicts is deleted, and the new row is inserted in its place.
  private final EntityInsertionAdapter<ActivityLevelTimeEntity> __insertionAdapterOfActivityLevelTimeEntity_2;

  // Deletes match on id alone, so only the entity's id has to be meaningful. Its other fields are
  // never read.
  private final EntityDeletionOrUpdateAdapter<ActivityLevelTimeEntity> __deletionAdapterOfActivityLevelTimeEntity;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<ActivityLevelTimeEntity> __updateAdapterOfActivityLevelTimeEntity;

  // This single Converters instance handles every conversion in this class: Instant to bound text,
  // stored text back to Instant, and side text to Side. It is created here rather than passed in,
  // which is why getRequiredConverters reports none.
  private final Converters __converters = new Converters();

  // Builds each adapter once against the given database, so every DAO call reuses the same adapter
  // objects instead of creating statements per call.
  public ActivityLevelTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityLevelTimeEntity = new EntityInsertionAdapter<ActivityLevelTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL. An entity with id 0 is therefore inserted without
        // an explicit key, and SQLite chooses one when id is the integer primary key. Any other
        // id, such as 42, is inserted exactly as given.
        return "INSERT OR ABORT INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityLevelTimeEntity entity) {
        // Binding positions follow the INSERT column list one to one, from id at 1 to source at
        // 10. Reordering either the list or these binds alone would put values into the wrong
        // columns, because nine of the ten values are plain longs.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNoActivity());
        statement.bindLong(4, entity.getLowActivity());
        statement.bindLong(5, entity.getMediumActivity());
        statement.bindLong(6, entity.getHighActivity());
        statement.bindLong(7, entity.getOffBodyDetection());
        statement.bindLong(8, entity.getRecumbentPosition());
        statement.bindLong(9, entity.getUprightPosition());
        // The source is stored as the text of its constant, DEVICE or EXTERNAL, via
        // __Source_enumToString. A null or unlisted source throws while binding, before the insert
        // executes.
        statement.bindString(10, __Source_enumToString(entity.getSource()));
      }
    };
    this.__insertionAdapterOfActivityLevelTimeEntity_1 = new EntityInsertionAdapter<ActivityLevelTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the abort adapter; only the conflict clause differs. A
        // duplicate key leaves the existing row unchanged instead of failing.
        return "INSERT OR IGNORE INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityLevelTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNoActivity());
        statement.bindLong(4, entity.getLowActivity());
        statement.bindLong(5, entity.getMediumActivity());
        statement.bindLong(6, entity.getHighActivity());
        statement.bindLong(7, entity.getOffBodyDetection());
        statement.bindLong(8, entity.getRecumbentPosition());
        statement.bindLong(9, entity.getUprightPosition());
        statement.bindString(10, __Source_enumToString(entity.getSource()));
      }
    };
    this.__insertionAdapterOfActivityLevelTimeEntity_2 = new EntityInsertionAdapter<ActivityLevelTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE removes any row that conflicts on a unique constraint before inserting. The old
        // row's column values are therefore discarded, not merged with the new ones.
        return "INSERT OR REPLACE INTO `activity_level_time` (`id`,`interval_id`,`no_activity`,`low_activity`,`medium_activity`,`high_activity`,`off_body_detection`,`recumbent_position`,`upright_position`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityLevelTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNoActivity());
        statement.bindLong(4, entity.getLowActivity());
        statement.bindLong(5, entity.getMediumActivity());
        statement.bindLong(6, entity.getHighActivity());
        statement.bindLong(7, entity.getOffBodyDetection());
        statement.bindLong(8, entity.getRecumbentPosition());
        statement.bindLong(9, entity.getUprightPosition());
        statement.bindString(10, __Source_enumToString(entity.getSource()));
      }
    };
    this.__deletionAdapterOfActivityLevelTimeEntity = new EntityDeletionOrUpdateAdapter<ActivityLevelTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Keyed on id only. An entity whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `activity_level_time` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityLevelTimeEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfActivityLevelTimeEntity = new EntityDeletionOrUpdateAdapter<ActivityLevelTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // id appears in SET and in WHERE. Both are bound from the same entity, so the key itself
        // never changes. An entity whose id matches no row updates nothing, and OR ABORT makes a
        // constraint violation throw.
        return "UPDATE OR ABORT `activity_level_time` SET `id` = ?,`interval_id` = ?,`no_activity` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`off_body_detection` = ?,`recumbent_position` = ?,`upright_position` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityLevelTimeEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNoActivity());
        statement.bindLong(4, entity.getLowActivity());
        statement.bindLong(5, entity.getMediumActivity());
        statement.bindLong(6, entity.getHighActivity());
        statement.bindLong(7, entity.getOffBodyDetection());
        statement.bindLong(8, entity.getRecumbentPosition());
        statement.bindLong(9, entity.getUprightPosition());
        statement.bindString(10, __Source_enumToString(entity.getSource()));
        // Parameter 11 feeds the WHERE clause. It must be the same id bound at position 1,
        // otherwise the update would overwrite a different row with this entity's values.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  // The Object return and the Continuation parameter are Kotlin's suspend-function calling form:
  // the list of ids is delivered through $completion. Passing true to CoroutinesRoom.execute runs
  // the callable on the transaction executor.
  @Override
  public Object insertSuspend(final List<? extends ActivityLevelTimeEntity> objects,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The whole list is inserted inside one transaction. A conflict on any element throws, and
        // the rows already inserted for earlier elements are rolled back with it.
        __db.beginTransaction();
        try {
          // The returned list holds one row id per element, in the same order as objects.
          List<Long> _result = __insertionAdapterOfActivityLevelTimeEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction always runs from finally. If setTransactionSuccessful was not reached
          // because the insert threw, it rolls back instead of committing.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row abort insert. It resumes with the new row id, or the coroutine fails with the
  // constraint exception and nothing is written.
  @Override
  public Object insertSuspend(final ActivityLevelTimeEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfActivityLevelTimeEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Unlike insertSuspend, a conflicting row does not fail the coroutine; it resumes with -1 and
  // the existing row stays as it was.
  @Override
  public Object insertOrIgnoreSuspend(final ActivityLevelTimeEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfActivityLevelTimeEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Bulk ignore insert. Each element gets an entry, and -1 marks each one that was skipped. For
  // example, inputs A, B, C where only B conflicts give [idA, -1, idC].
  @Override
  public Object insertOrIgnoreSuspend(final List<? extends ActivityLevelTimeEntity> objects,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfActivityLevelTimeEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Despite the name, this uses the REPLACE adapter rather than an UPDATE. A conflicting row is
  // deleted and a fresh row inserted, and the value returned is the row id of the inserted row.
  @Override
  public Object insertOrUpdateSuspend(final ActivityLevelTimeEntity obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfActivityLevelTimeEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking counterpart of the single insertSuspend, using the same abort adapter and returning
  // the new row id.
  @Override
  public long insert(final ActivityLevelTimeEntity obj) {
    // Checked before the transaction opens. A blocking call made from within a suspending Room
    // transaction is rejected before any write is attempted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivityLevelTimeEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list insert with abort semantics. Either every element is inserted and its ids
  // returned in input order, or the first conflict throws and the whole batch is rolled back.
  @Override
  public List<Long> insert(final List<? extends ActivityLevelTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfActivityLevelTimeEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single ignore insert. It returns -1 when the row conflicts and is skipped.
  @Override
  public long insertOrIgnore(final ActivityLevelTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivityLevelTimeEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list ignore insert. The returned list has one entry per element, with -1 for each
  // skipped one, and the non-conflicting elements are still committed.
  @Override
  public List<Long> insertOrIgnore(final List<? extends ActivityLevelTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfActivityLevelTimeEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single replace. Any row it conflicts with is deleted first, and the returned id
  // belongs to the newly inserted row.
  @Override
  public long insertOrReplace(final ActivityLevelTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivityLevelTimeEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list replace. Elements are handled in list order, so when two elements share an id,
  // the later one replaces the earlier one inside the same transaction.
  @Override
  public List<Long> insertOrReplace(final List<? extends ActivityLevelTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfActivityLevelTimeEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element by id within one transaction. Ids with no row are skipped silently, and
  // since nothing is returned, callers cannot tell how many rows were removed.
  @Override
  public void delete(final List<? extends ActivityLevelTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityLevelTimeEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the UPDATE changed, which is 0 when no row has the entity's id.
  @Override
  public int update(final ActivityLevelTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    // _total starts at zero and takes the adapter's count once; the same pattern is used by the
    // varargs form, where the count covers several rows.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfActivityLevelTimeEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums changed-row counts over all given entities. For example, three entities of which two
  // exist in the table yield 2. An empty array yields 0 without touching any row.
  @Override
  public int update(final ActivityLevelTimeEntity... obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfActivityLevelTimeEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend single update on the transaction executor. It resumes with the changed-row count, or
  // fails if OR ABORT hits a constraint violation.
  @Override
  public Object updateSuspend(final ActivityLevelTimeEntity obj,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfActivityLevelTimeEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts all rows of activity_level_time. It runs with false, outside a transaction, because it
  // is a single read of one table.
  @Override
  public Object getCount(Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM activity_level_time\n"
            + "        ";
    // The statement is acquired from Room's pool with no arguments. It is released in the finally
    // block after the cursor closes, so it serves exactly one execution of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute together with the callable,
    // tying the read to the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even for an empty table, so the fallback to 0 only applies to
          // a cursor with no rows at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every activity row joined with its interval and device, in ascending time_end order.
  // The inner joins drop intervals without an activity_level_time row and intervals whose
  // device_id has no device_variation row.
  @Override
  public Object getActivityTime(Continuation<? super List<ActivityTimeSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                activity_level_time.no_activity, activity_level_time.low_activity,\n"
            + "                activity_level_time.medium_activity, activity_level_time.high_activity,\n"
            + "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n"
            + "                activity_level_time.upright_position,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                activity_level_time on activity_level_time.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            ORDER BY\n"
            + "                log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    // No arguments are bound because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true makes the query and the mapping run inside a transaction on the transaction executor,
    // so rows drawn from three tables are read together as one set.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // fails immediately if the SELECT list and these names ever stop matching.
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            // "id" resolves to log_interval.id because log_interval.* is the only source of an id
            // column in the SELECT list. Selecting activity_level_time.id or device_variation.id
            // as well would give the cursor two columns named id.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // The list is presized to the cursor's row count, so appending inside the loop never
            // grows it.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              // The seven activity values become one ActivityLevelTimeDTO. The argument order must
              // match the DTO's constructor: all seven are ints, so a swap would still compile.
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              // seq_number is nullable, so it is read into an Integer. A SQL NULL stays null
              // instead of being read as a number.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp;
              final String _tmp_1;
              // time_start may be NULL. In that case null is passed to the converter, and whatever
              // it returns becomes the interval's start.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_4 = __converters.stringToInstant(_tmp_3);
              // time_end is required. If the converter yields null, the whole read fails with
              // IllegalStateException, no partial list is returned, and the transaction ends
              // without being marked successful.
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_2 = _tmp_4;
              }
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              // Start, end and accuracy are grouped into a ReconstructedTimeEntity, which is then
              // nested inside the LogIntervalEntity along with the interval's own columns.
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmp_5);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfSide);
              // side is stored as text and turned into a Side by the shared converter.
              _tmpSide = __converters.stringToDeviceSide(_tmp_6);
              final boolean _tmpIs_phone_ear;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // is_phone_ear is stored as an integer. Any non-zero value, such as 1 or 2, reads as
              // true, and 0 reads as false.
              _tmpIs_phone_ear = _tmp_7 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              // Each row yields one ActivityTimeSelect of device, interval and activity. The list
              // keeps the cursor's time_end order.
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            // Marked successful only after every row has been mapped. An exception during mapping
            // skips this, and the read transaction is rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled statement are released whether mapping finishes or throws.
            // The statement must not be used again afterwards.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same joined read as the no-argument form, limited to devices whose serial number is in
  // devices. An empty set builds IN (), which SQLite accepts and which matches no row.
  @Override
  public Object getActivityTime(final Set<String> devices,
      Continuation<? super List<ActivityTimeSelect>> $completion) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.no_activity, activity_level_time.low_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.medium_activity, activity_level_time.high_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.off_body_detection, activity_level_time.recumbent_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.upright_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time on activity_level_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    // Each serial number gets one ? placeholder. For example, three devices give IN (?,?,?) and an
    // argument count of 3.
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is acquired with room for exactly the placeholders appended above. It is bound
    // here, before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Serials are bound in the set's iteration order, starting at 1. The order is irrelevant
    // because they all feed the same IN list.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction on the transaction executor like the unfiltered read, with the same
    // mapping and the same failure on a null time_end.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // Sized from the filtered cursor, so it matches the number of rows for the requested
            // devices only.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // A null end time aborts the whole filtered read, just as in the unfiltered one.
              final Instant _tmp_4 = __converters.stringToInstant(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_2 = _tmp_4;
              }
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmp_5);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_6);
              final boolean _tmpIs_phone_ear;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // As in every read here, 0 is the only value read as false.
              _tmpIs_phone_ear = _tmp_7 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns intervals that overlap the window: time_end after from, and time_start before till or
  // unknown. For example, an interval from 10:00 to 10:05 with from 10:03 and till 10:10 is
  // included. One ending exactly at 10:03 is not, because the test is strictly greater.
  @Override
  public Object getActivityTime(final Instant from, final Instant till,
      Continuation<? super List<ActivityTimeSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                activity_level_time.no_activity, activity_level_time.low_activity,\n"
            + "                activity_level_time.medium_activity, activity_level_time.high_activity,\n"
            + "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n"
            + "                activity_level_time.upright_position,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                activity_level_time on activity_level_time.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE\n"
            + "                log_interval.time_end > ?\n"
            + "            AND\n"
            + "                (log_interval.time_start IS NULL OR log_interval.time_start < ?)\n"
            + "            ORDER BY\n"
            + "                log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds pass through the same converter used for the stored columns, so the comparisons
    // are between strings in the stored format. A from that converts to null is bound as NULL, and
    // time_end > NULL is never true, so no rows come back.
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A till that converts to null makes time_start < NULL unknown. Only rows whose time_start IS
    // NULL then pass that condition.
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Mapping matches the other joined reads. Only the local variable numbering differs, because
    // the two bound-argument strings took the first names.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // Rows arrive already filtered to the window and ordered by time_end, so the list
            // needs no further sorting.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              final Instant _tmp_4;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // The end time converted here is the same column the window test compared against
              // from.
              final Instant _tmp_6 = __converters.stringToInstant(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_4 = _tmp_6;
              }
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp_2,_tmp_4,_tmp_7);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_8);
              final boolean _tmpIs_phone_ear;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIs_phone_ear = _tmp_9 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Combines the device filter and the time window. In the SQL, the serial placeholders come
  // before the two time placeholders, and the binding follows that same order.
  @Override
  public Object getActivityTime(final Instant from, final Instant till, final Set<String> devices,
      Continuation<? super List<ActivityTimeSelect>> $completion) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.no_activity, activity_level_time.low_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.medium_activity, activity_level_time.high_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.off_body_detection, activity_level_time.recumbent_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time.upright_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                activity_level_time on activity_level_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number in (");
    // The device count fixes both the number of IN placeholders and the positions of the two time
    // arguments that follow them.
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.time_end > ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("                (log_interval.time_start IS NULL OR log_interval.time_start < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Two time arguments plus one per device. For example, three devices give 5 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // from comes right after the serials. With three devices, serials take 1 to 3, from takes 4
    // and till takes 5. Computing the positions from _inputSize keeps this correct for any set
    // size, including an empty one, where from is 1 and till is 2.
    _argIndex = 1 + _inputSize;
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction on the transaction executor. An empty device set returns an empty list
    // without error.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // Only rows that pass both the device and the time filters are counted here.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              final Instant _tmp_4;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // A missing end time fails the read even for rows that passed the time window.
              final Instant _tmp_6 = __converters.stringToInstant(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_4 = _tmp_6;
              }
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp_2,_tmp_4,_tmp_7);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_8);
              final boolean _tmpIs_phone_ear;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIs_phone_ear = _tmp_9 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the activity rows of one boot cycle on one device, skipping the listed interval ids.
  // The extra join on boot_cycle drops intervals whose boot_cycle_id has no boot_cycle row. With
  // no ORDER BY, the row order is whatever SQLite produces.
  @Override
  public Object getActivityTime(final long ofBootCycle, final String ofDevice,
      final List<Long> intervalsToIgnoreIds,
      Continuation<? super List<ActivityTimeSelect>> $completion) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT      activity_level_time.no_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.low_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.medium_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.high_activity,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.off_body_detection,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.recumbent_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        activity_level_time.upright_position,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        log_interval.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        device_variation.serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        device_variation.side,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM        log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN  activity_level_time ON activity_level_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN  boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE       log_interval.boot_cycle_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND         device_variation.serial_number = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // An empty intervalsToIgnoreIds gives NOT IN (), which excludes nothing, so every matching
    // interval is returned.
    _stringBuilder.append("            AND         log_interval.id NOT IN (");
    final int _inputSize = intervalsToIgnoreIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Arguments are the boot cycle at 1, the serial at 2, and then one per ignored id from 3. For
    // example, two ignored ids give 4 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ofBootCycle);
    _argIndex = 2;
    _statement.bindString(_argIndex, ofDevice);
    _argIndex = 3;
    // _item is a boxed Long. A null element in intervalsToIgnoreIds fails on unboxing when passed
    // to bindLong, before the query runs.
    for (Long _item : intervalsToIgnoreIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Mapped with the same transaction, column lookups and conversions as the other joined reads,
    // even though the query also joins boot_cycle.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // The boot_cycle table contributes no columns, so the lookups above are the same set
            // as in the other reads.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_4 = __converters.stringToInstant(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_2 = _tmp_4;
              }
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmp_5);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_6);
              final boolean _tmpIs_phone_ear;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIs_phone_ear = _tmp_7 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Pages through the activity rows of one source whose interval has a sequence number, ordered by
  // activity_level_time.id. offset and count become OFFSET and LIMIT. For example, offset 20 and
  // count 10 return the 21st to 30th matching rows.
  @Override
  public Object getActivityTimeBySource(final Source source, final int offset, final int count,
      Continuation<? super List<ActivityTimeSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                activity_level_time.no_activity, activity_level_time.low_activity,\n"
            + "                activity_level_time.medium_activity, activity_level_time.high_activity,\n"
            + "                activity_level_time.off_body_detection, activity_level_time.recumbent_position,\n"
            + "                activity_level_time.upright_position,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                activity_level_time on activity_level_time.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE\n"
            + "                log_interval.seq_number IS NOT NULL\n"
            + "            AND\n"
            + "                activity_level_time.source = ?\n"
            + "            ORDER BY\n"
            + "                activity_level_time.id\n"
            + "            ASC\n"
            + "            LIMIT ?\n"
            + "            OFFSET ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The source is bound using the same text the inserts store, so the filter matches rows
    // written through this class.
    _statement.bindString(_argIndex, __Source_enumToString(source));
    // LIMIT comes before OFFSET in the SQL, so count is bound at 2 and offset at 3. This is the
    // reverse of the parameter order.
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction like the other joined reads. Paging by activity id keeps pages stable
    // as long as no earlier row is inserted or deleted between calls.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ActivityTimeSelect>>() {
      @Override
      public List<ActivityTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNoActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "no_activity");
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            final int _cursorIndexOfOffBodyDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "off_body_detection");
            final int _cursorIndexOfRecumbentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recumbent_position");
            final int _cursorIndexOfUprightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "upright_position");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // Because of LIMIT, the cursor holds at most count rows, and the list is sized to
            // match.
            final List<ActivityTimeSelect> _result = new ArrayList<ActivityTimeSelect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityLevelTimeDTO _tmpActivityLevelTime;
              final int _tmpNo_activity;
              _tmpNo_activity = _cursor.getInt(_cursorIndexOfNoActivity);
              final int _tmpLow_activity;
              _tmpLow_activity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMedium_activity;
              _tmpMedium_activity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHigh_activity;
              _tmpHigh_activity = _cursor.getInt(_cursorIndexOfHighActivity);
              final int _tmpOff_body_detection;
              _tmpOff_body_detection = _cursor.getInt(_cursorIndexOfOffBodyDetection);
              final int _tmpRecumbent_position;
              _tmpRecumbent_position = _cursor.getInt(_cursorIndexOfRecumbentPosition);
              final int _tmpUpright_position;
              _tmpUpright_position = _cursor.getInt(_cursorIndexOfUprightPosition);
              _tmpActivityLevelTime = new ActivityLevelTimeDTO(_tmpNo_activity,_tmpLow_activity,_tmpMedium_activity,_tmpHigh_activity,_tmpOff_body_detection,_tmpRecumbent_position,_tmpUpright_position);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBoot_cycle_id;
              _tmpBoot_cycle_id = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTime_since_boot;
              _tmpTime_since_boot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeq_number;
              // The WHERE clause already excludes intervals with a NULL seq_number, so this branch
              // should yield a value for every row returned by this query.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeq_number = null;
              } else {
                _tmpSeq_number = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDevice_id;
              _tmpDevice_id = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime_reconstructed;
              final Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_4 = __converters.stringToInstant(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmp_2 = _tmp_4;
              }
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime_reconstructed = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmp_5);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBoot_cycle_id,_tmpTime_since_boot,_tmpDuration,_tmpSeq_number,_tmpTime_reconstructed,_tmpDevice_id);
              final DeviceInfoDTO _tmpDeviceVariation;
              final String _tmpSerial_number;
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_6);
              final boolean _tmpIs_phone_ear;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIs_phone_ear = _tmp_7 != 0;
              _tmpDeviceVariation = new DeviceInfoDTO(_tmpSerial_number,_tmpSide,_tmpIs_phone_ear);
              _result.add(new ActivityTimeSelect(_tmpDeviceVariation,_tmpLogInterval,_tmpActivityLevelTime));
            }
            // Committed only after the full page has been mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the activity rows attached to the given interval ids and leaves the log_interval rows
  // in place. An empty list builds IN (), which deletes nothing.
  @Override
  public Object deleteByIntervalIds(final List<Long> intervalIds,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable because the placeholder count depends on the list
        // size, so the compiled statement cannot be shared across calls.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM    activity_level_time");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE   interval_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, intervalIds.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction starts. Only the delete
        // itself runs inside the transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound from position 1 in list order. A null element fails on unboxing before the
        // delete executes.
        for (Long _item : intervalIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded, so callers cannot tell how many rows matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function with no result resumes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Maps each Source to the text stored in the source column. A null value throws
  // NullPointerException from the switch. Any constant other than DEVICE or EXTERNAL throws
  // IllegalArgumentException, so every write or query that binds such a value fails.
  private String __Source_enumToString(final Source value) {
    switch (value) {
      case DEVICE: return "DEVICE";
      case EXTERNAL: return "EXTERNAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Reports that no converter instances need to be supplied from outside, because this class
  // creates its own Converters in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
