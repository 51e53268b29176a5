/*
 * Stores and loads LastReadChargingPeriodEntity rows in the last_read_charging_periods table
 * through Room adapters. Three insertion adapters share the same seven-column binding and differ
 * only in the SQLite conflict clause: ABORT, IGNORE or REPLACE. The delete and update adapters
 * find a row by device serial number plus data-set context type. Blocking methods wrap one adapter
 * call in begin, mark-successful and end steps on the shared database, and the suspend variants
 * pass the same steps to CoroutinesRoom.execute. Both enum columns are stored as constant names
 * through private switch converters, and getEntities reads back the READ rows for one serial
 * number.
 */
package com.galvemex.health.db.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity;
import com.galvemex.health.model.cache.DataSetContext;
import com.galvemex.health.model.device.HCChargingPeriod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastReadChargingPeriodDao_Impl extends LastReadChargingPeriodDao {
  // Shared by every adapter and method; each write below opens and closes its own transaction on
  // this database.
  private final RoomDatabase __db;

  // ABORT policy: a row whose key already exists makes the statement throw, so the exception skips
  // setTransactionSuccessful and the surrounding transaction rolls back.
  private final EntityInsertionAdapter<LastReadChargingPeriodEntity> __insertionAdapterOfLastReadChargingPeriodEntity;

  // IGNORE policy: a conflicting row is skipped without error, and its returned row id is -1.
  private final EntityInsertionAdapter<LastReadChargingPeriodEntity> __insertionAdapterOfLastReadChargingPeriodEntity_1;

  // REPLACE policy: SQLite first deletes any existing row with the same key, then inserts the new
  // values.
  private final EntityInsertionAdapter<LastReadChargingPeriodEntity> __insertionAdapterOfLastReadChargingPeriodEntity_2;

  // Matches only on the two key columns, so the entity's other fields have no effect on which row
  // is deleted.
  private final EntityDeletionOrUpdateAdapter<LastReadChargingPeriodEntity> __deletionAdapterOfLastReadChargingPeriodEntity;

  // Rewrites all seven columns of the row found by the entity's serial number and context type.
  private final EntityDeletionOrUpdateAdapter<LastReadChargingPeriodEntity> __updateAdapterOfLastReadChargingPeriodEntity;

  public LastReadChargingPeriodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastReadChargingPeriodEntity = new EntityInsertionAdapter<LastReadChargingPeriodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The seven placeholders are filled by index in bind, so the column order here must stay
        // in step with indexes 1 to 7 below.
        return "INSERT OR ABORT INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull LastReadChargingPeriodEntity value) {
        stmt.bindString(1, value.getDeviceSerialNumber());
        // The context type is stored as its constant name, for example READ becomes "READ", which
        // is the text getEntities filters on.
        stmt.bindString(2, __DataSetContextType_enumToString(value.getDataSetContextType()));
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        // Charging state is stored the same way, as CHARGING or DISCHARGING.
        stmt.bindString(6, __State_enumToString(value.getState()));
        stmt.bindLong(7, value.getSeqNumber());
      }
    };
    this.__insertionAdapterOfLastReadChargingPeriodEntity_1 = new EntityInsertionAdapter<LastReadChargingPeriodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull LastReadChargingPeriodEntity value) {
        stmt.bindString(1, value.getDeviceSerialNumber());
        stmt.bindString(2, __DataSetContextType_enumToString(value.getDataSetContextType()));
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindString(6, __State_enumToString(value.getState()));
        stmt.bindLong(7, value.getSeqNumber());
      }
    };
    this.__insertionAdapterOfLastReadChargingPeriodEntity_2 = new EntityInsertionAdapter<LastReadChargingPeriodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `last_read_charging_periods` (`device_serial_number`,`data_set_context_type`,`boot_cycle_id`,`start_time`,`duration`,`state`,`sequence_number`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull LastReadChargingPeriodEntity value) {
        stmt.bindString(1, value.getDeviceSerialNumber());
        stmt.bindString(2, __DataSetContextType_enumToString(value.getDataSetContextType()));
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindString(6, __State_enumToString(value.getState()));
        stmt.bindLong(7, value.getSeqNumber());
      }
    };
    this.__deletionAdapterOfLastReadChargingPeriodEntity = new EntityDeletionOrUpdateAdapter<LastReadChargingPeriodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The two placeholders take the serial number and the context-type name, which are the
        // same key the update statement uses.
        return "DELETE FROM `last_read_charging_periods` WHERE `device_serial_number` = ? AND `data_set_context_type` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull LastReadChargingPeriodEntity value) {
        stmt.bindString(1, value.getDeviceSerialNumber());
        stmt.bindString(2, __DataSetContextType_enumToString(value.getDataSetContextType()));
      }
    };
    this.__updateAdapterOfLastReadChargingPeriodEntity = new EntityDeletionOrUpdateAdapter<LastReadChargingPeriodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 8 and 9 in the WHERE clause take the entity's current key, and placeholders
        // 1 and 2 write back the same values. An update therefore never moves a row to another
        // key.
        return "UPDATE OR ABORT `last_read_charging_periods` SET `device_serial_number` = ?,`data_set_context_type` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`state` = ?,`sequence_number` = ? WHERE `device_serial_number` = ? AND `data_set_context_type` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt,
          @NonNull LastReadChargingPeriodEntity value) {
        stmt.bindString(1, value.getDeviceSerialNumber());
        stmt.bindString(2, __DataSetContextType_enumToString(value.getDataSetContextType()));
        stmt.bindLong(3, value.getBootCycleId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getDuration());
        stmt.bindString(6, __State_enumToString(value.getState()));
        stmt.bindLong(7, value.getSeqNumber());
        // Rebinds the key columns for the WHERE clause. If no stored row has this key, the
        // statement changes nothing.
        stmt.bindString(8, value.getDeviceSerialNumber());
        stmt.bindString(9, __DataSetContextType_enumToString(value.getDataSetContextType()));
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends LastReadChargingPeriodEntity> objects,
      final Continuation<? super List<Long>> continuation) {
    // The true argument tells CoroutinesRoom the callable runs a transaction. The result reaches
    // the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. An exception from the adapter rolls back every row in the call.
        __db.beginTransaction();
        try {
          // Ids come back in input order. Because all rows share one transaction, one ABORT
          // conflict, for example on the third of five entities, undoes the first two as well.
          List<Long> _result = __insertionAdapterOfLastReadChargingPeriodEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSuspend(final LastReadChargingPeriodEntity obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id is SQLite's rowid for the inserted row.
          Long _result = __insertionAdapterOfLastReadChargingPeriodEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrIgnoreSuspend(final LastReadChargingPeriodEntity obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With the IGNORE adapter, an entity whose key is already stored leaves the table
          // unchanged and yields -1 rather than an exception.
          Long _result = __insertionAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends LastReadChargingPeriodEntity> objects,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Conflicting entries get -1 at their own positions while the others are inserted. For
          // [new, existing, new] the result is [id, -1, id].
          List<Long> _result = __insertionAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdateSuspend(final LastReadChargingPeriodEntity obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the REPLACE adapter, so an existing row with the same key is deleted and
          // re-inserted, not updated in place.
          Long _result = __insertionAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long insert(final LastReadChargingPeriodEntity obj) {
    // Throws if the caller is already inside a suspending Room transaction, where a blocking call
    // on this thread would not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. An ABORT conflict throws here, before the success mark is set.
      long _result = __insertionAdapterOfLastReadChargingPeriodEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends LastReadChargingPeriodEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLastReadChargingPeriodEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final LastReadChargingPeriodEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking form of the IGNORE insert: returns -1 when the key is already present.
      long _result = __insertionAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends LastReadChargingPeriodEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLastReadChargingPeriodEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final LastReadChargingPeriodEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking form of the REPLACE insert, with the same delete-then-insert effect on an
      // existing key.
      long _result = __insertionAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends LastReadChargingPeriodEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is replaced inside one transaction, so readers never see only part of the
      // list written.
      List<Long> _result = __insertionAdapterOfLastReadChargingPeriodEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends LastReadChargingPeriodEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity, and each run removes at most one row. An empty list runs
      // no statement and commits an empty transaction.
      __deletionAdapterOfLastReadChargingPeriodEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LastReadChargingPeriodEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no row has the entity's key, 1 when one does.
      int _total = __updateAdapterOfLastReadChargingPeriodEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LastReadChargingPeriodEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts add up across the varargs. Passing three entities of which two are stored returns
      // 2.
      int _total = __updateAdapterOfLastReadChargingPeriodEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final LastReadChargingPeriodEntity obj,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Same count as the blocking update: 0 means no stored row matched the key.
          int _total = __updateAdapterOfLastReadChargingPeriodEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getEntities(final String serialNumber,
      final Continuation<? super List<LastReadChargingPeriodEntity>> continuation) {
    // The quoted READ is compared with the context-type text that the enum converter stores for
    // DataSetContext.Type.READ.
    final String _sql = "\n"
            + "            SELECT      *\n"
            + "            FROM        last_read_charging_periods\n"
            + "            WHERE       device_serial_number = ?\n"
            + "            AND         data_set_context_type = \"READ\"\n"
            + "        ";
    // The pooled statement declares one argument slot and must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read, run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LastReadChargingPeriodEntity>>() {
      @Override
      public List<LastReadChargingPeriodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop. A missing column throws
          // immediately instead of failing partway through the rows.
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfDataSetContextType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_set_context_type");
          final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          // Sized from the row count. With no matching rows the loop is skipped and an empty list,
          // not null, is returned.
          final List<LastReadChargingPeriodEntity> _result = new ArrayList<LastReadChargingPeriodEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LastReadChargingPeriodEntity _item;
            final String _tmpDeviceSerialNumber;
            _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            final DataSetContext.Type _tmpDataSetContextType;
            // A stored text outside SYNC, LOG and READ throws and ends the whole read with no
            // partial list.
            _tmpDataSetContextType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfDataSetContextType));
            final long _tmpBootCycleId;
            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
            final int _tmpStartTime;
            _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final HCChargingPeriod.State _tmpState;
            // Any state text other than CHARGING or DISCHARGING throws the same way.
            _tmpState = __State_stringToEnum(_cursor.getString(_cursorIndexOfState));
            final int _tmpSeqNumber;
            _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
            // Fields go to the constructor in the table's column order.
            _item = new LastReadChargingPeriodEntity(_tmpDeviceSerialNumber,_tmpDataSetContextType,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpState,_tmpSeqNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to its pool on both normal return and
          // exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because both enum columns are converted by the private switches below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes each listed constant as its own name. The default branch throws
  // IllegalArgumentException for any constant not listed, so such a value cannot be inserted,
  // updated or deleted.
  private String __DataSetContextType_enumToString(@NonNull final DataSetContext.Type _value) {
    switch (_value) {
      case SYNC: return "SYNC";
      case LOG: return "LOG";
      case READ: return "READ";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Same mapping for charging state. Only CHARGING and DISCHARGING can be written.
  private String __State_enumToString(@NonNull final HCChargingPeriod.State _value) {
    switch (_value) {
      case CHARGING: return "CHARGING";
      case DISCHARGING: return "DISCHARGING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the context-type mapping, used only when reading rows. Matching is exact and
  // case-sensitive, so "read" would throw.
  private DataSetContext.Type __Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SYNC": return DataSetContext.Type.SYNC;
      case "LOG": return DataSetContext.Type.LOG;
      case "READ": return DataSetContext.Type.READ;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reverse of the state mapping. Exact, case-sensitive names only; any other text throws.
  private HCChargingPeriod.State __State_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "CHARGING": return HCChargingPeriod.State.CHARGING;
      case "DISCHARGING": return HCChargingPeriod.State.DISCHARGING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
