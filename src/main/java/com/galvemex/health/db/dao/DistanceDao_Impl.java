/*
 * Implements DistanceDao on a Room database: it writes DistanceEntity rows into the distance table
 * and reads them back joined with their log interval and the device variation that logged them.
 * The constructor prepares five write adapters. Three are inserts that differ only in SQLite's
 * conflict clause, one deletes by id and one updates a full row by id. Every write runs in its own
 * transaction on the shared __db. Blocking methods first assert that they are not inside a
 * suspending transaction, while suspend variants pass a Callable to CoroutinesRoom.execute. Each
 * read builds its SQL, binds arguments in placeholder order and maps every cursor row into a
 * DistanceSelect through one shared Converters instance.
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
import com.galvemex.health.db.dto.DistanceDTO;
import com.galvemex.health.db.entity.DistanceEntity;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.select.DistanceSelect;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All state is fixed at construction: the database handle, the five statement adapters and one
 * converter instance. One DAO object therefore serves every call against the database it was built
 * with, and nothing here changes between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistanceDao_Impl extends DistanceDao {
  // Every adapter, query and transaction in this class runs against this one database handle.
  // beginTransaction and endTransaction are always paired on it, so a call made while the caller
  // already holds a transaction on the same thread nests inside that transaction.
  private final RoomDatabase __db;

  // Insert with INSERT OR ABORT. A constraint clash makes the statement throw, and the exception
  // leaves the surrounding transaction before setTransactionSuccessful runs, so the transaction is
  // rolled back.
  private final EntityInsertionAdapter<DistanceEntity> __insertionAdapterOfDistanceEntity;

  // Insert with INSERT OR IGNORE. A row that clashes with an existing key is skipped without an
  // exception, and insertAndReturnId reports -1 for that row instead of a row id.
  private final EntityInsertionAdapter<DistanceEntity> __insertionAdapterOfDistanceEntity_1;

  // Insert with INSERT OR REPLACE. On a unique or primary key clash, SQLite deletes the existing
  // row and inserts the new one, so the call never fails on a duplicate key.
  private final EntityInsertionAdapter<DistanceEntity> __insertionAdapterOfDistanceEntity_2;

  // Deletes one row per entity, located only by its id.
  private final EntityDeletionOrUpdateAdapter<DistanceEntity> __deletionAdapterOfDistanceEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<DistanceEntity> __updateAdapterOfDistanceEntity;

  // A single converter instance handles Instant-to-text, text-to-Instant and text-to-Side
  // conversions for every query in this DAO.
  private final Converters __converters = new Converters();

  // Each adapter is built once against __db and kept for the life of the DAO, so every write
  // method reuses the same SQL text and binding code instead of building statements per call.
  public DistanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistanceEntity = new EntityInsertionAdapter<DistanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through unchanged. For
        // example, id 0 binds as NULL and id 42 binds as 42. A NULL id lets SQLite assign the key
        // when id is the table's integer primary key.
        return "INSERT OR ABORT INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistanceEntity value) {
        // Bind positions 1 to 5 follow the column list in the INSERT text. If one side is
        // reordered without the other, values go into the wrong columns with no error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getWalkingDistance());
        stmt.bindLong(4, value.getRunningDistance());
        // The source is stored as its constant name through __Source_enumToString. An unknown or
        // null source throws during binding, before the row reaches SQLite.
        stmt.bindString(5, __Source_enumToString(value.getSource()));
      }
    };
    this.__insertionAdapterOfDistanceEntity_1 = new EntityInsertionAdapter<DistanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same columns, placeholders and binding as the ABORT adapter, with only the conflict
        // clause changed. A column added to the entity has to be added to all three insert
        // adapters and the update adapter.
        return "INSERT OR IGNORE INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistanceEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getWalkingDistance());
        stmt.bindLong(4, value.getRunningDistance());
        stmt.bindString(5, __Source_enumToString(value.getSource()));
      }
    };
    this.__insertionAdapterOfDistanceEntity_2 = new EntityInsertionAdapter<DistanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE, an entity whose non-zero id already exists overwrites that row: SQLite
        // deletes the old row and then inserts this one, so columns not bound here are not carried
        // over from the old row.
        return "INSERT OR REPLACE INTO `distance` (`id`,`interval_id`,`walking_distance`,`running_distance`,`source`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistanceEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getWalkingDistance());
        stmt.bindLong(4, value.getRunningDistance());
        stmt.bindString(5, __Source_enumToString(value.getSource()));
      }
    };
    this.__deletionAdapterOfDistanceEntity = new EntityDeletionOrUpdateAdapter<DistanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id identifies the row, and the entity's other fields are ignored. An id with no
        // matching row deletes nothing and raises no error.
        return "DELETE FROM `distance` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistanceEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDistanceEntity = new EntityDeletionOrUpdateAdapter<DistanceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets every column, the id included, and finds the row by the id bound at position 6.
        // Positions 1 and 6 get the same value, so this statement never changes a row's id. OR
        // ABORT makes a constraint clash throw instead of skipping the row.
        return "UPDATE OR ABORT `distance` SET `id` = ?,`interval_id` = ?,`walking_distance` = ?,`running_distance` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DistanceEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getWalkingDistance());
        stmt.bindLong(4, value.getRunningDistance());
        stmt.bindString(5, __Source_enumToString(value.getSource()));
        // The WHERE key is the entity's current id, read a second time from the same getter used
        // for position 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  // Inserts the whole list in one transaction with ABORT semantics. The returned ids follow the
  // input order. If any row fails, the exception skips setTransactionSuccessful and none of the
  // rows are kept. Passing true asks CoroutinesRoom to run the Callable as a transaction.
  @Override
  public Object insertSuspend(final List<? extends DistanceEntity> value,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // This begin, mark-successful, end-in-finally sequence is used by every write here.
        // endTransaction commits only when setTransactionSuccessful has run and otherwise rolls
        // back, so an exception anywhere between them undoes the work.
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList runs the cached INSERT once per entity and collects the row id
          // of each. An empty input yields an empty list inside an otherwise empty transaction.
          List<Long> _result = __insertionAdapterOfDistanceEntity.insertAndReturnIdsList(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend single-row insert with ABORT semantics. It returns the new row id from the same
  // adapter the blocking insert uses.
  @Override
  public Object insertSuspend(final DistanceEntity value, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDistanceEntity.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend form of insertOrIgnore. A clashing row is skipped instead of failing the coroutine,
  // and the id returned for it is -1.
  @Override
  public Object insertOrIgnoreSuspend(final DistanceEntity value, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDistanceEntity_1.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each entity is tried in order inside one transaction. Skipped rows appear as -1 at their
  // position in the result while the others are inserted and committed. For example, three
  // entities where only the second clashes give a new id, then -1, then another new id.
  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DistanceEntity> values,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDistanceEntity_1.insertAndReturnIdsList(values);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Uses the REPLACE adapter, so a key clash deletes the existing row and inserts this entity in
  // its place. The result is the row id of the inserted row.
  @Override
  public Object insertOrUpdateSuspend(final DistanceEntity value, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfDistanceEntity_2.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking single-row insert with ABORT semantics. It returns the new row id, and a clash throws
  // out of the method after the transaction has rolled back.
  @Override
  public long insert(final DistanceEntity distanceEntity) {
    // Room throws here if the current thread is inside a suspending transaction. Blocking writes
    // therefore run only outside coroutine transactions, and each one then opens its own
    // transaction as the suspend forms do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDistanceEntity.insertAndReturnId(distanceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DistanceEntity> distanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDistanceEntity.insertAndReturnIdsList(distanceEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single-row insert that skips a clashing row instead of throwing. The caller can tell
  // it was skipped from the -1 result.
  @Override
  public long insertOrIgnore(final DistanceEntity distanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDistanceEntity_1.insertAndReturnId(distanceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch form of insertOrIgnore. Rows that clash are left out, and their slots in the
  // returned list hold -1.
  @Override
  public List<Long> insertOrIgnore(final List<? extends DistanceEntity> distanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDistanceEntity_1.insertAndReturnIdsList(distanceEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single-row REPLACE. An existing row with the same key is deleted and this entity
  // inserted in its place.
  @Override
  public long insertOrReplace(final DistanceEntity distanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDistanceEntity_2.insertAndReturnId(distanceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch REPLACE in one transaction. If the list holds two entities with the same
  // non-zero id, the later one in the list is the one that remains.
  @Override
  public List<Long> insertOrReplace(final List<? extends DistanceEntity> distanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDistanceEntity_2.insertAndReturnIdsList(distanceEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by id inside one transaction. handleMultiple returns the number of rows
  // removed, and that count is discarded here. Ids with no row are skipped silently, and an empty
  // list commits an empty transaction.
  @Override
  public void delete(final List<? extends DistanceEntity> distanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDistanceEntity.handleMultiple(distanceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the entity's id, because the id
  // is the only WHERE key.
  @Override
  public int update(final DistanceEntity distanceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfDistanceEntity.handle(distanceEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update once per entity and sums the changed-row counts. For example, three entities
  // of which one id is absent return 2. All updates share one transaction, so an exception in one
  // rolls back the others.
  @Override
  public int update(final DistanceEntity... distanceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfDistanceEntity.handleMultiple(distanceEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend form of the single-entity update. The resolved value is the number of rows changed, 0
  // when the id is not present.
  @Override
  public Object updateSuspend(final DistanceEntity value, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfDistanceEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts rows in the distance table. The false flag runs the read without a transaction, and a
  // cancellation signal is created alongside the call.
  @Override
  public Object getCount(Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM distance\n"
            + "        ";
    // acquire hands out a pooled query object sized for zero arguments. It must go back to the
    // pool through release, which the finally block below does on both success and failure.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so the fallback of 0 only covers a cursor that
          // unexpectedly has no first row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when reading throws, so
          // neither stays held after the coroutine ends.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every distance with its log interval and device, ordered by time_end from earliest to
  // latest. The INNER JOINs drop any interval without a distance row or a device_variation row,
  // and any distance whose interval is missing.
  @Override
  public Object getDistance(Continuation<? super List<DistanceSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                distance.walking_distance, distance.running_distance,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                distance on distance.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            ORDER BY\n"
            + "                log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    // The SQL has no parameters, so the pooled query is acquired with zero arguments and nothing
    // is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs as a transaction so that all rows come from one state of the three joined
    // tables while the cursor is walked.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per query rather than once per row, and
            // a missing name throws IllegalArgumentException. The name id resolves to
            // log_interval.id because distance.id is not selected. Adding it to the select list
            // would give the cursor two columns named id.
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            // The list is presized to the cursor's row count, so no regrowth occurs while rows are
            // added.
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              // Walking and running distances are read as ints and wrapped together in a
              // DistanceDTO.
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              // seq_number may be NULL in the table. The isNull check keeps it as null instead of
              // the 0 that getInt would give for a NULL column.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              // A NULL time_start is passed on as a null string, and stringToInstant decides what
              // Instant, possibly null, that becomes.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              // time_end must map to a non-null Instant. A NULL column or a converter returning
              // null throws IllegalStateException, which aborts the whole read and rolls back the
              // transaction instead of skipping the row.
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              // The start and end instants and the accuracy text together form the interval's
              // reconstructed time. That time and the other log_interval columns then make up the
              // LogIntervalEntity.
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              // The device side is stored as text and turned back into a Side by the shared
              // converter.
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // is_phone_ear is stored as an integer. Any non-zero value reads as true, so 1 gives
              // true and 0 gives false.
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Each row becomes one DistanceSelect of interval, device and distances, in the
              // order the query returned it.
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
            }
            // This is reached only after every row has mapped without error. Until then the
            // transaction stays unmarked, and an exception leads to rollback.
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

  // Same query and mapping as the unfiltered getDistance, restricted to devices whose serial
  // number is in the given set. The size of the IN list is fixed when this method is called.
  @Override
  public Object getDistance(final Set<String> deviceSerialNumbers,
      Continuation<? super List<DistanceSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                distance.walking_distance, distance.running_distance,");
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
    _stringBuilder.append("                distance on distance.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    final int _inputSize = deviceSerialNumbers.size();
    // appendPlaceholders writes one question mark per set element, separated by commas, so three
    // serials give three placeholders. An empty set leaves the list empty. SQLite accepts that, no
    // row matches, and the result is an empty list.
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
    // The argument count is just the set size because the serial numbers are this query's only
    // parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Serials bind from index 1 in the set's iteration order. That order does not affect the
    // result, because IN does not depend on the order of its values.
    for (String _item : deviceSerialNumbers) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From here on, the transaction, column lookup and row mapping are the same as in the
    // unfiltered getDistance.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            // The list is presized to the number of rows whose device serial passed the IN filter.
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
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
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              // Every serial number read here is one of the requested set, since the WHERE clause
              // admits no other.
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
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

  // Selects intervals that overlap the window: time_end after startTime, and time_start either
  // unknown or before endTime. For example, an interval from 10:00 to 10:30 is returned for a
  // 10:15–11:00 window but not for 10:30–11:00, because time_end must be strictly greater than
  // startTime.
  @Override
  public Object getDistance(final java.time.Instant startTime, final java.time.Instant endTime,
      Continuation<? super List<DistanceSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                distance.walking_distance, distance.running_distance,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                distance on distance.interval_id = log_interval.id\n"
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
    // Two parameters: position 1 is startTime, compared with time_end, and position 2 is endTime,
    // compared with time_start.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // The bounds pass through the same instantToString used for stored values, so the SQL compares
    // text with text. The filter matches time order exactly when that text form sorts
    // chronologically.
    _tmp = __converters.instantToString(startTime);
    // A null converted bound is bound as SQL NULL. No comparison with NULL is true, so a null
    // startTime returns no rows and a null endTime keeps only intervals whose time_start is NULL.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The second bound goes to position 2, matching the order in which its placeholder appears in
    // the WHERE clause.
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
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
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              // This query can return rows with a NULL time_start, because its filter lets unknown
              // starts through. The null branch is therefore reachable here.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              // The filter requires time_end greater than startTime, and a NULL time_end fails
              // that comparison. This check can therefore fire only if stringToInstant returns
              // null for stored text.
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
            }
            // The transaction is marked successful only after the overlap results have all been
            // mapped.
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

  // Combines the serial-number filter with the overlap window. A row must belong to one of the
  // listed devices and also have time_end after startTime and time_start NULL or before endTime.
  @Override
  public Object getDistance(final java.time.Instant startTime, final java.time.Instant endTime,
      final Set<String> deviceSerialNumbers, Continuation<? super List<DistanceSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                distance.walking_distance, distance.running_distance,");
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
    _stringBuilder.append("                distance on distance.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number in (");
    // The serial placeholders come first in the SQL text, so their count also fixes where the two
    // time parameters land.
    final int _inputSize = deviceSerialNumbers.size();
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
    // For example, two serial numbers give an argument count of 4: the serials bind at 1 and 2,
    // startTime at 3 and endTime at 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex_2 = 1;
    // Serials fill positions 1 up to the set size, in iteration order.
    for (String _item : deviceSerialNumbers) {
      _statement.bindString(_argIndex_2, _item);
      _argIndex_2++;
    }
    // startTime binds just past the last serial placeholder. With an empty set it lands at 1, and
    // the empty IN list then matches nothing anyway.
    int _argIndex_3 = 1 + _inputSize;
    final String _tmp;
    _tmp = __converters.instantToString(startTime);
    // As in the unfiltered window query, a null converted start binds as NULL, and then no row can
    // pass the time_end comparison.
    if (_tmp == null) {
      _statement.bindNull(_argIndex_3);
    } else {
      _statement.bindString(_argIndex_3, _tmp);
    }
    // endTime goes one position after startTime, because its placeholder follows in the SQL text.
    _argIndex_3 = 2 + _inputSize;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex_3);
    } else {
      _statement.bindString(_argIndex_3, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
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
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              // The serial read here is always one of the requested set, and the interval always
              // satisfies the window filter built above.
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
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

  // Returns distances for one boot cycle and one device serial, leaving out intervals whose ids
  // are listed. The extra join with boot_cycle keeps only intervals whose boot cycle row exists,
  // although none of its columns are selected. With no ORDER BY, rows come back in whatever order
  // SQLite produces.
  @Override
  public Object getDistance(final long bootCycleId, final String deviceSerialNumber,
      final List<Long> intervalsToIgnore, Continuation<? super List<DistanceSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                distance.walking_distance, distance.running_distance,");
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
    _stringBuilder.append("                distance ON distance.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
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
    // intervalsToIgnore fills this NOT IN list. An empty list gives NOT IN (), which SQLite treats
    // as true for every row, so nothing is excluded.
    _stringBuilder.append("                log_interval.id NOT IN (");
    final int _inputSize = intervalsToIgnore.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // For example, boot cycle 5, one serial and an ignore list of 7 and 9 give an argument count
    // of 4: 5 at position 1, the serial at 2, 7 at 3 and 9 at 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bootCycleId);
    _argIndex = 2;
    _statement.bindString(_argIndex, deviceSerialNumber);
    // The ignore list starts at position 3, after the two fixed parameters in the WHERE clause.
    _argIndex = 3;
    for (Long _item : intervalsToIgnore) {
      // Each Long is unboxed for bindLong. A null element throws NullPointerException here, before
      // the query is scheduled.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              // Every row's boot cycle id equals the bootCycleId argument, because the WHERE
              // clause fixes it.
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
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              // The serial read back always equals the deviceSerialNumber argument, because the
              // WHERE clause requires it.
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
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

  // Pages through distances of one source whose interval has a sequence number. Results are
  // ordered by distance.id, so successive offsets walk the same row order as long as rows are not
  // added or removed between calls.
  @Override
  public Object getDistanceBySource(final Source distanceSource, final int offset, final int limit,
      Continuation<? super List<DistanceSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                distance.walking_distance, distance.running_distance,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                log_interval\n"
            + "            INNER JOIN\n"
            + "                distance on distance.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE\n"
            + "                log_interval.seq_number IS NOT NULL\n"
            + "            AND\n"
            + "                distance.source = ?\n"
            + "            ORDER BY\n"
            + "                distance.id\n"
            + "            ASC\n"
            + "            LIMIT ?\n"
            + "            OFFSET ?\n"
            + "        ";
    // Three parameters, in SQL text order: the source, then the limit, then the offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The source is bound as the same name text the write adapters store, so rows written with
    // that source match.
    _statement.bindString(_argIndex, __Source_enumToString(distanceSource));
    _argIndex = 2;
    // LIMIT precedes OFFSET in the SQL, so limit binds at position 2 and offset at 3 even though
    // the method takes offset first. For example, offset 20 with limit 10 returns the 21st to 30th
    // matching rows by distance.id.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DistanceSelect>>() {
      @Override
      public List<DistanceSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfWalkingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "walking_distance");
            final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "running_distance");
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
            final List<DistanceSelect> _result = new ArrayList<DistanceSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DistanceDTO _tmpDistance;
              final int _tmpWalkingDistance;
              _tmpWalkingDistance = _cursor.getInt(_cursorIndexOfWalkingDistance);
              final int _tmpRunningDistance;
              _tmpRunningDistance = _cursor.getInt(_cursorIndexOfRunningDistance);
              _tmpDistance = new DistanceDTO(_tmpWalkingDistance,_tmpRunningDistance);
              final LogIntervalEntity _tmpLogInterval;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpTimeSinceBoot;
              _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Integer _tmpSeqNumber;
              // The WHERE clause excludes a NULL seq_number, so every row in this method takes the
              // non-null branch and the sequence number is never null.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpTime;
              final java.time.Instant _tmp;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmp = __converters.stringToInstant(_tmp_1);
              final java.time.Instant _tmp_2;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              _tmp_2 = __converters.stringToInstant(_tmp_3);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTime = new ReconstructedTimeEntity(_tmp,_tmp_2,_tmpTimeAccuracy);
              _tmpLogInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfo;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfo = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new DistanceSelect(_tmpLogInterval,_tmpDeviceInfo,_tmpDistance));
            }
            // The page is committed as read only after all of its rows, at most limit of them,
            // have mapped without error.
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

  // Deletes every distance row whose interval_id is in the list, inside one transaction. Ids with
  // no row are ignored, and an empty list gives IN (), which deletes nothing.
  @Override
  public Object deleteByIntervalIds(final List<Long> intervalIds, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the Callable, so the placeholder count comes from the list's
        // size when the coroutine actually runs.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("                distance");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE");
        _stringBuilder.append("\n");
        _stringBuilder.append("                interval_id IN (");
        final int _inputSize = intervalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call because its placeholder count changes with the
        // list size, so it cannot be shared the way the adapters' statements are.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from position 1 in list order. A duplicate id just repeats a value in the IN
        // list, and a null element throws NullPointerException on unboxing.
        for (Long _item : intervalIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Binding happens before the transaction opens. Only the delete itself runs inside it, and
        // it commits only if executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
          // The number of deleted rows is not reported, and the method completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports an empty list of converter classes to supply from outside. The Converters instance
  // this DAO uses is created in its own field.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each Source constant to its name text, the form used both for writes and for the source
  // filter in getDistanceBySource. Any other constant throws IllegalArgumentException, and a null
  // value makes the switch throw NullPointerException, so a write or query with a null source
  // fails before reaching SQLite.
  private String __Source_enumToString(final Source _value) {
    switch (_value) {
      case EXTERNAL: return "EXTERNAL";
      case DEVICE: return "DEVICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
