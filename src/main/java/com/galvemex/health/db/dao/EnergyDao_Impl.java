/*
 * Stores EnergyEntity rows in the energy table of a Room database and reads them back joined with
 * their log interval and device. Writes go through five statement adapters built once in the
 * constructor: three inserts that differ only in conflict handling, one delete by id and one
 * update by id. Each public write wraps a single adapter call in a database transaction, either on
 * the calling thread or inside CoroutinesRoom.execute for the suspend forms. Each read joins
 * log_interval, energy and device_variation and rebuilds every row into an EnergySelect, using the
 * shared Converters for side and time text and sourceToString for the source column.
 */
package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galvemex.health.db.dto.EnergyDTO;
import com.galvemex.health.db.entity.EnergyEntity;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.select.EnergySelect;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.Source;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the energy table. Each public method runs either one adapter statement or one SQL
 * query inside a transaction. Besides the database handle, the object holds only the adapters and
 * one Converters instance created along with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnergyDao_Impl extends EnergyDao {
  // Database that the adapters compile against. Its beginTransaction, setTransactionSuccessful and
  // endTransaction calls bracket every operation. It is set once by the constructor and never
  // replaced.
  private final RoomDatabase __db;

  // Insert adapter using OR ABORT. A constraint conflict throws, which skips
  // setTransactionSuccessful, so everything written in that transaction is rolled back. Used by
  // insert and insertSuspend.
  private final EntityInsertionAdapter<EnergyEntity> __insertionAdapterOfEnergyEntity;

  // Insert adapter using OR IGNORE. A conflicting row is skipped without an error, and its
  // returned id is -1, while the other rows are still written. Used by insertOrIgnore and
  // insertOrIgnoreSuspend.
  private final EntityInsertionAdapter<EnergyEntity> __insertionAdapterOfEnergyEntity_1;

  // Insert adapter using OR REPLACE. On a conflict, SQLite deletes the existing row and inserts
  // the new one, so the whole row is replaced rather than patched. Used by insertOrReplace and
  // insertOrUpdateSuspend.
  private final EntityInsertionAdapter<EnergyEntity> __insertionAdapterOfEnergyEntity_2;

  // Deletes by primary key alone. No other entity field is read, so an entity that carries only
  // the right id is enough to remove its row.
  private final EntityDeletionOrUpdateAdapter<EnergyEntity> __deletionAdapterOfEnergyEntity;

  // Rewrites every column of the row whose id equals the entity's id. If no such row exists,
  // nothing changes and the reported count is 0.
  private final EntityDeletionOrUpdateAdapter<EnergyEntity> __updateAdapterOfEnergyEntity;

  // One converter instance shared by all reads for side and Instant text, and used to turn Instant
  // parameters into text. The source column does not use it and goes through sourceToString
  // instead.
  private final Converters __converters = new Converters();

  // Builds the five adapters once. Each adapter pairs its SQL with its own bind order, so the
  // placeholder positions in createQuery and the indexes used in bind must be changed together.
  public EnergyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnergyEntity = new EntityInsertionAdapter<EnergyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh rowid; any other id is
        // stored as given. Example: an entity with id 0 gets a new id chosen by SQLite, which
        // insertAndReturnId reports. An entity with id 7 is stored as 7 and aborts if row 7
        // already exists.
        return "INSERT OR ABORT INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull EnergyEntity entity) {
        // Positions 1 to 7 follow the column list in the SQL. getId is bound even when it is 0,
        // because nullif handles that case inside SQL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNormal());
        statement.bindLong(4, entity.getResting());
        statement.bindLong(5, entity.getExerciseMinutesAutomatic());
        statement.bindLong(6, entity.getExerciseMinutesManual());
        // Converts the enum to the text DEVICE or EXTERNAL through sourceToString. A null source
        // fails inside that switch before position 7 is bound.
        final String _tmp = EnergyDao_Impl.this.sourceToString(entity.getSource());
        statement.bindString(7, _tmp);
      }
    };
    this.__insertionAdapterOfEnergyEntity_1 = new EntityInsertionAdapter<EnergyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and the same id-0 rule as the OR ABORT adapter, but a conflicting row is
        // skipped silently and the adapter reports -1 as its id.
        return "INSERT OR IGNORE INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull EnergyEntity entity) {
        // Binding is identical in all three insert adapters, so adding or reordering a column
        // means editing all three bind methods and their SQL in step.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNormal());
        statement.bindLong(4, entity.getResting());
        statement.bindLong(5, entity.getExerciseMinutesAutomatic());
        statement.bindLong(6, entity.getExerciseMinutesManual());
        final String _tmp = EnergyDao_Impl.this.sourceToString(entity.getSource());
        statement.bindString(7, _tmp);
      }
    };
    this.__insertionAdapterOfEnergyEntity_2 = new EntityInsertionAdapter<EnergyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE form. When the id, or any unique constraint on the table, already matches a
        // row, that row is removed before the new values are stored. The returned id is the id of
        // the row now holding the data.
        return "INSERT OR REPLACE INTO `energy` (`id`,`interval_id`,`normal`,`resting`,`exercise_minutes_automatic`,`exercise_minutes_manual`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull EnergyEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNormal());
        statement.bindLong(4, entity.getResting());
        statement.bindLong(5, entity.getExerciseMinutesAutomatic());
        statement.bindLong(6, entity.getExerciseMinutesManual());
        final String _tmp = EnergyDao_Impl.this.sourceToString(entity.getSource());
        statement.bindString(7, _tmp);
      }
    };
    this.__deletionAdapterOfEnergyEntity = new EntityDeletionOrUpdateAdapter<EnergyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only. An entity whose id has no row is skipped without an error.
        return "DELETE FROM `energy` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull EnergyEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfEnergyEntity = new EntityDeletionOrUpdateAdapter<EnergyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause also writes id, taking it from the same getId as the WHERE clause, so
        // this path never changes a row's key.
        return "UPDATE OR ABORT `energy` SET `id` = ?,`interval_id` = ?,`normal` = ?,`resting` = ?,`exercise_minutes_automatic` = ?,`exercise_minutes_manual` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull EnergyEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIntervalId());
        statement.bindLong(3, entity.getNormal());
        statement.bindLong(4, entity.getResting());
        statement.bindLong(5, entity.getExerciseMinutesAutomatic());
        statement.bindLong(6, entity.getExerciseMinutesManual());
        final String _tmp = EnergyDao_Impl.this.sourceToString(entity.getSource());
        statement.bindString(7, _tmp);
        // Position 8 feeds the WHERE clause. Together with position 1, this means the entity id is
        // bound twice.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Suspending batch insert with OR ABORT rules. CoroutinesRoom.execute runs the Callable away
  // from the caller with the transaction flag set, and the explicit transaction makes the batch
  // all or nothing. The returned ids follow the order of objects.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final List<? extends EnergyEntity> objects,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Success is marked only after the adapter returns, and the transaction ends in finally. A
        // conflict exception skips the success mark, so endTransaction rolls back every row of the
        // batch.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfEnergyEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row suspending insert that returns the new row id. A conflict throws inside the
  // Callable, and execute passes that exception on to the awaiting coroutine.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final EnergyEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR ABORT adapter, the same one as the blocking insert, so both paths give the
          // same conflict behaviour.
          final Long _result = __insertionAdapterOfEnergyEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row suspending insert that skips conflicts. The result is -1 when the row was ignored,
  // so callers must check it before using it as an id.
  @Override
  @Nullable
  public Object insertOrIgnoreSuspend(@NonNull final EnergyEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEnergyEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Batch form of insertOrIgnoreSuspend. An ignored row shows -1 at its position in the list.
  // Example: inserting three entities where only the second clashes gives a list shaped like
  // [newId, -1, newId].
  @Override
  @Nullable
  public Object insertOrIgnoreSuspend(@NonNull final List<? extends EnergyEntity> objects,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfEnergyEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Despite its name, this runs OR REPLACE. An existing row with the same key is deleted and
  // written again rather than updated in place. The value returned is the id of the row that now
  // holds the data.
  @Override
  @Nullable
  public Object insertOrUpdateSuspend(@NonNull final EnergyEntity obj,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEnergyEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking single insert with OR ABORT rules. The assert throws if the calling thread is inside
  // a suspending Room transaction. Otherwise the insert runs in its own transaction and returns
  // the row id.
  @Override
  public long insert(@NonNull final EnergyEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws from here, before the success mark, so the finally block ends
      // the transaction without committing.
      final long _result = __insertionAdapterOfEnergyEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch insert in a single transaction. One conflicting entity throws, and no row from
  // the list is kept. An empty list writes nothing and returns an empty id list.
  @Override
  @NonNull
  public List<Long> insert(@NonNull final List<? extends EnergyEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEnergyEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking insert that returns -1 instead of throwing when the row conflicts with an existing
  // one.
  @Override
  public long insertOrIgnore(@NonNull final EnergyEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEnergyEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch form of insertOrIgnore. Rows that do not conflict are committed even when
  // others were skipped, because OR IGNORE raises no error that would roll them back.
  @Override
  @NonNull
  public List<Long> insertOrIgnore(@NonNull final List<? extends EnergyEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEnergyEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking OR REPLACE insert. A replacement only happens when the entity's id, or some other
  // unique value, already exists. With id 0, nullif makes the id NULL, so a new row is written
  // unless another unique value clashes.
  @Override
  public long insertOrReplace(@NonNull final EnergyEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEnergyEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch OR REPLACE in one transaction. The returned ids follow the input order, and
  // each entry is the id of the row written for that entity.
  @Override
  @NonNull
  public List<Long> insertOrReplace(@NonNull final List<? extends EnergyEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfEnergyEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity's row by id in one transaction. The count of deleted rows from
  // handleMultiple is dropped, so the caller cannot tell whether any row existed.
  @Override
  public void delete(@NonNull final List<? extends EnergyEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEnergyEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row has the entity's id, and 0 when none does.
  // Nothing is inserted in the 0 case.
  @Override
  public int update(@NonNull final EnergyEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfEnergyEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update in one transaction, returning the total number of rows changed. Example: three
  // entities where one id has no row give 2. A constraint failure under OR ABORT throws and also
  // undoes the updates made earlier in the same call.
  @Override
  public int update(@NonNull final EnergyEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfEnergyEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single update. It returns the changed-row count, boxed as Integer, through the
  // continuation: 0 if no row has the entity's id.
  @Override
  @Nullable
  public Object updateSuspend(@NonNull final EnergyEntity obj,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfEnergyEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts all energy rows. Unlike the other reads, it passes false as the transaction flag and
  // opens no transaction of its own, because it runs a single aggregate statement.
  @Override
  public Object getCount(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM energy\n"
            + "        ";
    // The query object is taken from Room's shared pool and given back by release in the finally
    // block, so it must not be used after the Callable ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the else branch only guards against an empty
          // cursor, in which case it reports 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both steps run even when
          // reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every energy row joined to its log interval and device, with the earliest time_end
  // first. The inner joins drop energy rows whose interval or device row is missing. The read runs
  // in an explicit transaction, which is committed only after every row has been converted.
  @Override
  public Object getEnergyRecords(@NonNull final Continuation<? super List<EnergySelect>> $completion) {
    // The four energy value columns are named one by one, and log_interval.* supplies the interval
    // fields. energy.id and device_variation.id are not selected, so the only column named id in
    // the cursor is log_interval.id.
    final String _sql = "\n"
            + "            SELECT          device_variation.serial_number,\n"
            + "                            device_variation.side,\n"
            + "                            device_variation.is_phone_ear,\n"
            + "                            energy.normal,\n"
            + "                            energy.resting,\n"
            + "                            energy.exercise_minutes_automatic,\n"
            + "                            energy.exercise_minutes_manual,\n"
            + "                            log_interval.*\n"
            + "\n"
            + "            FROM            log_interval\n"
            + "            INNER JOIN      energy ON energy.interval_id = log_interval.id\n"
            + "            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n"
            + "            ORDER BY        log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag makes CoroutinesRoom.execute run the Callable on Room's transaction
    // dispatcher, since the Callable opens its own transaction. The cancellation signal created
    // above is passed along with it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the select list loses any of these names, so renaming a column means
            // changing both the SQL and these lookups.
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            // The list is sized from getCount to avoid regrowing. An empty result gives an empty
            // list, never null.
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item;
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSide);
              // The side text is handed to the shared converter unchanged. What an unknown or NULL
              // side becomes depends entirely on Converters.stringToDeviceSide.
              _tmpSide = __converters.stringToDeviceSide(_tmp);
              final boolean _tmpIsPhoneEar;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // SQLite has no boolean type, so any non-zero integer reads as true. Example: 1 or 2
              // give true and 0 gives false. A NULL column reads as 0 through getInt and so gives
              // false.
              _tmpIsPhoneEar = _tmp_1 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              // seq_number may be NULL. It is kept as null in the Integer rather than read through
              // getInt, which would return 0 and hide the difference.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_2;
              // time_start is nullable. A NULL column is passed to the converter as null, and
              // whatever the converter returns is stored as the start without a check.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_2);
              final Instant _tmpTimeEnd;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // time_end must convert to a non-null Instant. A NULL column, or a null from the
              // converter, throws IllegalStateException. That skips the success mark and fails the
              // whole call rather than dropping just that row.
              final Instant _tmp_4 = __converters.stringToInstant(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_4;
              }
              final String _tmpTimeAccuracy;
              // time_accuracy is read as raw text without a null check. getString returns null for
              // a NULL column, and that null is passed into ReconstructedTimeEntity.
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              // The nesting order is fixed: the three time values form a ReconstructedTimeEntity,
              // which joins the interval fields in LogIntervalEntity. That entity and the two DTOs
              // then make one EnergySelect per row.
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
              _result.add(_item);
            }
            // This point is reached only after every row has converted. Marking success here lets
            // endTransaction commit the read transaction in the outer finally block.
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

  // Same row shape and order as the unfiltered read, limited to devices whose serial number is in
  // devices. An empty list produces "in ()", which SQLite treats as false, so the result is then
  // an empty list.
  @Override
  public Object getEnergyRecords(@NonNull final List<String> devices,
      @NonNull final Continuation<? super List<EnergySelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT          device_variation.serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            device_variation.side,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            device_variation.is_phone_ear,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.normal,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.resting,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.exercise_minutes_automatic,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.exercise_minutes_manual,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            log_interval.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM            log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN      energy ON energy.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN      device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    // The list of serials cannot be a fixed placeholder, so the SQL text is built on each call and
    // its length depends on the size of devices.
    _stringBuilder.append("            WHERE           device_variation.serial_number in (");
    final int _inputSize = devices.size();
    // Writes one placeholder per device, separated by commas. Example: three serials give "in
    // (?,?,?)", and zero serials give "in ()".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY        log_interval.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count equals the list size. A very
    // long list can exceed SQLite's limit on the number of host parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Serials are bound in list order starting at index 1, one per placeholder. Duplicate serials
    // are harmless, because IN matches each row once.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query is fully bound before the Callable is handed over. Each returned call therefore
    // runs against exactly this set of serials.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        __db.beginTransaction();
        try {
          // The conversion loop below matches the other record readers line for line. A change to
          // how one field is read must be made in all six copies, or the shapes returned by these
          // methods will drift apart.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item_1;
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp);
              final boolean _tmpIsPhoneEar;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_1 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_2);
              final Instant _tmpTimeEnd;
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
                _tmpTimeEnd = _tmp_4;
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item_1 = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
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

  // Returns records whose interval overlaps the open window (from, till). A record must end
  // strictly after from and, when a start is known, start strictly before till. Example with from
  // 10:00 and till 11:00: 09:30–10:15 is kept, while 09:00–10:00 and 11:00–11:30 are not. An
  // interval with no start that ends at 10:05 is kept.
  @Override
  public Object getEnergyRecords(@NonNull final Instant from, @NonNull final Instant till,
      @NonNull final Continuation<? super List<EnergySelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT          device_variation.serial_number,\n"
            + "                            device_variation.side,\n"
            + "                            device_variation.is_phone_ear,\n"
            + "                            energy.normal,\n"
            + "                            energy.resting,\n"
            + "                            energy.exercise_minutes_automatic,\n"
            + "                            energy.exercise_minutes_manual,\n"
            + "                            log_interval.*\n"
            + "\n"
            + "            FROM            log_interval\n"
            + "            INNER JOIN      energy ON energy.interval_id = log_interval.id\n"
            + "            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE           log_interval.time_end > ?\n"
            + "            AND             (log_interval.time_start IS NULL OR log_interval.time_start < ?)\n"
            + "            ORDER BY        log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    // Two parameters in fixed order: from at position 1 for the time_end bound, and till at
    // position 2 for the time_start bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // Instants are bound as the converter's text, so SQLite compares them with the stored time_end
    // and time_start values in that text form.
    _tmp = __converters.instantToString(from);
    // If the converter returns null, NULL is bound. A comparison with NULL is never true, so the
    // query then returns no rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs under the transaction flag like the other joined reads, with an explicit transaction
    // opened inside the Callable and ended in finally.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            // The converter results _tmp and _tmp_1 were used for the parameters, so the per-row
            // temporaries here start at _tmp_2. The numbering differs from the unfiltered read,
            // but each field is read the same way.
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item;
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
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_4);
              final Instant _tmpTimeEnd;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // time_end was already required to be greater than from in SQL. A row can still fail
              // here if the converter returns null for stored text it cannot parse.
              final Instant _tmp_6 = __converters.stringToInstant(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_6;
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
              _result.add(_item);
            }
            // Rows come back in ascending time_end, so the first element is the overlapping
            // interval that ends earliest.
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

  // Combines the device filter with the time-window overlap test, and every condition must hold.
  // An empty devices list again makes "in ()" false and returns an empty list whatever the window.
  @Override
  public Object getEnergyRecords(@NonNull final Instant from, @NonNull final Instant till,
      @NonNull final List<String> devices, @NonNull final Continuation<? super List<EnergySelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT          device_variation.serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            device_variation.side,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            device_variation.is_phone_ear,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.normal,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.resting,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.exercise_minutes_automatic,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            energy.exercise_minutes_manual,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                            log_interval.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM            log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN      energy ON energy.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN      device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE           device_variation.serial_number in (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND             log_interval.time_end > ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND             (log_interval.time_start IS NULL OR log_interval.time_start < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY        log_interval.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Parameter layout: the serials take positions 1 to n, then from goes at n+1 and till at n+2.
    // Example: devices [A, B] put A at 1, B at 2, from at 3 and till at 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The index is computed from the list size rather than carried over from the loop. This places
    // from directly after the last serial placeholder, or at position 1 when the list is empty.
    _argIndex = 1 + _inputSize;
    final String _tmp;
    _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // till always takes the last position. This matches the order of the two time placeholders
    // appended after the IN list.
    _argIndex = 2 + _inputSize;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The bound statement and the cancellation signal are handed to execute together. The
    // statement is released inside the Callable once the cursor is read.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item_1;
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
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_4);
              final Instant _tmpTimeEnd;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_6 = __converters.stringToInstant(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_6;
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item_1 = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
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

  // Reads the energy records of one boot cycle and one device serial, leaving out intervals whose
  // ids are listed. The boot_cycle join selects no columns and only drops intervals whose
  // boot_cycle_id has no matching boot_cycle row. There is no ORDER BY, so row order is left to
  // SQLite.
  @Override
  public Object getEnergyRecords(final long ofBootCycle, @NonNull final String ofDevice,
      @NonNull final List<Long> intervalsToIgnoreIds,
      @NonNull final Continuation<? super List<EnergySelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number,device_variation.side,device_variation.is_phone_ear,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                energy.normal,energy.resting,energy.exercise_minutes_automatic,energy.exercise_minutes_manual,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                energy ON energy.interval_id = log_interval.id");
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
    // The ids to ignore are written as a placeholder list inside NOT IN, so this part of the SQL
    // is also built on each call.
    _stringBuilder.append("                log_interval.id NOT IN (");
    final int _inputSize = intervalsToIgnoreIds.size();
    // With an empty list, this produces "NOT IN ()", which SQLite treats as true for every row, so
    // nothing is excluded.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Here two fixed parameters come before the list: the boot cycle at 1 and the serial at 2,
    // followed by the ignored ids from 3. Example: ignoring [5, 9] binds 5 at 3 and 9 at 4, giving
    // 4 parameters in all.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ofBootCycle);
    _argIndex = 2;
    // The serial is matched with =, so exactly one device serial is compared, unlike the IN lists
    // of the other device filters.
    _statement.bindString(_argIndex, ofDevice);
    _argIndex = 3;
    for (Long _item : intervalsToIgnoreIds) {
      // Each Long is unboxed for bindLong, so a null element throws NullPointerException before
      // the query runs.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        // The read runs in its own transaction, like the other joined reads. The transaction is
        // committed only after every row has converted.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item_1;
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp);
              final boolean _tmpIsPhoneEar;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_1 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_2);
              final Instant _tmpTimeEnd;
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
                _tmpTimeEnd = _tmp_4;
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item_1 = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
              _result.add(_item_1);
            }
            // Every row read here has the requested boot_cycle_id and serial. The interval ids in
            // the result never include any from intervalsToIgnoreIds.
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

  // Pages through the energy rows of one source whose interval has a sequence number, ordered by
  // energy.id. Ordering by the energy primary key keeps pages consistent between calls, as long as
  // no rows below the current offset are inserted or deleted in between.
  @Override
  public Object getEnergyRecordsBySource(@NonNull final Source source, final int offset,
      final int count, @NonNull final Continuation<? super List<EnergySelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT          device_variation.serial_number,\n"
            + "                            device_variation.side,\n"
            + "                            device_variation.is_phone_ear,\n"
            + "                            energy.normal,\n"
            + "                            energy.resting,\n"
            + "                            energy.exercise_minutes_automatic,\n"
            + "                            energy.exercise_minutes_manual,\n"
            + "                            log_interval.*\n"
            + "\n"
            + "            FROM            log_interval\n"
            + "            INNER JOIN      energy ON energy.interval_id = log_interval.id\n"
            + "            INNER JOIN      device_variation on device_variation.id = log_interval.device_id\n"
            + "            WHERE           log_interval.seq_number IS NOT NULL\n"
            + "            AND             energy.source = ?\n"
            + "            ORDER BY        energy.id\n"
            + "            ASC\n"
            + "            LIMIT           ?\n"
            + "            OFFSET          ?\n"
            + "        ";
    // Three parameters, bound in SQL order rather than argument order: source at 1, count at 2 for
    // LIMIT, and offset at 3 for OFFSET. Example: offset 40 and count 20 return the 41st to 60th
    // matching rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Uses the same enum-to-text mapping as the inserts, so the filter matches the stored DEVICE
    // or EXTERNAL text exactly.
    final String _tmp = sourceToString(source);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no upper bound, so a count of -1 returns every row from
    // the offset on. A count of 0 returns an empty list.
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs under the transaction flag with its own transaction inside the Callable, the same as
    // the other paged and unpaged reads.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EnergySelect>>() {
      @Override
      @NonNull
      public List<EnergySelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
            final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
            final int _cursorIndexOfExerciseMinutesAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_automatic");
            final int _cursorIndexOfExerciseMinutesManual = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_minutes_manual");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final List<EnergySelect> _result = new ArrayList<EnergySelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EnergySelect _item;
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_1);
              final boolean _tmpIsPhoneEar;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_2 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              final EnergyDTO _tmpEnergyDTO;
              final int _tmpNormal;
              _tmpNormal = _cursor.getInt(_cursorIndexOfNormal);
              final int _tmpResting;
              _tmpResting = _cursor.getInt(_cursorIndexOfResting);
              final int _tmpExerciseMinutesAutomatic;
              _tmpExerciseMinutesAutomatic = _cursor.getInt(_cursorIndexOfExerciseMinutesAutomatic);
              final int _tmpExerciseMinutesManual;
              _tmpExerciseMinutesManual = _cursor.getInt(_cursorIndexOfExerciseMinutesManual);
              _tmpEnergyDTO = new EnergyDTO(_tmpNormal,_tmpResting,_tmpExerciseMinutesAutomatic,_tmpExerciseMinutesManual);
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
              // The WHERE clause requires seq_number to be non-null, so this check always takes
              // the else branch here. It is kept so that every reader runs the same conversion
              // code.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              final Instant _tmpTimeStart;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_3);
              final Instant _tmpTimeEnd;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_5 = __converters.stringToInstant(_tmp_4);
              if (_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_5;
              }
              final String _tmpTimeAccuracy;
              _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTimeEntity,_tmpDeviceId);
              _item = new EnergySelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpEnergyDTO);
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

  // Deletes the energy rows that belong to the given interval ids, in one transaction. The
  // statement touches only the energy table. An empty list produces "IN ()", which matches
  // nothing, so nothing is deleted.
  @Override
  public Object deleteByIntervalIds(@NonNull final List<Long> intervalIds,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Unlike the reads, this SQL is built inside the Callable, so the text and the bindings
        // are prepared on the dispatcher thread each time the call runs.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM energy");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE interval_id IN (");
        final int _inputSize = intervalIds.size();
        // One placeholder per interval id. Example: ids [3, 4, 8] give "IN (?,?,?)", bound to
        // positions 1, 2 and 3 in list order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // compileStatement prepares the SQL on the open database. The ids are then bound directly
        // on that statement, without the shared query pool the reads use.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : intervalIds) {
          // Unboxing each Long means a null id throws NullPointerException here, before any row is
          // deleted.
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction begins only after compiling and binding, so only executeUpdateDelete
        // runs inside it. Its count of deleted rows is discarded, and the result is Unit.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Maps the two Source constants to their exact names, which is the text written to and matched
  // against the source column. Any other constant reaches default and throws
  // IllegalArgumentException, so a new Source value needs a case here. A null value throws
  // NullPointerException at the switch.
  private String sourceToString(@NonNull final Source _value) {
    switch (_value) {
      case DEVICE: {
        return "DEVICE";
      }
      case EXTERNAL: {
        return "EXTERNAL";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Returns an empty list. The DAO creates its own Converters in a field initializer, so no
  // converter instance needs to be supplied to it from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
