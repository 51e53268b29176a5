/*
 * Reads and writes step-count rows in a Room database: writes go through five statement adapters
 * built once in the constructor, and reads join step_count with log_interval and device_variation
 * to build StepCountsSelect rows. Each write opens a transaction, marks it successful only after
 * its statement finishes, and ends it in a finally block, so a thrown error rolls the whole call
 * back. Methods that take a Continuation hand their work to CoroutinesRoom.execute and suspend the
 * caller, while the others block on the calling thread and first check they are not inside a
 * suspending transaction. The read methods share one cursor-to-object mapping and differ only in
 * filters, ordering and argument binding. Source values are stored by constant name through
 * sourceToString, and instants and device sides pass as text through one shared Converters
 * instance.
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
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.dto.StepCountDTO;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.entity.StepCountEntity;
import com.galvemex.health.db.select.StepCountsSelect;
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
 * Concrete StepCountDao bound to one RoomDatabase for its whole life; every adapter and the
 * converter instance below belong to that database and are reused by every call on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepCountDao_Impl extends StepCountDao {
  // Database that runs every statement and owns the transactions; the begin/end pairs in this
  // class go through it, so they nest inside any transaction the caller already holds on the same
  // connection.
  private final RoomDatabase __db;

  // Plain insert adapter, used by insert and insertSuspend; a key clash aborts the statement, the
  // exception leaves the method, and the enclosing transaction is rolled back.
  private final EntityInsertionAdapter<StepCountEntity> __insertionAdapterOfStepCountEntity;

  // Insert-or-ignore adapter, used only by the insertOrIgnore overloads; a row that would clash is
  // skipped instead of raising an error.
  private final EntityInsertionAdapter<StepCountEntity> __insertionAdapterOfStepCountEntity_1;

  // Insert-or-replace adapter, used by insertOrReplace and insertOrUpdateSuspend; a clashing row
  // is removed and the new one takes its place.
  private final EntityInsertionAdapter<StepCountEntity> __insertionAdapterOfStepCountEntity_2;

  // Delete adapter that matches rows by id alone, so the other fields of the passed entity play no
  // part in what is removed.
  private final EntityDeletionOrUpdateAdapter<StepCountEntity> __deletionAdapterOfStepCountEntity;

  // Update adapter that rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<StepCountEntity> __updateAdapterOfStepCountEntity;

  // Single converter instance shared by every read method for the text and instant and side
  // conversions; the time-window queries also use it to turn their arguments into text.
  private final Converters __converters = new Converters();

  // Only stores the database and creates the adapter objects; none of them runs SQL here, since
  // each adapter asks createQuery for its statement text when a statement is first needed.
  public StepCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepCountEntity = new EntityInsertionAdapter<StepCountEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an entity that still holds 0 is
        // stored without an explicit key and the table assigns one; any nonzero id is written as
        // given and may clash.
        return "INSERT OR ABORT INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepCountEntity value) {
        // Bind positions follow the column list of the query text: id, three activity counts,
        // interval id, source. Adding or reordering a column means changing both the SQL and these
        // indices together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLowActivity());
        stmt.bindLong(3, value.getMediumActivity());
        stmt.bindLong(4, value.getHighActivity());
        stmt.bindLong(5, value.getIntervalId());
        // The source is stored as its enum constant name; a null source fails inside
        // sourceToString before the row is written.
        stmt.bindString(6, sourceToString(value.getSource()));
      }
    };
    this.__insertionAdapterOfStepCountEntity_1 = new EntityInsertionAdapter<StepCountEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and binding as the plain adapter, differing only in the OR IGNORE conflict
        // clause of the SQL.
        return "INSERT OR IGNORE INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepCountEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLowActivity());
        stmt.bindLong(3, value.getMediumActivity());
        stmt.bindLong(4, value.getHighActivity());
        stmt.bindLong(5, value.getIntervalId());
        stmt.bindString(6, sourceToString(value.getSource()));
      }
    };
    this.__insertionAdapterOfStepCountEntity_2 = new EntityInsertionAdapter<StepCountEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row whose key clashes is deleted first and the new row is inserted,
        // so the stored values are entirely those of the passed entity.
        return "INSERT OR REPLACE INTO `step_count` (`id`,`low_activity`,`medium_activity`,`high_activity`,`interval_id`,`source`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepCountEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLowActivity());
        stmt.bindLong(3, value.getMediumActivity());
        stmt.bindLong(4, value.getHighActivity());
        stmt.bindLong(5, value.getIntervalId());
        stmt.bindString(6, sourceToString(value.getSource()));
      }
    };
    this.__deletionAdapterOfStepCountEntity = new EntityDeletionOrUpdateAdapter<StepCountEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound; deleting an entity whose id matches no row changes nothing and
        // raises no error.
        return "DELETE FROM `step_count` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepCountEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStepCountEntity = new EntityDeletionOrUpdateAdapter<StepCountEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, is set from the entity, and the row is found by the entity's
        // own id; OR ABORT makes a constraint clash fail the statement.
        return "UPDATE OR ABORT `step_count` SET `id` = ?,`low_activity` = ?,`medium_activity` = ?,`high_activity` = ?,`interval_id` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StepCountEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLowActivity());
        stmt.bindLong(3, value.getMediumActivity());
        stmt.bindLong(4, value.getHighActivity());
        stmt.bindLong(5, value.getIntervalId());
        stmt.bindString(6, sourceToString(value.getSource()));
        // The seventh placeholder is the WHERE key and gets the same id as the first, so the row
        // keeps its key; changing a row's id cannot be done through this update.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends StepCountEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // true makes CoroutinesRoom run the callable as a transactional write and suspend the caller
    // until it returns the ids or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // An explicit transaction makes the batch all-or-nothing: if any entity in the list
        // clashes, the rows already written in this call are rolled back too.
        __db.beginTransaction();
        try {
          // Ids come back in the same order as the input list, one per entity; with the plain
          // adapter a clash throws instead of producing an id.
          List<Long> _result = __insertionAdapterOfStepCountEntity.insertAndReturnIdsList(objects);
          // Marking success only after the insert means an exception skips this line, and
          // endTransaction in the finally then rolls everything back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final StepCountEntity obj,
      final Continuation<? super Long> $completion) {
    // Single-entity suspending insert; same transaction pattern as the list form, returning the
    // one new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For an entity with id 0 this is the key the table assigned, which callers can copy
          // back into the entity.
          long _result = __insertionAdapterOfStepCountEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final StepCountEntity obj,
      final Continuation<? super Long> $completion) {
    // Suspending single insert that uses the ignore adapter; the caller learns whether the row was
    // stored from the returned id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // When the row is skipped because of a clash, Room reports -1 here rather than throwing,
          // so a negative result means nothing was written.
          long _result = __insertionAdapterOfStepCountEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends StepCountEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // Suspending batch form of insert-or-ignore; skipped rows do not roll back the ones that were
    // stored.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The list keeps one entry per input entity, with -1 where a row was skipped; for
          // example three entities with a clash on the second could come back as [11, -1, 12].
          List<Long> _result = __insertionAdapterOfStepCountEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateSuspend(final StepCountEntity obj,
      final Continuation<? super Long> $completion) {
    // Despite the name, this goes through the replace adapter, so an existing row with the same
    // key is deleted and re-inserted rather than updated in place.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id returned belongs to the newly inserted row that replaced any clashing one.
          long _result = __insertionAdapterOfStepCountEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final StepCountEntity obj) {
    // Blocking DAO calls are not allowed inside a coroutine-driven Room transaction; this check
    // fails fast there instead of letting the call run on the wrong connection or block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking counterpart of insertSuspend; a clash throws out of this method after the
      // transaction has been rolled back.
      long _result = __insertionAdapterOfStepCountEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends StepCountEntity> objects) {
    // Same guard as the single-entity insert, checked before any transaction is opened so nothing
    // needs undoing when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure partway through leaves the table as it was
      // before the call.
      List<Long> _result = __insertionAdapterOfStepCountEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final StepCountEntity obj) {
    // Blocking insert-or-ignore for one entity; runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the entity clashed and was skipped, otherwise the row id.
      long _result = __insertionAdapterOfStepCountEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends StepCountEntity> objects) {
    // Blocking batch insert-or-ignore; the guard and transaction pattern match the other blocking
    // writes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each skipped entity yields -1 at its own position, so callers can pair results with inputs
      // by index.
      List<Long> _result = __insertionAdapterOfStepCountEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final StepCountEntity obj) {
    // Blocking replace for one entity, with the same behaviour as insertOrUpdateSuspend but on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted replacement.
      long _result = __insertionAdapterOfStepCountEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends StepCountEntity> objects) {
    // Blocking batch replace; all replacements in the list commit together or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the list holds two entities with the same nonzero id, the later one replaces the
      // earlier within this same transaction.
      List<Long> _result = __insertionAdapterOfStepCountEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key in one transaction; the number of removed rows is not reported to the caller.
  @Override
  public void delete(final List<? extends StepCountEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound delete once per entity; entities whose id no longer exists
      // simply add nothing.
      __deletionAdapterOfStepCountEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StepCountEntity obj) {
    // Blocking update guard, same as for the blocking inserts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Result is the number of rows changed: 1 when a row with the entity's id exists, 0 when
      // none does.
      int _total = __updateAdapterOfStepCountEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StepCountEntity... objects) {
    // Varargs form; all entities are updated in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is the sum over entities, so with three entities where one id is missing the
      // result is 2.
      int _total = __updateAdapterOfStepCountEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final StepCountEntity obj,
      final Continuation<? super Integer> $completion) {
    // Suspending single update; true runs it as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns 0 when no row has the entity's id, as in the blocking update.
          int _total = __updateAdapterOfStepCountEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts every step_count row, regardless of whether it has a matching interval or device.
  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM step_count\n"
            + "        ";
    // The statement comes from Room's shared pool and takes no arguments; it must be released
    // after use, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal ties the running query to the coroutine, so cancelling the caller can cancel the
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read outside a transaction, as a single COUNT needs no consistent view
    // across several reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row, so the fallback of 0 only applies if the cursor unexpectedly
          // comes back empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns the pooled statement only
          // after its results are no longer read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every step-count row that has both a log interval and a device, ordered by the
  // interval end time, oldest first.
  @Override
  public Object getStepCount(final Continuation<? super List<StepCountsSelect>> $completion) {
    // Inner joins drop any step_count row whose interval is missing and any interval whose device
    // is missing; step_count.id is not selected, so the only id column comes from log_interval.*.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                step_count.low_activity, step_count.medium_activity, step_count.high_activity,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                step_count on step_count.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            ORDER BY\n"
            + "                log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    // No placeholders, so the pooled statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true runs the whole read inside a transaction on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        // The transaction keeps the result consistent while the cursor is filled in windows, so a
        // concurrent write cannot split the list between two states of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name once, before the loop; a missing column throws at once
            // instead of producing wrong values on every row.
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
            // Resolves to log_interval.id, since no other selected column is called id; selecting
            // step_count.id as well would make this lookup ambiguous.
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
            // The list is sized from the row count up front, which is also the final size since
            // each row adds exactly one item.
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            // One StepCountsSelect per cursor row; an empty result gives an empty list, not null.
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              // The three activity counts are read as int and kept in the order low, medium, high.
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              // seq_number may be NULL, so it is read into an Integer and left null instead of
              // becoming 0.
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              // time_start may be NULL; the null is passed on to the converter, which decides what
              // a missing start becomes.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              // The interval end must exist; a NULL or unconvertible time_end throws here, which
              // aborts the whole read and ends the transaction without success.
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              // time_accuracy is read without a null check and handed to the time entity as is.
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              // The side column is stored as text and turned into the Side type by the shared
              // converter.
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // SQLite has no boolean type, so any nonzero value means true: 1 gives true and 0
              // gives false.
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Each item bundles the device, the interval with its rebuilt times, and the step
              // counts of that interval.
              _item = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item);
            }
            // Nothing is written, but marking success lets endTransaction commit instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and pooled statement are released inside the transaction, before
            // endTransaction runs in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same query as the unfiltered overload, restricted to devices whose serial number is in the
  // given set.
  @Override
  public Object getStepCount(final Set<String> devices,
      final Continuation<? super List<StepCountsSelect>> $completion) {
    // The SQL is assembled at call time because the number of placeholders depends on how many
    // serial numbers are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,");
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
    _stringBuilder.append("                step_count on step_count.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    // A null set fails here with a NullPointerException; an empty set yields IN (), which SQLite
    // treats as matching nothing, so the result is empty.
    final int _inputSize = devices.size();
    // Appends one comma-separated ? per serial number: three devices give ?,?,?.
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
    // All arguments are serial numbers, so the count equals the set size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Serial numbers are bound in the set's iteration order starting at index 1; the order does
    // not matter for an IN list.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Binding happens before the callable is scheduled, so the set is read only here, at call
    // time.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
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
            // Row mapping is the same as in the unfiltered overload; any column added to one of
            // these queries must be read in each mapping.
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item_1;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              // As in the other reads, a single row without an end time aborts the entire filtered
              // result.
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _item_1 = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item_1);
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

  // Returns rows whose interval overlaps the window from..till, ordered by end time; neither bound
  // is inclusive.
  @Override
  public Object getStepCount(final Instant from, final Instant till,
      final Continuation<? super List<StepCountsSelect>> $completion) {
    // An interval qualifies if it ends after from and either has no start or starts before till.
    // With from 10:00 and till 11:00, an interval from 09:50 to 10:05 is kept, one from 11:00 to
    // 11:10 is dropped, and one with no start ending at 12:00 is kept.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                step_count.low_activity, step_count.medium_activity, step_count.high_activity,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                step_count on step_count.interval_id = log_interval.id\n"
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
    // Two arguments: from at index 1 and till at index 2, matching the order of the placeholders
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bounds are compared as the converter's text, so the window relies on that text sorting in
    // time order.
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      // If from converts to null, time_end > NULL is never true and the query returns no rows.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      // If till converts to null, time_start < NULL is never true, so only intervals with no start
      // time are returned.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Arguments are already bound, so the callable only runs the query and maps rows.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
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
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _item = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item);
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

  // Combines the device filter and the time window; both must match for a row to be returned.
  @Override
  public Object getStepCount(final Instant from, final Instant till, final Set<String> devices,
      final Continuation<? super List<StepCountsSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,");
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
    _stringBuilder.append("                step_count on step_count.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    // Same device filter as the device-only overload, with the same empty-set result.
    _stringBuilder.append("                device_variation.serial_number in (");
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
    // Serial numbers come first and the two bounds follow; with three devices the arguments are
    // indices 1 to 3 for devices, 4 for from and 5 for till, five in all.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Devices are bound before the bounds because their placeholders appear first in the SQL text.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Index of from is one past the last device: with three devices, 4.
    _argIndex = 1 + _inputSize;
    final String _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Index of till follows from: with three devices, 5.
    _argIndex = 2 + _inputSize;
    final String _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From here on the flow matches the other reads: transaction, mapping, release, end.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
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
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item_1;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _item_1 = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item_1);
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

  // Pages through intervals of one source that have a sequence number, in step_count id order;
  // offset and count arrive in that order but are bound the other way round.
  @Override
  public Object getStepCountBySource(final Source source, final int offset, final int count,
      final Continuation<? super List<StepCountsSelect>> $completion) {
    // Rows whose interval has a NULL seq_number are excluded, and sorting by step_count.id keeps
    // pages stable while rows are only appended. With offset 20 and count 10, rows 21 to 30 in
    // that order are returned.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                step_count.low_activity, step_count.medium_activity, step_count.high_activity, step_count.source,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                step_count on step_count.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE\n"
            + "                log_interval.seq_number IS NOT NULL\n"
            + "            AND\n"
            + "                step_count.source = ?\n"
            + "            ORDER BY\n"
            + "                step_count.id\n"
            + "            ASC\n"
            + "            LIMIT ?\n"
            + "            OFFSET ?\n"
            + "        ";
    // Three arguments: source, LIMIT and OFFSET, in the order their placeholders appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Source is bound by constant name, the same text the insert adapters store, so only rows
    // written with that name match.
    _statement.bindString(_argIndex, sourceToString(source));
    _argIndex = 2;
    // LIMIT comes before OFFSET in the SQL, so count is bound at index 2 even though it is the
    // later parameter; a negative count means no upper limit in SQLite.
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    // Offset skips that many matching rows before the page starts; 0 starts at the first row.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The paged read runs in a transaction like the other joined reads.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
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
            // Mapping follows the same column set as the other reads.
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Items are added in step_count id order, so the last item's position is offset plus
              // list size.
              _item = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item);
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

  // Returns step-count rows of one boot cycle and one device serial, leaving out intervals whose
  // ids are in the ignore list.
  @Override
  public Object getSepCount(final long ofBootCycle, final String ofDevice,
      final List<Long> intervalsToIgnoreIds,
      final Continuation<? super List<StepCountsSelect>> $completion) {
    // Built at call time because the ignore list sets the number of placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                step_count.low_activity, step_count.medium_activity, step_count.high_activity,");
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
    _stringBuilder.append("                step_count ON step_count.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    // Joining boot_cycle drops intervals whose boot cycle row no longer exists, even if the boot
    // cycle id matches.
    _stringBuilder.append("                boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation ON device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.boot_cycle_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    // An empty ignore list gives NOT IN (), which SQLite treats as true for every row, so nothing
    // is left out.
    _stringBuilder.append("                log_interval.id NOT IN (");
    final int _inputSize = intervalsToIgnoreIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // There is no ORDER BY, so the order of the returned rows is whatever SQLite produces.
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per ignored id: ignoring ids 7 and 9 gives four arguments, with
    // 7 at index 3 and 9 at index 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The boot cycle id is bound first, matching the first placeholder.
    _statement.bindLong(_argIndex, ofBootCycle);
    _argIndex = 2;
    // The device serial is compared by exact equality, not through a set.
    _statement.bindString(_argIndex, ofDevice);
    _argIndex = 3;
    // Each id is unboxed to long; a null element in the list throws a NullPointerException before
    // the query runs.
    for (long _item : intervalsToIgnoreIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable maps rows exactly like the other joined reads.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<StepCountsSelect>>() {
      @Override
      public List<StepCountsSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLowActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_activity");
            final int _cursorIndexOfMediumActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "medium_activity");
            final int _cursorIndexOfHighActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "high_activity");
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
            final List<StepCountsSelect> _result = new ArrayList<StepCountsSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final StepCountsSelect _item_1;
              final StepCountDTO _tmpStepCountDTO;
              final int _tmpLowActivity;
              _tmpLowActivity = _cursor.getInt(_cursorIndexOfLowActivity);
              final int _tmpMediumActivity;
              _tmpMediumActivity = _cursor.getInt(_cursorIndexOfMediumActivity);
              final int _tmpHighActivity;
              _tmpHighActivity = _cursor.getInt(_cursorIndexOfHighActivity);
              _tmpStepCountDTO = new StepCountDTO(_tmpLowActivity,_tmpMediumActivity,_tmpHighActivity);
              final LogIntervalEntity _tmpLogIntervalEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final java.time.Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final java.time.Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmpTimeEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpTimeEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _item_1 = new StepCountsSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpStepCountDTO);
              _result.add(_item_1);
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

  // Deletes every step_count row whose interval id is in the list; the number of removed rows is
  // not returned.
  @Override
  public Object deleteByIntervalIds(final List<Long> intervalIds,
      final Continuation<? super Unit> $completion) {
    // Unlike the reads, the SQL is built inside the callable, so the list is read when the
    // callable runs and should not change until the call completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("                step_count");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE");
        _stringBuilder.append("\n");
        _stringBuilder.append("                interval_id IN (");
        // An empty list yields IN (), which matches no row, so nothing is deleted.
        final int _inputSize = intervalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on each call rather than taken from the pool, since the
        // SQL text varies with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Interval ids are bound from index 1 in list order; a null element fails on unboxing.
        for (long _item : intervalIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The delete runs inside its own transaction; the affected-row count is discarded and
          // Unit is returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no converter has to be supplied to this class from outside; the
  // Converters field is created here directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a Source to the text stored in the source column; only the two constants listed are
  // accepted.
  private String sourceToString(final Source _value) {
    // A null Source throws a NullPointerException here, since switching on a null enum fails in
    // Java.
    switch(_value) {
      // Stored values are the constant names, so renaming a constant changes what new rows store
      // while old rows keep the old text and no longer match in getStepCountBySource.
      case EXTERNAL: return "EXTERNAL";
      case DEVICE: return "DEVICE";
      // Reached only by a constant not listed above; it throws instead of storing an unknown
      // value.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
