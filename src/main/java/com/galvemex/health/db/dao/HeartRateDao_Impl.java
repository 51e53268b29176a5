/*
 * Stores and reads heart-rate rows in the heart_rate table of a Room SQLite database. Writes turn
 * HeartRateEntity objects into bound statement parameters, and reads turn cursor rows back into
 * HeartRateSelect results that pair each entity with device details from device_variation. Inserts
 * go through one of three adapters that differ only in their conflict clause. Updates and deletes
 * use id-keyed adapters, and two reusable statements handle the bulk deletes. Each write wraps its
 * work in a transaction that commits only when setTransactionSuccessful is reached, so a thrown
 * exception rolls back everything the call did. Suspend variants hand the same work to
 * CoroutinesRoom, and blocking variants first check that they are not inside a suspending
 * transaction.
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
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.entity.HeartRateEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.select.HeartRateSelect;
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
 * Implements the abstract HeartRateDao against one RoomDatabase. The unchecked suppression covers
 * the anonymous generic adapters and Callables. Every field is final and set once in the
 * constructor, so one instance can be shared by all callers of that database.
 */
@SuppressWarnings("unchecked")
public final class HeartRateDao_Impl extends HeartRateDao {
  /**
   * Database that owns the connection, the transaction state and the pools from which statements
   * and queries are acquired; every adapter and shared statement below is built against this same
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert: a row whose key or unique value already exists makes the statement abort and
   * throw, and the caller's transaction then undoes the whole call.
   */
  private final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity;

  /**
   * Insert that skips conflicting rows instead of failing; a skipped row yields -1 as its returned
   * id, so callers can tell which inputs were dropped.
   */
  private final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity_1;

  /**
   * Insert that replaces: a conflicting row is deleted and the new one written in its place,
   * inside the same statement.
   */
  private final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity_2;

  /**
   * Deletes by primary key alone; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<HeartRateEntity> __deletionAdapterOfHeartRateEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<HeartRateEntity> __updateAdapterOfHeartRateEntity;

  /**
   * Compiled once on first use and then reused through acquire and release, so repeated calls do
   * not prepare the same SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that removes rows with no start time that are marked APPROXIMATE. Its WHERE
   * clause must stay identical to the count query in getNumberOfRecordsWithoutStartTime, or the
   * count no longer predicts what the delete removes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordsWithoutStartTime;

  /**
   * One converter instance shared by all binds and reads of Instant and Side values. It is built
   * here rather than supplied from outside, which is why getRequiredConverters returns an empty
   * list.
   */
  private final Converters __converters = new Converters();

  /**
   * Builds every adapter and shared statement up front. None of them touches the database yet;
   * each compiles its SQL from createQuery the first time it is acquired.
   */
  public HeartRateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Adapter for the plain insert. Its bind order is the template the other two insert adapters
    // and the update adapter copy.
    this.__insertionAdapterOfHeartRateEntity = new EntityInsertionAdapter<HeartRateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen columns in a fixed order, and bind must fill placeholders 1 to 13 in exactly
        // this order. nullif(?, 0) turns an id of 0 into NULL. For an integer primary key, SQLite
        // then picks the next rowid, so new entities can carry id 0 without colliding on it, while
        // any other id is written as given.
        return "INSERT OR ABORT INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HeartRateEntity entity) {
        // Position 1 feeds nullif, so 0 here means that a key should be assigned. For example, id
        // 0 is inserted as NULL and the returned rowid becomes the row's key, while id 42 is
        // stored as 42.
        statement.bindLong(1, entity.getId());
        // Boot cycle id, start time, duration, heart rate and quality factor fill positions 2 to 6
        // as integers; the entity's Java getters are widened to long for bindLong.
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        // bindString is used, so measurement mode is treated as a required text value in column 7.
        statement.bindString(7, entity.getMeasurementMode());
        // sequence_number is optional. A null Integer is bound as SQL NULL, because unboxing it
        // for bindLong would throw a NullPointerException.
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSequenceNumber());
        }
        // The entity's device variation id goes into device_id, the column the read queries join
        // against device_variation.id.
        statement.bindLong(9, entity.getDeviceVariationId());
        // Source is stored under its constant name; for example, EXTERNAL becomes the text
        // EXTERNAL. The read path maps it back with the matching stringToEnum helper.
        statement.bindString(10, __HeartRateDao_Impl_Source_enumToString(entity.getSource()));
        // The embedded reconstructed time is flattened into three columns, time_start, time_end
        // and time_accuracy, at positions 11 to 13.
        final ReconstructedTimeEntity _tmpReconstructedTimeEntity = entity.getReconstructedTimeEntity();
        final String _tmp = __converters.instantToString(_tmpReconstructedTimeEntity.getStart());
        // The converter may yield null, for example for a missing start. That is bound as SQL
        // NULL, which is what the IS NULL checks in the queries and bulk delete look for.
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        // End time gets the same null handling at bind time. However, every read in this class
        // throws IllegalStateException when time_end comes back NULL, so only entities with an end
        // time can be read back.
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTimeEntity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // Accuracy text is stored as given and later matched literally, for example against
        // 'APPROXIMATE' in the bulk delete and its count.
        statement.bindString(13, _tmpReconstructedTimeEntity.getAccuracy());
      }
    };
    // Adapter for insertOrIgnore; it binds exactly like the plain insert and differs only in its
    // conflict clause.
    this.__insertionAdapterOfHeartRateEntity_1 = new EntityInsertionAdapter<HeartRateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a key or uniqueness constraint
        // instead of raising an error, so a list insert keeps going past duplicates. The nullif id
        // handling is unchanged.
        return "INSERT OR IGNORE INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HeartRateEntity entity) {
        // Binding is identical to the plain insert adapter, position for position. A column change
        // must be made in all three insert adapters and in the update adapter together, or values
        // land in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, entity.getMeasurementMode());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSequenceNumber());
        }
        statement.bindLong(9, entity.getDeviceVariationId());
        statement.bindString(10, __HeartRateDao_Impl_Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTimeEntity = entity.getReconstructedTimeEntity();
        // The start instant is converted through the same shared Converters instance as in the
        // other adapters, so every write path stores the same text form.
        final String _tmp = __converters.instantToString(_tmpReconstructedTimeEntity.getStart());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTimeEntity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindString(13, _tmpReconstructedTimeEntity.getAccuracy());
      }
    };
    // Adapter for insertOrReplace and insertOrUpdateSuspend, again with the same binding.
    this.__insertionAdapterOfHeartRateEntity_2 = new EntityInsertionAdapter<HeartRateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: on a key or unique conflict, SQLite deletes the existing row and inserts
        // this one, so an entity carrying an existing id overwrites that row completely. Id 0
        // still passes through nullif and gets a newly assigned key.
        return "INSERT OR REPLACE INTO `heart_rate` (`id`,`boot_cycle_id`,`start_time`,`duration`,`heart_rate`,`quality_factor`,`measurement_mode`,`sequence_number`,`device_id`,`source`,`time_start`,`time_end`,`time_accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HeartRateEntity entity) {
        // Same thirteen-position binding as the other two insert adapters.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, entity.getMeasurementMode());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSequenceNumber());
        }
        statement.bindLong(9, entity.getDeviceVariationId());
        statement.bindString(10, __HeartRateDao_Impl_Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTimeEntity = entity.getReconstructedTimeEntity();
        final String _tmp = __converters.instantToString(_tmpReconstructedTimeEntity.getStart());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTimeEntity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindString(13, _tmpReconstructedTimeEntity.getAccuracy());
      }
    };
    // Delete adapter used by delete(List); it runs one statement per entity.
    this.__deletionAdapterOfHeartRateEntity = new EntityDeletionOrUpdateAdapter<HeartRateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the primary key is bound, so an entity whose id is 0 or absent from the table
        // deletes nothing rather than failing.
        return "DELETE FROM `heart_rate` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HeartRateEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter shared by the blocking and suspending update methods.
    this.__updateAdapterOfHeartRateEntity = new EntityDeletionOrUpdateAdapter<HeartRateEntity>(__db) {
      @Override
      protected String createQuery() {
        // All thirteen columns are set, followed by a fourteenth placeholder for the WHERE key. id
        // is set to the same value it is matched on, so the key itself never changes. OR ABORT
        // makes a constraint violation throw.
        return "UPDATE OR ABORT `heart_rate` SET `id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`heart_rate` = ?,`quality_factor` = ?,`measurement_mode` = ?,`sequence_number` = ?,`device_id` = ?,`source` = ?,`time_start` = ?,`time_end` = ?,`time_accuracy` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final HeartRateEntity entity) {
        // Positions 1 to 13 mirror the insert adapters exactly; position 14 is appended at the end
        // for the WHERE clause.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getBootCycleId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getDuration());
        statement.bindLong(5, entity.getHeartRate());
        statement.bindLong(6, entity.getQualityFactor());
        statement.bindString(7, entity.getMeasurementMode());
        if (entity.getSequenceNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSequenceNumber());
        }
        statement.bindLong(9, entity.getDeviceVariationId());
        statement.bindString(10, __HeartRateDao_Impl_Source_enumToString(entity.getSource()));
        final ReconstructedTimeEntity _tmpReconstructedTimeEntity = entity.getReconstructedTimeEntity();
        final String _tmp = __converters.instantToString(_tmpReconstructedTimeEntity.getStart());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = __converters.instantToString(_tmpReconstructedTimeEntity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        statement.bindString(13, _tmpReconstructedTimeEntity.getAccuracy());
        // Placeholder 14 is the WHERE key. Binding it from the same getId as position 1 keeps the
        // row in place. When no row has that id, the update changes 0 rows and reports 0.
        statement.bindLong(14, entity.getId());
      }
    };
    // Shared statement behind deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every heart_rate row is removed. The surrounding whitespace
        // comes from the formatted query text and does not change what SQLite executes.
        final String _query = "\n"
                + "            DELETE FROM heart_rate\n"
                + "        ";
        return _query;
      }
    };
    // Shared statement behind deleteRecordsWithoutStartTime.
    this.__preparedStmtOfDeleteRecordsWithoutStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: a NULL time_start with any accuracy other than the literal
        // APPROXIMATE is kept, and so is an APPROXIMATE row with a start time.
        final String _query = "\n"
                + "            DELETE\n"
                + "            FROM        heart_rate\n"
                + "            WHERE       time_start IS NULL\n"
                + "            AND         time_accuracy = 'APPROXIMATE'\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * CoroutinesRoom.execute with true runs the Callable on the database's transaction executor and
   * resumes the continuation with its result or exception. The whole list goes in one transaction,
   * so under OR ABORT a conflict on any element rolls back the elements already written.
   */
  @Override
  public Object insertSuspend(final List<? extends HeartRateEntity> objects,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Opening the transaction inside the Callable keeps it on the executor thread that also
        // commits or rolls it back.
        __db.beginTransaction();
        try {
          // Ids come back in input order, one per entity. For example, three new entities with id
          // 0 in a table whose highest rowid is 6 typically return [7, 8, 9].
          final List<Long> _result = __insertionAdapterOfHeartRateEntity.insertAndReturnIdsList(objects);
          // Marking success before returning is what makes endTransaction commit; any exception
          // skips this line, and the finally block rolls back instead.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both paths, closing the transaction opened above so the connection is not left
          // inside it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-entity form of the same insert. The Long result is the rowid of the new row, and a
   * conflict surfaces as an exception from the continuation.
   */
  @Override
  public Object insertSuspend(final HeartRateEntity obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHeartRateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns -1 instead of throwing when the row conflicts and is skipped, for example when
   * inserting an entity whose id is already present.
   */
  @Override
  public Object insertOrIgnoreSuspend(final HeartRateEntity obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHeartRateEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Each skipped element contributes -1 at its position in the returned list. For inputs [new,
   * duplicate, new], the result has the shape [n, -1, m], with the new rows' ids in order.
   */
  @Override
  public Object insertOrIgnoreSuspend(final List<? extends HeartRateEntity> objects,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfHeartRateEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspend form of insertOrReplace. The result is the rowid of the written row, which equals the
   * entity's own non-zero id when it replaced an existing row with that id.
   */
  @Override
  public Object insertOrUpdateSuspend(final HeartRateEntity obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHeartRateEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart of the single-entity insertSuspend; it must be called off the main
   * thread, as Room usually enforces.
   */
  @Override
  public long insert(final HeartRateEntity obj) {
    // Fails fast when the calling thread is running a suspending transaction, where starting a
    // blocking transaction on the same database is not supported.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict throws out of insertAndReturnId; the finally block rolls back before the
      // exception reaches the caller.
      final long _result = __insertionAdapterOfHeartRateEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking list insert; under OR ABORT it is all-or-nothing, so one conflicting element leaves
   * the table unchanged.
   */
  @Override
  public List<Long> insert(final List<? extends HeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHeartRateEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking single-row insertOrIgnore; a return of -1 means nothing was written.
   */
  @Override
  public long insertOrIgnore(final HeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHeartRateEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking list form; the result has one entry per input, holding -1 for every element that was
   * skipped.
   */
  @Override
  public List<Long> insertOrIgnore(final List<? extends HeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHeartRateEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The delete of a conflicting row and the insert of the new one both happen inside this
   * transaction, so they commit together or not at all.
   */
  @Override
  public long insertOrReplace(final HeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHeartRateEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Elements are written in list order. A later element sharing an id with an earlier one replaces
   * it within the same call, so only the last one remains.
   */
  @Override
  public List<Long> insertOrReplace(final List<? extends HeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHeartRateEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its id in one transaction. Entities with no matching row are passed
   * over without error, and no deleted count is reported.
   */
  @Override
  public void delete(final List<? extends HeartRateEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartRateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with the entity's id exists, and 0 otherwise.
   */
  @Override
  public int update(final HeartRateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfHeartRateEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form sums the changed-row counts; for example, three entities of which two exist
   * in the table return 2. An empty array commits an empty transaction and returns 0.
   */
  @Override
  public int update(final HeartRateEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfHeartRateEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend update on the transaction executor. Like the blocking form, it resumes with 0 rather
   * than failing when the id is absent.
   */
  @Override
  public Object updateSuspend(final HeartRateEntity obj, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfHeartRateEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every row and resumes with the number removed; for example, a table holding 250 rows
   * gives 250, and an empty table gives 0.
   */
  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction and released in the outer finally,
        // so it is returned for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows, which is boxed here into
            // the Integer result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Applies the same filter as getNumberOfRecordsWithoutStartTime but discards the deleted count,
   * resuming with Unit once the transaction commits.
   */
  @Override
  public Object deleteRecordsWithoutStartTime(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and released around the transaction, in the same way as in deleteAll.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordsWithoutStartTime.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRecordsWithoutStartTime.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Counts all heart_rate rows. The false flag runs the query outside a transaction on the query
   * executor, and the cancellation signal lets the running query stop if the coroutine is
   * cancelled.
   */
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final String _sql = "\n"
            + "            SELECT  COUNT(*)\n"
            + "            FROM    heart_rate\n"
            + "        ";
    // Pooled query object with no arguments. It must be released once when done, which the finally
    // block below does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always produces one row, but an empty cursor is still mapped
          // to 0 rather than failing.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool on both the normal path and
          // the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every heart-rate row joined with its device's serial number, side and phone-ear flag,
   * in ascending time_end order. INNER JOIN drops any heart_rate row whose device_id has no
   * device_variation row. Only three device columns are selected, so names such as id and source
   * resolve to heart_rate without a clash.
   */
  @Override
  public Object getHeartRateRecords(final Continuation<? super List<HeartRateSelect>> continuation) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                heart_rate\n"
            + "            INNER JOIN\n"
            + "                device_variation on heart_rate.device_id = device_variation.id\n"
            + "            ORDER BY\n"
            + "                heart_rate.time_end\n"
            + "            ASC\n"
            + "        ";
    // Fixed SQL with no placeholders, so nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs inside a transaction, so the row count used to size the list and the rows read
    // afterwards come from one consistent view of both tables.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<HeartRateSelect>>() {
      @Override
      public List<HeartRateSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per query. A missing column throws
            // IllegalArgumentException here rather than misreading values later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
            final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
            final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfStartTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfEndTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfAccuracyReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // The list is sized from the cursor's row count, so it does not grow while it is
            // filled.
            final List<HeartRateSelect> _result = new ArrayList<HeartRateSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HeartRateEntity _tmpHeartRateEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpStartTime;
              // start_time and the numeric columns after it are read with getInt, although the
              // binds write them with bindLong; the entity's constructor takes int for these
              // fields.
              _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpHeartRate;
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              final int _tmpQualityFactor;
              _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
              final String _tmpMeasurementMode;
              _tmpMeasurementMode = _cursor.getString(_cursorIndexOfMeasurementMode);
              final Integer _tmpSequenceNumber;
              // isNull is checked first, because reading a NULL column with getInt would give 0,
              // which could not be told apart from a real sequence number of 0.
              if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
              }
              final long _tmpDeviceVariationId;
              _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
              final Source _tmpSource;
              // The source text maps back to the Source enum. Any other text throws
              // IllegalArgumentException and fails the whole read, including rows already
              // collected.
              _tmpSource = __HeartRateDao_Impl_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
              final Instant _tmpReconstructedTimeEntityStart;
              final String _tmp;
              // A NULL time_start reaches the converter as null and becomes a null start instant
              // for records whose start is unknown.
              if (_cursor.isNull(_cursorIndexOfStartTimeReconstructedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityStart = __converters.stringToInstant(_tmp);
              final Instant _tmpReconstructedTimeEntityEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTimeReconstructedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityEnd = __converters.stringToInstant(_tmp_1);
              // The end instant is required. A time_end that is NULL, or that the converter turns
              // into null, stops the read with IllegalStateException.
              if (_tmpReconstructedTimeEntityEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpReconstructedTimeEntityAccuracy;
              _tmpReconstructedTimeEntityAccuracy = _cursor.getString(_cursorIndexOfAccuracyReconstructedTime);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpReconstructedTimeEntityStart,_tmpReconstructedTimeEntityEnd,_tmpReconstructedTimeEntityAccuracy);
              // The entity is rebuilt with the reconstructed time placed before the device id and
              // source, following the constructor's parameter order rather than the column order.
              _tmpHeartRateEntity = new HeartRateEntity(_tmpId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSequenceNumber,_tmpReconstructedTimeEntity,_tmpDeviceVariationId,_tmpSource);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSide);
              // The side column is decoded by the shared converter into a Side value.
              _tmpSide = __converters.stringToDeviceSide(_tmp_2);
              final boolean _tmpIsPhoneEar;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // is_phone_ear is stored as an integer, and any non-zero value reads as true; for
              // example, 1 gives true and 0 gives false.
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Each result pairs the rebuilt entity with the joined device details.
              _result.add(new HeartRateSelect(_tmpHeartRateEntity,_tmpDeviceInfoDTO));
            }
            // The read is committed like a write, so endTransaction finishes normally instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query are released before the transaction ends, on both
            // success and failure.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same join and ordering as the unfiltered variant, limited to devices whose serial number is in
   * the given list. The SQL is assembled on each call because the number of placeholders depends
   * on the list size.
   */
  @Override
  public Object getHeartRateRecords(final List<String> devices,
      final Continuation<? super List<HeartRateSelect>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on heart_rate.device_id = device_variation.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    // Calling size on a null list would throw NullPointerException before any SQL is built.
    final int _inputSize = devices.size();
    // Appends one comma-separated placeholder per serial; for example, three serials give IN
    // (?,?,?). An empty list gives IN (), which SQLite accepts and treats as matching nothing, so
    // the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because this query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Serials are bound in list order starting at position 1, so the nth serial fills the nth
    // placeholder in the IN list.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement is fully bound before the Callable is handed off, so only the query and row
    // mapping run on the executor.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<HeartRateSelect>>() {
      @Override
      public List<HeartRateSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
            final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
            final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfStartTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfEndTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfAccuracyReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final List<HeartRateSelect> _result = new ArrayList<HeartRateSelect>(_cursor.getCount());
            // Row mapping is the same as in the unfiltered query: each row becomes one
            // HeartRateSelect, and any undecodable source or missing end time aborts the whole
            // call.
            while (_cursor.moveToNext()) {
              final HeartRateEntity _tmpHeartRateEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpStartTime;
              _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpHeartRate;
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              final int _tmpQualityFactor;
              _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
              final String _tmpMeasurementMode;
              _tmpMeasurementMode = _cursor.getString(_cursorIndexOfMeasurementMode);
              final Integer _tmpSequenceNumber;
              if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
              }
              final long _tmpDeviceVariationId;
              _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
              final Source _tmpSource;
              _tmpSource = __HeartRateDao_Impl_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
              final Instant _tmpReconstructedTimeEntityStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTimeReconstructedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityStart = __converters.stringToInstant(_tmp);
              final Instant _tmpReconstructedTimeEntityEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTimeReconstructedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpReconstructedTimeEntityEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpReconstructedTimeEntityAccuracy;
              _tmpReconstructedTimeEntityAccuracy = _cursor.getString(_cursorIndexOfAccuracyReconstructedTime);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpReconstructedTimeEntityStart,_tmpReconstructedTimeEntityEnd,_tmpReconstructedTimeEntityAccuracy);
              _tmpHeartRateEntity = new HeartRateEntity(_tmpId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSequenceNumber,_tmpReconstructedTimeEntity,_tmpDeviceVariationId,_tmpSource);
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
              // The same non-zero rule for the phone-ear flag applies in every read in this class.
              _tmpIsPhoneEar = _tmp_3 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _result.add(new HeartRateSelect(_tmpHeartRateEntity,_tmpDeviceInfoDTO));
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
    }, continuation);
  }

  /**
   * Returns rows whose recorded interval overlaps the window from..till: the end must be after
   * from, and the start, when known, must be before till. With from 10:00 and till 11:00, a record
   * from 09:50 to 10:05 is included, one ending exactly at 10:00 is not, and one with no start
   * ending at 10:30 is included.
   */
  @Override
  public Object getHeartRateRecords(final Instant from, final Instant till,
      final Continuation<? super List<HeartRateSelect>> continuation) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                heart_rate\n"
            + "            INNER JOIN\n"
            + "                device_variation on heart_rate.device_id = device_variation.id\n"
            + "            WHERE\n"
            + "                heart_rate.time_end > ?\n"
            + "            AND\n"
            + "                (heart_rate.time_start IS NULL OR heart_rate.time_start < ?)\n"
            + "            ORDER BY\n"
            + "                heart_rate.time_end\n"
            + "            ASC\n"
            + "        ";
    // Two arguments: from at position 1 and till at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // Instants are compared as the text the converter produces, so the window follows that text's
    // ordering.
    _tmp = __converters.instantToString(from);
    // If from converts to null, it is bound as NULL. Because time_end > NULL is never true in SQL,
    // no rows are returned.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    // If till converts to null, only the start comparison fails. Rows whose time_start IS NULL
    // still match whenever their end is after from.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<HeartRateSelect>>() {
      @Override
      public List<HeartRateSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          // Executed inside the transaction opened above, with the cancellation signal created
          // before the Callable was handed off.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
            final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
            final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfStartTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfEndTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfAccuracyReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            // Mapping from here on repeats the other record queries, including the required
            // non-NULL end time.
            final List<HeartRateSelect> _result = new ArrayList<HeartRateSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HeartRateEntity _tmpHeartRateEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpStartTime;
              _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpHeartRate;
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              final int _tmpQualityFactor;
              _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
              final String _tmpMeasurementMode;
              _tmpMeasurementMode = _cursor.getString(_cursorIndexOfMeasurementMode);
              final Integer _tmpSequenceNumber;
              if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
              }
              final long _tmpDeviceVariationId;
              _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
              final Source _tmpSource;
              _tmpSource = __HeartRateDao_Impl_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
              final Instant _tmpReconstructedTimeEntityStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTimeReconstructedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityStart = __converters.stringToInstant(_tmp);
              final Instant _tmpReconstructedTimeEntityEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTimeReconstructedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpReconstructedTimeEntityEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpReconstructedTimeEntityAccuracy;
              _tmpReconstructedTimeEntityAccuracy = _cursor.getString(_cursorIndexOfAccuracyReconstructedTime);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpReconstructedTimeEntityStart,_tmpReconstructedTimeEntityEnd,_tmpReconstructedTimeEntityAccuracy);
              _tmpHeartRateEntity = new HeartRateEntity(_tmpId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSequenceNumber,_tmpReconstructedTimeEntity,_tmpDeviceVariationId,_tmpSource);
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
              _result.add(new HeartRateSelect(_tmpHeartRateEntity,_tmpDeviceInfoDTO));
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
    }, continuation);
  }

  /**
   * Combines the serial-number filter with the time-window overlap test. Placeholders run serials
   * first, then from, then till, following their order in the SQL text.
   */
  @Override
  public Object getHeartRateRecords(final Instant from, final Instant till,
      final List<String> devices, final Continuation<? super List<HeartRateSelect>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on heart_rate.device_id = device_variation.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    // The IN list comes first in the SQL, so its placeholders occupy positions 1 through the list
    // size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate.time_end > ");
    // Placeholder for from, written separately, because its position shifts with the number of
    // serials.
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    _stringBuilder.append("\n");
    _stringBuilder.append("                (heart_rate.time_start IS NULL OR heart_rate.time_start < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                heart_rate.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Total arguments are one per serial plus from and till; for example, 3 serials give 5.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // from goes immediately after the serials: position 4 for three serials, or position 1 for an
    // empty list.
    _argIndex = 1 + _inputSize;
    final String _tmp;
    _tmp = __converters.instantToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // till follows from: position 5 for three serials, or position 2 for an empty list. With an
    // empty list, the IN () clause still makes the result empty whatever the window is.
    _argIndex = 1 + _inputSize + 1;
    final String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<HeartRateSelect>>() {
      @Override
      public List<HeartRateSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows arrive already filtered by both device and window and sorted by time_end, so the
          // loop below only maps them.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
            final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
            final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfStartTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfEndTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfAccuracyReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final List<HeartRateSelect> _result = new ArrayList<HeartRateSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HeartRateEntity _tmpHeartRateEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpStartTime;
              _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpHeartRate;
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              final int _tmpQualityFactor;
              _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
              final String _tmpMeasurementMode;
              _tmpMeasurementMode = _cursor.getString(_cursorIndexOfMeasurementMode);
              final Integer _tmpSequenceNumber;
              if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
              }
              final long _tmpDeviceVariationId;
              _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
              final Source _tmpSource;
              _tmpSource = __HeartRateDao_Impl_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
              final Instant _tmpReconstructedTimeEntityStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTimeReconstructedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityStart = __converters.stringToInstant(_tmp);
              final Instant _tmpReconstructedTimeEntityEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTimeReconstructedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpReconstructedTimeEntityEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpReconstructedTimeEntityAccuracy;
              _tmpReconstructedTimeEntityAccuracy = _cursor.getString(_cursorIndexOfAccuracyReconstructedTime);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpReconstructedTimeEntityStart,_tmpReconstructedTimeEntityEnd,_tmpReconstructedTimeEntityAccuracy);
              _tmpHeartRateEntity = new HeartRateEntity(_tmpId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSequenceNumber,_tmpReconstructedTimeEntity,_tmpDeviceVariationId,_tmpSource);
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
              _result.add(new HeartRateSelect(_tmpHeartRateEntity,_tmpDeviceInfoDTO));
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
    }, continuation);
  }

  /**
   * Pages through the rows of one source in ascending id order, joined with device details. count
   * becomes the LIMIT and offset the OFFSET, bound in that order even though the method takes
   * offset first.
   */
  @Override
  public Object getHeartRateBySource(final Source source, final int offset, final int count,
      final Continuation<? super List<HeartRateSelect>> continuation) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                heart_rate\n"
            + "            INNER JOIN\n"
            + "                device_variation on heart_rate.device_id = device_variation.id\n"
            + "            WHERE\n"
            + "                heart_rate.source = ?\n"
            + "            ORDER BY\n"
            + "                heart_rate.id\n"
            + "            ASC\n"
            + "            LIMIT ?\n"
            + "            OFFSET ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Source is matched by its stored name, the same text the insert adapters bind.
    _statement.bindString(_argIndex, __HeartRateDao_Impl_Source_enumToString(source));
    _argIndex = 2;
    // LIMIT is placeholder 2. For example, offset 100 with count 50 returns the 101st through
    // 150th matching rows by id. SQLite treats a negative LIMIT as no limit, and a count of 0
    // returns an empty list.
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    // OFFSET is placeholder 3, and an offset past the last matching row yields an empty list.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Pages follow id order, so pages fetched with successive offsets line up only while no
    // matching rows are inserted or deleted between calls.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<HeartRateSelect>>() {
      @Override
      public List<HeartRateSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
            final int _cursorIndexOfQualityFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_factor");
            final int _cursorIndexOfMeasurementMode = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_mode");
            final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
            final int _cursorIndexOfDeviceVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfStartTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
            final int _cursorIndexOfEndTimeReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
            final int _cursorIndexOfAccuracyReconstructedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
            final List<HeartRateSelect> _result = new ArrayList<HeartRateSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final HeartRateEntity _tmpHeartRateEntity;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpBootCycleId;
              _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
              final int _tmpStartTime;
              _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpHeartRate;
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              final int _tmpQualityFactor;
              _tmpQualityFactor = _cursor.getInt(_cursorIndexOfQualityFactor);
              final String _tmpMeasurementMode;
              _tmpMeasurementMode = _cursor.getString(_cursorIndexOfMeasurementMode);
              final Integer _tmpSequenceNumber;
              if (_cursor.isNull(_cursorIndexOfSequenceNumber)) {
                _tmpSequenceNumber = null;
              } else {
                _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
              }
              final long _tmpDeviceVariationId;
              _tmpDeviceVariationId = _cursor.getLong(_cursorIndexOfDeviceVariationId);
              final Source _tmpSource;
              _tmpSource = __HeartRateDao_Impl_Source_stringToEnum(_cursor.getString(_cursorIndexOfSource));
              final Instant _tmpReconstructedTimeEntityStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTimeReconstructedTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityStart = __converters.stringToInstant(_tmp);
              final Instant _tmpReconstructedTimeEntityEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTimeReconstructedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTimeReconstructedTime);
              }
              _tmpReconstructedTimeEntityEnd = __converters.stringToInstant(_tmp_1);
              if (_tmpReconstructedTimeEntityEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmpReconstructedTimeEntityAccuracy;
              _tmpReconstructedTimeEntityAccuracy = _cursor.getString(_cursorIndexOfAccuracyReconstructedTime);
              final ReconstructedTimeEntity _tmpReconstructedTimeEntity;
              _tmpReconstructedTimeEntity = new ReconstructedTimeEntity(_tmpReconstructedTimeEntityStart,_tmpReconstructedTimeEntityEnd,_tmpReconstructedTimeEntityAccuracy);
              _tmpHeartRateEntity = new HeartRateEntity(_tmpId,_tmpBootCycleId,_tmpStartTime,_tmpDuration,_tmpHeartRate,_tmpQualityFactor,_tmpMeasurementMode,_tmpSequenceNumber,_tmpReconstructedTimeEntity,_tmpDeviceVariationId,_tmpSource);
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
              _result.add(new HeartRateSelect(_tmpHeartRateEntity,_tmpDeviceInfoDTO));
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
    }, continuation);
  }

  /**
   * Counts the rows that deleteRecordsWithoutStartTime would remove, using the same two-part
   * filter, and reads them outside a transaction on the query executor.
   */
  @Override
  public Object getNumberOfRecordsWithoutStartTime(final Continuation<? super Integer> continuation) {
    final String _sql = "\n"
            + "            SELECT      COUNT(*)\n"
            + "            FROM        heart_rate\n"
            + "            WHERE       time_start IS NULL\n"
            + "            AND         time_accuracy = 'APPROXIMATE'\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A count query returns one row; the fallback to 0 only guards against an empty cursor.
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
    }, continuation);
  }

  /**
   * Maps each Source constant to its name for storage. A constant with no case here reaches the
   * default branch and throws IllegalArgumentException, and a null value makes the enum switch
   * throw NullPointerException.
   */
  private String __HeartRateDao_Impl_Source_enumToString(final Source _value) {
    switch (_value) {
      case DEVICE: return "DEVICE";
      case EXTERNAL: return "EXTERNAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse mapping, case-sensitive: lowercase device does not match and throws
   * IllegalArgumentException. A NULL source column arrives here as null and makes the string
   * switch throw NullPointerException.
   */
  private Source __HeartRateDao_Impl_Source_stringToEnum(final String _value) {
    switch (_value) {
      case "DEVICE": return Source.DEVICE;
      case "EXTERNAL": return Source.EXTERNAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Empty because this class needs no converter instances registered with the database; it
   * constructs its own Converters in the field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
