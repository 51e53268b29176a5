/*
 * Stores and reads per-device records in the SQLite `device` table through Room, keyed by
 * `serial_number`. Each write runs inside a database transaction, and the transaction commits only
 * if the statement completes. Every write except `setSyncEnabled` uses either an entity adapter or
 * a shared pre-compiled statement. Reads bind their arguments into a pooled `RoomSQLiteQuery` and
 * map cursor rows into `DeviceEntity`, `SeqNumbers` or small select types. `Instant` values pass
 * through the shared `converters` instance as text in both directions, and booleans are stored as
 * 1 or 0. Coroutine variants run their work through `CoroutinesRoom`; blocking variants run on the
 * calling thread.
 */
package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.entity.DeviceEntity;
import com.galvemex.health.db.entity.SeqNumbers;
import com.galvemex.health.db.select.DeviceAndSyncEnabledStateSelect;
import com.galvemex.health.db.select.DeviceSyncDateSelect;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract members of `DeviceDao` against the single `RoomDatabase` passed to the
 * constructor. Every statement and adapter below is bound to that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl extends DeviceDao {
  // Opens, commits and ends every transaction in this class, and runs every query and compiled
  // statement.
  private final RoomDatabase db;

  // Plain insert with ABORT on conflict; used by `insert` and `insertSuspend`. A constraint
  // violation throws, so the surrounding transaction is never marked successful and rolls back.
  private final EntityInsertionAdapter<DeviceEntity> insertAdapter;

  // Insert that skips a row when it would break a constraint instead of failing; used by both
  // `insertOrIgnore` overloads and both `insertOrIgnoreSuspend` overloads.
  private final EntityInsertionAdapter<DeviceEntity> insertOrIgnoreAdapter;

  // Insert with SQLite REPLACE semantics. A conflicting existing row is deleted and the new row is
  // written with every column taken from the given entity. Used by `insertOrReplace` and by
  // `insertOrUpdateSuspend`.
  private final EntityInsertionAdapter<DeviceEntity> insertOrReplaceAdapter;

  // Deletes the row whose `serial_number` equals the entity's serial number; no other entity field
  // takes part.
  private final EntityDeletionOrUpdateAdapter<DeviceEntity> deleteAdapter;

  // Overwrites all thirteen columns of the row that matches the entity's serial number; used by
  // both `update` overloads and `updateSuspend`.
  private final EntityDeletionOrUpdateAdapter<DeviceEntity> updateAdapter;

  // Shared, reusable statement that empties the whole table; acquired and released by `deleteAll`.
  private final SharedSQLiteStatement deleteAllStatement;

  // Shared statement that writes all four synced sequence numbers of one device in a single
  // UPDATE.
  private final SharedSQLiteStatement saveSyncedSeqNoStatement;

  // Shared statement that writes only the logged charging sequence number of one device.
  private final SharedSQLiteStatement saveLoggedChargingSeqNoStatement;

  // Shared statement that writes only the logged usage sequence number of one device.
  private final SharedSQLiteStatement saveLoggedUsageSeqNoStatement;

  // Shared statement that writes only the logged interval sequence number of one device.
  private final SharedSQLiteStatement saveLoggedIntervalSeqNoStatement;

  // Shared statement that writes only the logged heart-rate sequence number of one device.
  private final SharedSQLiteStatement saveLoggedHeartRateSeqNoStatement;

  // Shared statement that writes `last_sync_date` for one device, taking the date as converter
  // text.
  private final SharedSQLiteStatement saveSyncDateStatement;

  // Shared statement that writes the initial-analytics-skipped flag for one device as 1 or 0.
  private final SharedSQLiteStatement setIsInitialAnalyticsSkippedStatement;

  // Shared statement with no parameters that clears the sync flag on every row.
  private final SharedSQLiteStatement setSyncDisabledForAllDevicesStatement;

  // Shared statement that sets a device's fitting time and puts all four synced sequence numbers
  // back to -1 in the same UPDATE.
  private final SharedSQLiteStatement updateFittingTimeAndResetSyncedSeqNumbersStatement;

  // One instance serves every adapter, statement and read in this class. `Instant` columns are
  // written with `instantToString` and read back with `stringToInstant`, so the two methods must
  // stay inverse to each other for stored dates to round-trip.
  private final Converters converters = new Converters();

  // Builds every adapter and shared statement once, against the same database. Each SQL string is
  // only supplied here; the adapters and shared statements compile it when they first use it.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists thirteen columns with thirteen placeholders. The order of the column list fixes
        // which bind index in `bind` feeds which column, so adding a column means changing the SQL
        // text and `bind` together.
        return "INSERT OR ABORT INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Bind indexes follow the column list above: 1 serial, 2 last sync date, 3 sync flag, 4
        // fitting time, 5 analytics-skipped flag, 6 to 9 synced numbers, 10 to 13 logged numbers.
        stmt.bindString(1, value.getSerialNumber());
        final String _tmp;
        // A null result from the converter is bound as SQL NULL, because `bindString` cannot take
        // a null value; any other result is stored as text.
        _tmp = DeviceDao_Impl.this.converters.instantToString(value.getLastSyncDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0. Readers in this class turn
        // any non-zero value back into true.
        _tmp_1 = value.isSyncEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DeviceDao_Impl.this.converters.instantToString(value.getFittingTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isInitialAnalyticsSkipped() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        // The synced numbers fill indexes 6 to 9 in the order usage, charging, interval, heart
        // rate. A null `SeqNumbers` here would throw `NullPointerException` and abort the insert.
        com.galvemex.health.db.entity.SeqNumbers _tmpSyncedSeqNumbers = value.getSyncedSeqNumbers();
        stmt.bindLong(6, _tmpSyncedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(7, _tmpSyncedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(8, _tmpSyncedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(9, _tmpSyncedSeqNumbers.getHeartRateSeqNo());
        // The logged numbers fill indexes 10 to 13 in the same usage, charging, interval, heart
        // rate order as the synced group.
        com.galvemex.health.db.entity.SeqNumbers _tmpLoggedSeqNumbers = value.getLoggedSeqNumbers();
        stmt.bindLong(10, _tmpLoggedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(11, _tmpLoggedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(12, _tmpLoggedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(13, _tmpLoggedSeqNumbers.getHeartRateSeqNo());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same thirteen columns as the plain insert; only the conflict clause differs, so a row
        // that would violate a constraint is left out without an error.
        return "INSERT OR IGNORE INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Binding is identical to the plain insert adapter, so a change to the column list must be
        // made in all three insertion adapters and in the update adapter.
        stmt.bindString(1, value.getSerialNumber());
        final String _tmp;
        _tmp = DeviceDao_Impl.this.converters.instantToString(value.getLastSyncDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isSyncEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DeviceDao_Impl.this.converters.instantToString(value.getFittingTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isInitialAnalyticsSkipped() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        com.galvemex.health.db.entity.SeqNumbers _tmpSyncedSeqNumbers = value.getSyncedSeqNumbers();
        stmt.bindLong(6, _tmpSyncedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(7, _tmpSyncedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(8, _tmpSyncedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(9, _tmpSyncedSeqNumbers.getHeartRateSeqNo());
        com.galvemex.health.db.entity.SeqNumbers _tmpLoggedSeqNumbers = value.getLoggedSeqNumbers();
        stmt.bindLong(10, _tmpLoggedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(11, _tmpLoggedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(12, _tmpLoggedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(13, _tmpLoggedSeqNumbers.getHeartRateSeqNo());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE first removes any row that conflicts on a unique or primary key constraint and
        // then inserts the new one. Any column not set from the entity would therefore not
        // survive; all thirteen are bound here.
        return "INSERT OR REPLACE INTO `device` (`serial_number`,`last_sync_date`,`is_sync_enabled`,`fitting_time`,`is_initial_analytics_logging_skipped`,`synced_usage_seq_no`,`synced_charging_seq_no`,`synced_interval_seq_no`,`synced_heart_rate_seq_no`,`logged_usage_seq_no`,`logged_charging_seq_no`,`logged_interval_seq_no`,`logged_heart_rate_seq_no`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Binding is the same as in the other two insertion adapters.
        stmt.bindString(1, value.getSerialNumber());
        final String _tmp;
        _tmp = DeviceDao_Impl.this.converters.instantToString(value.getLastSyncDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isSyncEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DeviceDao_Impl.this.converters.instantToString(value.getFittingTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isInitialAnalyticsSkipped() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        com.galvemex.health.db.entity.SeqNumbers _tmpSyncedSeqNumbers = value.getSyncedSeqNumbers();
        stmt.bindLong(6, _tmpSyncedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(7, _tmpSyncedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(8, _tmpSyncedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(9, _tmpSyncedSeqNumbers.getHeartRateSeqNo());
        com.galvemex.health.db.entity.SeqNumbers _tmpLoggedSeqNumbers = value.getLoggedSeqNumbers();
        stmt.bindLong(10, _tmpLoggedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(11, _tmpLoggedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(12, _tmpLoggedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(13, _tmpLoggedSeqNumbers.getHeartRateSeqNo());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is used. An entity whose serial number matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `device` WHERE `serial_number` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // The serial number is the only value bound; the other entity fields are ignored for
        // deletion.
        stmt.bindString(1, value.getSerialNumber());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders: thirteen for the SET list and one for the WHERE key. A constraint
        // violation aborts the statement.
        return "UPDATE OR ABORT `device` SET `serial_number` = ?,`last_sync_date` = ?,`is_sync_enabled` = ?,`fitting_time` = ?,`is_initial_analytics_logging_skipped` = ?,`synced_usage_seq_no` = ?,`synced_charging_seq_no` = ?,`synced_interval_seq_no` = ?,`synced_heart_rate_seq_no` = ?,`logged_usage_seq_no` = ?,`logged_charging_seq_no` = ?,`logged_interval_seq_no` = ?,`logged_heart_rate_seq_no` = ? WHERE `serial_number` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Indexes 1 to 13 are bound exactly as in the insertion adapters, including the NULL
        // handling for the two dates.
        stmt.bindString(1, value.getSerialNumber());
        final String _tmp;
        _tmp = DeviceDao_Impl.this.converters.instantToString(value.getLastSyncDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isSyncEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DeviceDao_Impl.this.converters.instantToString(value.getFittingTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isInitialAnalyticsSkipped() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        com.galvemex.health.db.entity.SeqNumbers _tmpSyncedSeqNumbers = value.getSyncedSeqNumbers();
        stmt.bindLong(6, _tmpSyncedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(7, _tmpSyncedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(8, _tmpSyncedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(9, _tmpSyncedSeqNumbers.getHeartRateSeqNo());
        com.galvemex.health.db.entity.SeqNumbers _tmpLoggedSeqNumbers = value.getLoggedSeqNumbers();
        stmt.bindLong(10, _tmpLoggedSeqNumbers.getUsageSeqNo());
        stmt.bindLong(11, _tmpLoggedSeqNumbers.getChargingSeqNo());
        stmt.bindLong(12, _tmpLoggedSeqNumbers.getIntervalSeqNo());
        stmt.bindLong(13, _tmpLoggedSeqNumbers.getHeartRateSeqNo());
        // Index 14 is the WHERE key. It is the same serial number that is written at index 1, so
        // this adapter can never move a row to a new serial number; an entity with an unknown
        // serial number updates zero rows.
        stmt.bindString(14, value.getSerialNumber());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every device row is removed.
        final String _query = "DELETE FROM device";
        return _query;
      }
    };
    this.saveSyncedSeqNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET order is charging, usage, interval, heart rate, which differs from the
        // usage-first order of `SeqNumbers`. `saveSyncedSeqNo` binds its arguments in this SET
        // order, and the device key is placeholder 5.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     synced_charging_seq_no = ?,\n"
                + "                    synced_usage_seq_no = ?,\n"
                + "                    synced_interval_seq_no = ?,\n"
                + "                    synced_heart_rate_seq_no = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.saveLoggedChargingSeqNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new value and placeholder 2 is the serial number; the three other
        // logged statements follow the same layout.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     logged_charging_seq_no = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.saveLoggedUsageSeqNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     logged_usage_seq_no = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.saveLoggedIntervalSeqNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     logged_interval_seq_no = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.saveLoggedHeartRateSeqNoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     logged_heart_rate_seq_no = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.saveSyncDateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the converted date text or NULL, and placeholder 2 takes the serial
        // number.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     last_sync_date = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.setIsInitialAnalyticsSkippedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes 1 or 0, and placeholder 2 takes the serial number.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     is_initial_analytics_logging_skipped = ?\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
    this.setSyncDisabledForAllDevicesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The 0 is written into the SQL text, so there is nothing to bind and every row is
        // affected.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     is_sync_enabled = 0\n"
                + "        ";
        return _query;
      }
    };
    this.updateFittingTimeAndResetSyncedSeqNumbersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the fitting time and serial number are bound. The four synced counters are set to
        // the literal -1 in the same statement, so they never disagree with the new fitting time.
        // The logged counters are not touched.
        final String _query = "\n"
                + "            UPDATE  device\n"
                + "            SET     fitting_time = ?,\n"
                + "                    synced_usage_seq_no = -1,\n"
                + "                    synced_charging_seq_no = -1,\n"
                + "                    synced_interval_seq_no = -1,\n"
                + "                    synced_heart_rate_seq_no = -1\n"
                + "            WHERE   serial_number = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DeviceEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // Runs in Room's transaction context (the `true` argument). Inserts the whole list inside one
    // transaction, so a failure on any element rolls back the elements already inserted.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Returns one row id per input element, in the order of the list.
          List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending a transaction that was not marked successful rolls it back. This happens
          // whenever the insert throws before the line above it.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final DeviceEntity obj,
      final Continuation<? super Long> $completion) {
    // Single-entity coroutine form of the ABORT insert; returns the new row id.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = insertAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DeviceEntity obj,
      final Continuation<? super Long> $completion) {
    // Coroutine form of insert-or-ignore for one entity. A row that would conflict is skipped
    // without an exception.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DeviceEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // Coroutine form of insert-or-ignore for a list; all elements go through one transaction.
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

  @Override
  public Object insertOrUpdateSuspend(final DeviceEntity obj,
      final Continuation<? super Long> $completion) {
    // Despite the name, this uses the REPLACE adapter. An existing row with the same key is
    // deleted and written anew from the entity, not updated in place.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the row id of the row that was written.
          long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final DeviceEntity obj) {
    // Blocking variant; it throws if called from a thread that is inside a suspending Room
    // transaction. The insert runs on the calling thread inside its own transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DeviceEntity> objects) {
    // Blocking list insert in one transaction; one failing element rolls back the whole list.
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
  public long insertOrIgnore(final DeviceEntity obj) {
    // Blocking insert-or-ignore of one entity, in its own transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DeviceEntity> objects) {
    // Blocking insert-or-ignore of a list, in one transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DeviceEntity obj) {
    // Blocking REPLACE insert of one entity, with the same delete-then-insert behaviour as
    // `insertOrUpdateSuspend`.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DeviceEntity> objects) {
    // Blocking REPLACE insert of a list in one transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DeviceEntity> objects) {
    // Blocking batch delete by serial number; all deletions commit together or not at all.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the DELETE once for each element; elements that match no row are skipped without an
      // error.
      deleteAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceEntity obj) {
    // Blocking full-row update of one entity. The result is the number of rows changed: 0 if the
    // serial number is not present.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The count comes from the adapter's statement and is returned only after the transaction
      // commits.
      int _total = updateAdapter.handle(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final DeviceEntity... objects) {
    // Varargs batch update. The returned total adds up the changed rows of all elements; for
    // example, three entities of which two exist give 2.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = updateAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DeviceEntity obj,
      final Continuation<? super Integer> $completion) {
    // Coroutine form of the single-entity update; the same 0-or-more row count is returned.
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _total = updateAdapter.handle(obj);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    // Empties the table inside a write transaction and returns the number of rows removed.
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // `executeUpdateDelete` returns the number of affected rows, which here equals the row
            // count before the delete.
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the shared statement to its owner even when the
          // delete throws, so the next caller can reuse it.
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSyncedSeqNo(final String deviceId, final int chargingSeqNo,
      final int usageSeqNo, final int intervalSeqNo, final int heartRateSeqNo,
      final Continuation<? super Unit> $completion) {
    // Writes all four synced counters of one device atomically. If no row has that serial number
    // the UPDATE changes nothing and the call still completes normally.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveSyncedSeqNoStatement.acquire();
        int _argIndex = 1;
        // Arguments are bound in the SET order of the shared SQL (charging, usage, interval, heart
        // rate), not in the `SeqNumbers` order, so swapping bind indexes here would store counters
        // under the wrong columns.
        _stmt.bindLong(_argIndex, chargingSeqNo);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, usageSeqNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, intervalSeqNo);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, heartRateSeqNo);
        _argIndex = 5;
        // The device key goes last, at index 5, matching the only placeholder in the WHERE clause.
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            // The affected-row count is discarded, so callers cannot tell whether the device
            // existed.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveSyncedSeqNoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLoggedChargingSeqNo(final String deviceId, final int number,
      final Continuation<? super Unit> $completion) {
    // Stores the logged charging counter for one device; binds the value at 1 and the key at 2
    // before opening the transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveLoggedChargingSeqNoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, number);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveLoggedChargingSeqNoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLoggedUsageSeqNo(final String deviceId, final int number,
      final Continuation<? super Unit> $completion) {
    // Same flow as `saveLoggedChargingSeqNo`, writing the usage column instead.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveLoggedUsageSeqNoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, number);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveLoggedUsageSeqNoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLoggedIntervalSeqNo(final String deviceId, final int number,
      final Continuation<? super Unit> $completion) {
    // Same flow as `saveLoggedChargingSeqNo`, writing the interval column instead.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveLoggedIntervalSeqNoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, number);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveLoggedIntervalSeqNoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLoggedHeartRateSeqNo(final String deviceId, final int number,
      final Continuation<? super Unit> $completion) {
    // Same flow as `saveLoggedChargingSeqNo`, writing the heart-rate column instead.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveLoggedHeartRateSeqNoStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, number);
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveLoggedHeartRateSeqNoStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSyncDate(final String deviceId, final Instant syncDate,
      final Continuation<? super Unit> $completion) {
    // Stores one device's last sync date through the shared converter; an unknown serial number
    // leaves the table unchanged.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = saveSyncDateStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        // If the converter returns null the column is set to SQL NULL. Reads that filter on
        // `last_sync_date IS NOT NULL` then leave this device out.
        _tmp = converters.instantToString(syncDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          saveSyncDateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setIsInitialAnalyticsSkipped(final String device, final boolean isSkipped,
      final Continuation<? super Unit> $completion) {
    // Sets the analytics-skipped flag of one device in its own transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setIsInitialAnalyticsSkippedStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Encoded the same way as the entity adapters: true becomes 1 and false becomes 0.
        _tmp = isSkipped ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, device);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          setIsInitialAnalyticsSkippedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setSyncDisabledForAllDevices(final Continuation<? super Unit> $completion) {
    // Clears the sync flag on every row; there is no per-device filter and nothing is bound.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setSyncDisabledForAllDevicesStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          setSyncDisabledForAllDevicesStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFittingTimeAndResetSyncedSeqNumbers(final String deviceId,
      final Instant fittingTime, final Continuation<? super Unit> $completion) {
    // Replaces a device's fitting time and resets its synced counters to -1 in one statement, so
    // both changes are committed together.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateFittingTimeAndResetSyncedSeqNumbersStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        // A null converter result binds NULL into `fitting_time`, which `getDeviceFittingTime`
        // then reads back through `stringToInstant`.
        _tmp = converters.instantToString(fittingTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, deviceId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateFittingTimeAndResetSyncedSeqNumbersStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    // Counts all device rows. This is a read, so it is executed with `inTransaction` false and can
    // be cancelled through the signal created below.
    final String _sql = "\n"
            + "            SELECT  COUNT(*)\n"
            + "            FROM    device\n"
            + "        ";
    // The query takes zero arguments. The pooled query is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Cancelling the calling coroutine triggers this signal, which cancels the running query.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // `COUNT(*)` always produces exactly one row. The 0 fallback only applies if the cursor
          // unexpectedly has none.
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

  @Override
  public Object getDevicesWithLastSyncDate(final Set<String> devices,
      final Continuation<? super List<DeviceSyncDateSelect>> $completion) {
    // Builds the SQL at call time because the number of placeholders depends on the size of the
    // set. For example, two serial numbers produce `in (?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT      serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        last_sync_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM        device");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE       serial_number in (");
    final int _inputSize = devices.size();
    // Writes one comma-separated `?` for each element of the set, so `_argCount` below matches the
    // number of bound values.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Rows with a NULL sync date are filtered out in SQL, so devices that have never synced are
    // simply absent from the result.
    _stringBuilder.append("            AND         last_sync_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments; every argument comes from the set.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the set elements at indexes 1 to n in iteration order. The order has no effect on an
    // IN test.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DeviceSyncDateSelect>>() {
      @Override
      public List<DeviceSyncDateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Preallocates the list to the number of returned rows; at most one entry per matching
          // device appears.
          final List<DeviceSyncDateSelect> _result = new ArrayList<DeviceSyncDateSelect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(0);
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            final Instant _tmpLastSyncDate;
            // The SQL already excludes NULL columns, so this check only fires when the converter
            // returns null for stored text. That throws `IllegalStateException` and fails the
            // whole read.
            _tmpLastSyncDate = converters.stringToInstant(_tmp);
            if (_tmpLastSyncDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            _result.add(new DeviceSyncDateSelect(_tmpSerialNumber, _tmpLastSyncDate));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  protected Flow<List<DeviceSyncDateSelect>> getDevicesWithLastSyncDateFlow(final Set<String> devices) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT      serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        last_sync_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM        device");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE       serial_number in (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND         last_sync_date IS NOT NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Returns a `Flow` that runs the query again whenever Room reports a change to the `device`
    // table. Each emission is a fresh list built by the same mapping as
    // `getDevicesWithLastSyncDate`.
    return CoroutinesRoom.createFlow(db, false, new String[] {"device"}, new Callable<List<DeviceSyncDateSelect>>() {
      @Override
      public List<DeviceSyncDateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<DeviceSyncDateSelect> _result = new ArrayList<DeviceSyncDateSelect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(0);
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            final Instant _tmpLastSyncDate;
            _tmpLastSyncDate = converters.stringToInstant(_tmp);
            if (_tmpLastSyncDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            _result.add(new DeviceSyncDateSelect(_tmpSerialNumber, _tmpLastSyncDate));
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query object must survive across re-runs of
          // the flow, so it is not released after each emission.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage-collected, because the
      // flow may call `call` again at any later time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLastSyncDateOfDevice(final String serialNumber,
      final Continuation<? super Instant> $completion) {
    // Reads the sync date of one device. There is no LIMIT, and only the first returned row is
    // used.
    final String _sql = "\n"
            + "            SELECT      last_sync_date\n"
            + "\n"
            + "            FROM        device\n"
            + "            WHERE       serial_number = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Instant>() {
      @Override
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Instant _result;
          // With no matching row the result is null. With a matching row the result is whatever
          // the converter yields, including for a NULL column, so callers cannot tell a missing
          // device from one that has never synced unless the converter distinguishes them.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = converters.stringToInstant(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSyncedSeqNumbers(final String serialNumber,
      final Continuation<? super SeqNumbers> $completion) {
    // Aliases the synced columns to the generic `*_seq_no` names. The mapping below reads by
    // position, so the SELECT order (usage, charging, interval, heart rate) must match the
    // `SeqNumbers` constructor order.
    final String _sql = "\n"
            + "            SELECT      synced_usage_seq_no         AS      usage_seq_no,\n"
            + "                        synced_charging_seq_no      AS      charging_seq_no,\n"
            + "                        synced_interval_seq_no      AS      interval_seq_no,\n"
            + "                        synced_heart_rate_seq_no    AS      heart_rate_seq_no\n"
            + "\n"
            + "            FROM        device\n"
            + "            WHERE       serial_number = ?\n"
            + "            LIMIT       1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SeqNumbers>() {
      @Override
      public SeqNumbers call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final SeqNumbers _result;
          if (_cursor.moveToFirst()) {
            final int _tmpUsageSeqNo;
            // Positions 0 to 3 follow the SELECT list. For example, stored synced values usage 5,
            // charging 2, interval 9, heart rate 1 become `SeqNumbers(5, 2, 9, 1)`.
            _tmpUsageSeqNo = _cursor.getInt(0);
            final int _tmpChargingSeqNo;
            _tmpChargingSeqNo = _cursor.getInt(1);
            final int _tmpIntervalSeqNo;
            _tmpIntervalSeqNo = _cursor.getInt(2);
            final int _tmpHeartRateSeqNo;
            _tmpHeartRateSeqNo = _cursor.getInt(3);
            _result = new SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo);
          } else {
            // No row for the serial number yields null rather than a `SeqNumbers` filled with
            // default values.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLoggedSeqNumbers(final String serialNumber,
      final Continuation<? super SeqNumbers> $completion) {
    final String _sql;
    // Same shape as `getSyncedSeqNumbers` but selects the logged columns, so the position-based
    // mapping below gives the logged counters in usage, charging, interval, heart rate order.
    _sql = "\n"
            + "            SELECT      logged_usage_seq_no         AS      usage_seq_no,\n"
            + "                        logged_charging_seq_no      AS      charging_seq_no,\n"
            + "                        logged_interval_seq_no      AS      interval_seq_no,\n"
            + "                        logged_heart_rate_seq_no    AS      heart_rate_seq_no\n"
            + "\n"
            + "            FROM        device\n"
            + "            WHERE       serial_number = ?\n"
            + "            LIMIT       1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SeqNumbers>() {
      @Override
      public SeqNumbers call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final SeqNumbers _result;
          if (_cursor.moveToFirst()) {
            final int _tmpUsageSeqNo;
            _tmpUsageSeqNo = _cursor.getInt(0);
            final int _tmpChargingSeqNo;
            _tmpChargingSeqNo = _cursor.getInt(1);
            final int _tmpIntervalSeqNo;
            _tmpIntervalSeqNo = _cursor.getInt(2);
            final int _tmpHeartRateSeqNo;
            _tmpHeartRateSeqNo = _cursor.getInt(3);
            _result = new SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSyncEnabledStates(final Set<String> devices,
      final Continuation<? super List<DeviceAndSyncEnabledStateSelect>> $completion) {
    // Returns one entry per requested device that exists in the table. Serial numbers that are not
    // in the table are left out, not reported as disabled.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT  serial_number,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    is_sync_enabled");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM    device");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE   serial_number IN (");
    final int _inputSize = devices.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DeviceAndSyncEnabledStateSelect>>() {
      @Override
      public List<DeviceAndSyncEnabledStateSelect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<DeviceAndSyncEnabledStateSelect> _result = new ArrayList<DeviceAndSyncEnabledStateSelect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(0);
            final boolean _tmpIsSyncEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            // Any non-zero stored value reads as enabled, matching the 1/0 encoding used by every
            // write.
            _tmpIsSyncEnabled = _tmp != 0;
            _result.add(new DeviceAndSyncEnabledStateSelect(_tmpSerialNumber, _tmpIsSyncEnabled));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceFittingTime(final String deviceId,
      final Continuation<? super Instant> $completion) {
    // Reads one device's fitting time, taking at most one row.
    final String _sql = "\n"
            + "            SELECT  fitting_time\n"
            + "            FROM    device\n"
            + "            WHERE   serial_number = ?\n"
            + "            LIMIT   1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Instant>() {
      @Override
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // Both a NULL column and a missing row can end in null here, the first through the
            // converter and the second through the branch below.
            _result = converters.stringToInstant(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllBySerialNumbers(final Set<String> serialNumbers,
      final Continuation<? super List<DeviceEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every column, so the mapping below looks up each column by name instead of relying
    // on position.
    _stringBuilder.append("SELECT * FROM device WHERE serial_number IN (");
    final int _inputSize = serialNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : serialNumbers) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DeviceEntity>>() {
      @Override
      public List<DeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // `getColumnIndexOrThrow` fails immediately if a column is missing from the result,
          // rather than reading wrong data from a shifted position.
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_date");
          final int _cursorIndexOfIsSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync_enabled");
          final int _cursorIndexOfFittingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fitting_time");
          final int _cursorIndexOfIsInitialAnalyticsSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "is_initial_analytics_logging_skipped");
          final int _cursorIndexOfUsageSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_usage_seq_no");
          final int _cursorIndexOfChargingSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_charging_seq_no");
          final int _cursorIndexOfIntervalSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_interval_seq_no");
          final int _cursorIndexOfHeartRateSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_heart_rate_seq_no");
          final int _cursorIndexOfUsageSeqNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_usage_seq_no");
          final int _cursorIndexOfChargingSeqNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_charging_seq_no");
          final int _cursorIndexOfIntervalSeqNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_interval_seq_no");
          final int _cursorIndexOfHeartRateSeqNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_heart_rate_seq_no");
          final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceEntity _item_1;
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final Instant _tmpLastSyncDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastSyncDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastSyncDate);
            }
            _tmpLastSyncDate = converters.stringToInstant(_tmp);
            final boolean _tmpIsSyncEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSyncEnabled);
            _tmpIsSyncEnabled = _tmp_1 != 0;
            final Instant _tmpFittingTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFittingTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFittingTime);
            }
            _tmpFittingTime = converters.stringToInstant(_tmp_2);
            final boolean _tmpIsInitialAnalyticsSkipped;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInitialAnalyticsSkipped);
            _tmpIsInitialAnalyticsSkipped = _tmp_3 != 0;
            final SeqNumbers _tmpSyncedSeqNumbers;
            final int _tmpUsageSeqNo;
            _tmpUsageSeqNo = _cursor.getInt(_cursorIndexOfUsageSeqNo);
            final int _tmpChargingSeqNo;
            _tmpChargingSeqNo = _cursor.getInt(_cursorIndexOfChargingSeqNo);
            final int _tmpIntervalSeqNo;
            _tmpIntervalSeqNo = _cursor.getInt(_cursorIndexOfIntervalSeqNo);
            final int _tmpHeartRateSeqNo;
            _tmpHeartRateSeqNo = _cursor.getInt(_cursorIndexOfHeartRateSeqNo);
            _tmpSyncedSeqNumbers = new SeqNumbers(_tmpUsageSeqNo,_tmpChargingSeqNo,_tmpIntervalSeqNo,_tmpHeartRateSeqNo);
            final SeqNumbers _tmpLoggedSeqNumbers;
            final int _tmpUsageSeqNo_1;
            _tmpUsageSeqNo_1 = _cursor.getInt(_cursorIndexOfUsageSeqNo_1);
            final int _tmpChargingSeqNo_1;
            _tmpChargingSeqNo_1 = _cursor.getInt(_cursorIndexOfChargingSeqNo_1);
            final int _tmpIntervalSeqNo_1;
            _tmpIntervalSeqNo_1 = _cursor.getInt(_cursorIndexOfIntervalSeqNo_1);
            final int _tmpHeartRateSeqNo_1;
            _tmpHeartRateSeqNo_1 = _cursor.getInt(_cursorIndexOfHeartRateSeqNo_1);
            _tmpLoggedSeqNumbers = new SeqNumbers(_tmpUsageSeqNo_1,_tmpChargingSeqNo_1,_tmpIntervalSeqNo_1,_tmpHeartRateSeqNo_1);
            // The constructor order is serial, synced, logged, last sync date, sync flag, fitting
            // time, analytics flag, which differs from the table's column order. Each argument
            // here therefore has to be matched by name, not position.
            _item_1 = new DeviceEntity(_tmpSerialNumber,_tmpSyncedSeqNumbers,_tmpLoggedSeqNumbers,_tmpLastSyncDate,_tmpIsSyncEnabled,_tmpFittingTime,_tmpIsInitialAnalyticsSkipped);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object setSyncEnabled(final Set<String> devices, final boolean isEnabled,
      final Continuation<? super Unit> $completion) {
    // Sets the sync flag on a set of devices. The statement is compiled on each call rather than
    // shared, because the number of IN placeholders changes with the size of the set.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            UPDATE  device");
        _stringBuilder.append("\n");
        _stringBuilder.append("            SET     is_sync_enabled = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE   serial_number IN (");
        final int _inputSize = devices.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // Compiled inside the callable, so the SQL is prepared on the database's transaction
        // context along with the write.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isEnabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The flag holds placeholder 1, so the serial numbers are bound from index 2. For example,
        // three devices use indexes 2, 3 and 4.
        _argIndex = 2;
        for (String _item : devices) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // The empty list means this DAO asks the database builder for no provided converter instances;
  // it creates its own `Converters` object instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
