/*
 * Reads and writes rows of the ambient_time table through Room, implementing the abstract
 * AmbientTimeDao. Writes go through five adapters built once in the constructor, each holding one
 * SQL statement: three inserts that differ only in their conflict clause, a delete by id and an
 * update by id. Reads join ambient_time to log_interval and device_variation, plus streaming_time
 * or boot_cycle in some queries, and rebuild each flat row into nested objects using the shared
 * Converters instance for Instant and Side values. Suspending methods hand their work to
 * CoroutinesRoom.execute, while blocking ones first assert that no coroutine transaction is open.
 * Every method except getCount wraps its statement in begin, mark-successful and end.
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
import com.galvemex.health.db.dto.AmbientTimeDTO;
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.entity.AmbientTimeEntity;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.select.AmbientTimeBaseSelect;
import com.galvemex.health.db.select.AmbientTimeSelect;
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
 * Implements AmbientTimeDao against the single RoomDatabase given to the constructor; the warning
 * suppression covers the whole class, including the anonymous adapter subclasses and the callables
 * created inside each method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmbientTimeDao_Impl extends AmbientTimeDao {
  // Database that every adapter, query and transaction in this class runs against; the adapters
  // are bound to it at construction, so all of them share its transaction state with the query
  // methods.
  private final RoomDatabase __db;

  // Adapter behind insert, insertSuspend and their list forms: INSERT OR ABORT, so a row that
  // breaks a constraint such as a key conflict throws, and because setTransactionSuccessful is
  // then skipped the surrounding transaction does not commit.
  private final EntityInsertionAdapter<AmbientTimeEntity> __insertionAdapterOfAmbientTimeEntity;

  // Adapter behind insertOrIgnore and insertOrIgnoreSuspend: INSERT OR IGNORE, so a row that
  // breaks a constraint is skipped without an exception and its returned row id is -1 instead of a
  // real key.
  private final EntityInsertionAdapter<AmbientTimeEntity> __insertionAdapterOfAmbientTimeEntity_1;

  // Adapter behind insertOrReplace and insertOrUpdateSuspend: INSERT OR REPLACE, so on a conflict
  // SQLite deletes the existing row and inserts the new one, taking every column from the entity
  // passed in.
  private final EntityInsertionAdapter<AmbientTimeEntity> __insertionAdapterOfAmbientTimeEntity_2;

  // Adapter behind delete; it matches on id alone, so the other fields of the entities passed to
  // it are never read.
  private final EntityDeletionOrUpdateAdapter<AmbientTimeEntity> __deletionAdapterOfAmbientTimeEntity;

  // Adapter behind update and updateSuspend; it rewrites every column of the row whose id equals
  // the entity's id and reports how many rows changed.
  private final EntityDeletionOrUpdateAdapter<AmbientTimeEntity> __updateAdapterOfAmbientTimeEntity;

  // Holds the Instant-to-text, text-to-Instant and text-to-Side mappings used by the query
  // methods; the class creates this instance itself, and getRequiredConverters returns an empty
  // list.
  private final Converters __converters = new Converters();

  // Only builds the adapters; no SQL runs here, and each adapter's statement text is fixed by its
  // createQuery, so the order of columns there decides the bind indexes used in its bind method.
  public AmbientTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmbientTimeEntity = new EntityInsertionAdapter<AmbientTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 writes
        // NULL rather than 0 into id; any other id is written as given. The eleven column names
        // fix bind indexes 1 to 11 below.
        return "INSERT OR ABORT INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AmbientTimeEntity value) {
        // Each index matches the column at the same position in the INSERT list; adding or
        // reordering a column means changing the query text and every bind call together, or
        // values land in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getSpeechInQuiet());
        stmt.bindLong(4, value.getQuiet());
        stmt.bindLong(5, value.getSpeechInNoise());
        stmt.bindLong(6, value.getNoise());
        stmt.bindLong(7, value.getReverberantSpeech());
        stmt.bindLong(8, value.getInCar());
        stmt.bindLong(9, value.getMusic());
        stmt.bindLong(10, value.getInputLevel());
        final String _tmp;
        // source is written as the text returned by sourceToString, "DEVICE" or "EXTERNAL"; a null
        // source makes the switch there throw NullPointerException before anything is written, and
        // the transaction is left uncommitted.
        _tmp = AmbientTimeDao_Impl.this.sourceToString(value.getSource());
        stmt.bindString(11, _tmp);
      }
    };
    this.__insertionAdapterOfAmbientTimeEntity_1 = new EntityInsertionAdapter<AmbientTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and binding as the ABORT adapter, differing only in OR IGNORE; the
        // three insert adapters must keep identical column lists when the entity changes.
        return "INSERT OR IGNORE INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AmbientTimeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getSpeechInQuiet());
        stmt.bindLong(4, value.getQuiet());
        stmt.bindLong(5, value.getSpeechInNoise());
        stmt.bindLong(6, value.getNoise());
        stmt.bindLong(7, value.getReverberantSpeech());
        stmt.bindLong(8, value.getInCar());
        stmt.bindLong(9, value.getMusic());
        stmt.bindLong(10, value.getInputLevel());
        final String _tmp;
        _tmp = AmbientTimeDao_Impl.this.sourceToString(value.getSource());
        stmt.bindString(11, _tmp);
      }
    };
    this.__insertionAdapterOfAmbientTimeEntity_2 = new EntityInsertionAdapter<AmbientTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by removing the old row first, so the id
        // returned is that of the freshly inserted row; an entity with id 0 still binds NULL for
        // id through nullif.
        return "INSERT OR REPLACE INTO `ambient_time` (`id`,`interval_id`,`speech_in_quiet`,`quiet`,`speech_in_noise`,`noise`,`reverberant_speech`,`in_car`,`music`,`input_level`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AmbientTimeEntity value) {
        // Binding is identical to the other two insert adapters, so an entity inserted through any
        // of them stores the same values in the same columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getSpeechInQuiet());
        stmt.bindLong(4, value.getQuiet());
        stmt.bindLong(5, value.getSpeechInNoise());
        stmt.bindLong(6, value.getNoise());
        stmt.bindLong(7, value.getReverberantSpeech());
        stmt.bindLong(8, value.getInCar());
        stmt.bindLong(9, value.getMusic());
        stmt.bindLong(10, value.getInputLevel());
        final String _tmp;
        _tmp = AmbientTimeDao_Impl.this.sourceToString(value.getSource());
        stmt.bindString(11, _tmp);
      }
    };
    this.__deletionAdapterOfAmbientTimeEntity = new EntityDeletionOrUpdateAdapter<AmbientTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // A delete whose id is not in the table changes nothing and does not fail; the adapter
        // only counts affected rows.
        return "DELETE FROM `ambient_time` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AmbientTimeEntity value) {
        // Only the key is bound, so an entity read from the database with its real id is enough;
        // an entity whose id is still 0 deletes nothing unless a row with id 0 exists.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAmbientTimeEntity = new EntityDeletionOrUpdateAdapter<AmbientTimeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders: eleven for SET and a twelfth for the WHERE clause. OR ABORT makes
        // the update throw if the new values break a constraint, which keeps the calling method's
        // transaction from committing.
        return "UPDATE OR ABORT `ambient_time` SET `id` = ?,`interval_id` = ?,`speech_in_quiet` = ?,`quiet` = ?,`speech_in_noise` = ?,`noise` = ?,`reverberant_speech` = ?,`in_car` = ?,`music` = ?,`input_level` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AmbientTimeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntervalId());
        stmt.bindLong(3, value.getSpeechInQuiet());
        stmt.bindLong(4, value.getQuiet());
        stmt.bindLong(5, value.getSpeechInNoise());
        stmt.bindLong(6, value.getNoise());
        stmt.bindLong(7, value.getReverberantSpeech());
        stmt.bindLong(8, value.getInCar());
        stmt.bindLong(9, value.getMusic());
        stmt.bindLong(10, value.getInputLevel());
        final String _tmp;
        _tmp = AmbientTimeDao_Impl.this.sourceToString(value.getSource());
        // Same text conversion as the inserts, so an updated row stores source in the form the
        // queries compare against in getAmbientTimeBySource.
        stmt.bindString(11, _tmp);
        // Index 12 feeds WHERE id = ?; for an entity with id 5 both index 1 and index 12 hold 5,
        // so the matched row keeps id 5 and only its other columns change.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  // Inserts the whole list with the ABORT adapter inside one transaction run by CoroutinesRoom on
  // Room's transaction executor; a conflict on any element throws and nothing from this call is
  // committed, so the id list is returned only when every row went in, in input order.
  @Override
  public Object insertSuspend(final List<? extends AmbientTimeEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // beginTransaction, setTransactionSuccessful and endTransaction must keep this order:
        // endTransaction commits only when setTransactionSuccessful ran first, so an exception
        // from the adapter leaves the transaction to roll back.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfAmbientTimeEntity.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row form of the ABORT insert; the result is the row id of the new row, and a constraint
  // conflict surfaces as an exception from the suspending call.
  @Override
  public Object insertSuspend(final AmbientTimeEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id SQLite reports for the insert, boxed here because
          // the continuation expects a Long.
          Long _result = __insertionAdapterOfAmbientTimeEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row IGNORE insert: a conflict gives -1 instead of an exception, so callers must check
  // the value before treating it as a key.
  @Override
  public Object insertOrIgnoreSuspend(final AmbientTimeEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the IGNORE adapter, so the transaction commits even when the row was skipped.
          Long _result = __insertionAdapterOfAmbientTimeEntity_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each element is tried on its own and a skipped one does not stop the rest: input [a, b, c]
  // where b conflicts yields [id of a, -1, id of c], all committed in one transaction.
  @Override
  public Object insertOrIgnoreSuspend(final List<? extends AmbientTimeEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfAmbientTimeEntity_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Despite the name, this runs the REPLACE adapter, not the update adapter: a conflicting row is
  // removed and a new one inserted with all columns from obj, and the result is a row id rather
  // than a count of changed rows.
  @Override
  public Object insertOrUpdateSuspend(final AmbientTimeEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfAmbientTimeEntity_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking single-row ABORT insert on the caller's thread; the body matches insertSuspend but
  // without the coroutine executor.
  @Override
  public long insert(final AmbientTimeEntity obj) {
    // Room throws here if a coroutine transaction is already active, because a blocking
    // transaction must not be opened inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAmbientTimeEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list insert with the ABORT adapter; one conflicting element throws and none of the
  // list is committed.
  @Override
  public List<Long> insert(final List<? extends AmbientTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAmbientTimeEntity.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking IGNORE insert: returns -1 for a row skipped on conflict, otherwise the new row id.
  @Override
  public long insertOrIgnore(final AmbientTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAmbientTimeEntity_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking IGNORE list insert; the returned list has one entry per input element, with -1 where
  // that element was skipped.
  @Override
  public List<Long> insertOrIgnore(final List<? extends AmbientTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAmbientTimeEntity_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking REPLACE insert: a row conflicting on a unique constraint is deleted and the new one
  // inserted, both inside this transaction.
  @Override
  public long insertOrReplace(final AmbientTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAmbientTimeEntity_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking REPLACE list insert; later elements can replace rows written by earlier ones in the
  // same list if they conflict with them.
  @Override
  public List<Long> insertOrReplace(final List<? extends AmbientTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAmbientTimeEntity_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the listed entities by id in one transaction; the adapter's count of removed rows is
  // discarded, and an empty list still opens and commits a transaction that changes nothing.
  @Override
  public void delete(final List<? extends AmbientTimeEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the id-only DELETE once per element, reusing the one
      // statement.
      __deletionAdapterOfAmbientTimeEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with obj's id exists, 0 when none does; a
  // constraint failure throws instead.
  @Override
  public int update(final AmbientTimeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfAmbientTimeEntity.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update returning the total across all entities; for three entities where only two ids
  // exist in the table it returns 2.
  @Override
  public int update(final AmbientTimeEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-entity counts from the shared UPDATE statement, all within
      // this single transaction.
      int _total = __updateAdapterOfAmbientTimeEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single-entity update run in a transaction on Room's transaction executor; the count
  // is boxed into an Integer for the continuation.
  @Override
  public Object updateSuspend(final AmbientTimeEntity obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = __updateAdapterOfAmbientTimeEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts all ambient_time rows; the false argument runs the query without a transaction on
  // Room's query executor, unlike every other method here.
  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM ambient_time\n"
            + "        ";
    // acquire(_sql, 0) takes a pooled query object with no bind arguments; it is handed back by
    // release() in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst succeeds and the 0
          // branch is only a guard for an empty cursor.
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

  // Returns ambient rows for the given device serial numbers, each joined to its interval, device
  // variation and streaming total, sorted by interval end.
  @Override
  public Object getAmbientTime(final Set<String> devices,
      final Continuation<? super List<AmbientTimeSelect>> $completion) {
    // The SQL is assembled at call time because the IN list needs one placeholder per device,
    // which a fixed string cannot provide.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.speech_in_quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.speech_in_noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.reverberant_speech,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.in_car,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.music,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.input_level,");
    _stringBuilder.append("\n");
    // COALESCE gives 0 when the sum is NULL: a missing streaming_time row makes all seven columns
    // NULL, and in SQL a single NULL term makes the whole sum NULL. Example: 10+20+0+0+5+0+0 gives
    // 35, while an interval with no streaming row gives 0.
    _stringBuilder.append("                COALESCE(");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.media_streamer           +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_a2dp                  +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_hfp_phone             +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_hfp_voice_assistance  +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.roger_school             +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.roger_adult              +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.airstream_mic,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    0");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) AS streaming_duration,");
    _stringBuilder.append("\n");
    // log_interval.* supplies the column read back below as "id"; ambient_time.id and
    // device_variation.id are not selected, so "id" in the result is always the interval's id.
    _stringBuilder.append("                log_interval.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time");
    _stringBuilder.append("\n");
    // INNER JOIN drops ambient rows whose interval_id has no matching log_interval row.
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval on ambient_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    // LEFT OUTER JOIN keeps intervals that have no streaming_time row; their streaming total is
    // turned into 0 by the COALESCE above.
    _stringBuilder.append("            LEFT OUTER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    // INNER JOIN drops intervals whose device_id has no device_variation row, so such ambient data
    // is never returned here.
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number IN (");
    final int _inputSize = devices.size();
    // appendPlaceholders writes one comma-separated ? per element: for {"A","B"} the clause
    // becomes IN (?,?). An empty set gives IN (), which SQLite accepts and which matches no row,
    // so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY");
    _stringBuilder.append("\n");
    // Sorting compares time_end as stored, in the text form written by Converters.instantToString.
    _stringBuilder.append("                log_interval.time_end");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of ? marks in the text; here those are only the
    // device placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Set iteration order decides which serial goes to which placeholder, which does not matter
    // for IN because membership ignores order.
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument runs this read inside a transaction on Room's transaction executor, so the
    // joined tables are read as one consistent state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeSelect>>() {
      @Override
      public List<AmbientTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are resolved by name once before the loop; getColumnIndexOrThrow
            // throws if a name is absent, for example after renaming a column in a table or in the
            // select list.
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
            final int _cursorIndexOfStreamingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming_duration");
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
            // Sized from the cursor's row count; the list receives one AmbientTimeSelect per
            // joined row, in ascending time_end order.
            final List<AmbientTimeSelect> _result = new ArrayList<AmbientTimeSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeSelect _item_1;
              final int _tmpStreamingDuration;
              // streaming_duration is never NULL because of the COALESCE in the query.
              _tmpStreamingDuration = _cursor.getInt(_cursorIndexOfStreamingDuration);
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              // The eight ambient_time values are passed to AmbientTimeDTO in the same order as
              // they appear in the select list.
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              // seq_number is nullable and kept as a null Integer rather than 0, so callers can
              // tell a missing sequence number from a real 0.
              if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                _tmpSeqNumber = null;
              } else {
                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
              }
              final long _tmpDeviceId;
              _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
              final ReconstructedTimeEntity _tmpReconstructedTime;
              final Instant _tmpTimeStart;
              final String _tmp;
              // time_start may be NULL in the table; the null is passed on to the converter rather
              // than read with getString.
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              // A null time_start is handed to stringToInstant, and whatever it returns becomes
              // the interval's start, so ReconstructedTimeEntity must accept a null start.
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // time_end is required: if the converter gives null, from a NULL column or
              // otherwise, the loop throws IllegalStateException, the transaction ends unmarked
              // and the method returns no rows at all, so one bad row fails the whole read.
              final Instant _tmp_2 = __converters.stringToInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_2;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_3;
              // ReconstructedTimeEntity is nested inside LogIntervalEntity, rebuilding the
              // interval row from the flat columns that log_interval.* put in the result.
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSide);
              // The stored side text is mapped to a Side value by the shared converters, the same
              // way in every query of this class.
              _tmpSide = __converters.stringToDeviceSide(_tmp_4);
              final boolean _tmpIsPhoneEar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              // is_phone_ear is stored as an integer; any non-zero value counts as true, e.g. 1
              // gives true and 0 gives false.
              _tmpIsPhoneEar = _tmp_5 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Each result combines the device info, the interval, the ambient values and the
              // streaming total taken from the same joined row.
              _item_1 = new AmbientTimeSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO,_tmpStreamingDuration);
              _result.add(_item_1);
            }
            // Reached only after every row was mapped; an exception in the loop skips it, so the
            // transaction ends without being marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released even when mapping throws; the
            // release happens inside the callable, so the bound statement stays valid until the
            // query has run.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same joins, order and mapping as the device-filtered overload but with no WHERE clause, so
  // every ambient row whose interval and device variation exist is returned; with no variable
  // list, the SQL is a fixed string.
  @Override
  public Object getAmbientTime(final Continuation<? super List<AmbientTimeSelect>> $completion) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "                ambient_time.speech_in_quiet,\n"
            + "                ambient_time.quiet,\n"
            + "                ambient_time.speech_in_noise,\n"
            + "                ambient_time.noise,\n"
            + "                ambient_time.reverberant_speech,\n"
            + "                ambient_time.in_car,\n"
            + "                ambient_time.music,\n"
            + "                ambient_time.input_level,\n"
            + "                COALESCE(\n"
            + "                    streaming_time.media_streamer           +\n"
            + "                    streaming_time.bt_a2dp                  +\n"
            + "                    streaming_time.bt_hfp_phone             +\n"
            + "                    streaming_time.bt_hfp_voice_assistance  +\n"
            + "                    streaming_time.roger_school             +\n"
            + "                    streaming_time.roger_adult              +\n"
            + "                    streaming_time.airstream_mic,\n"
            + "                    0\n"
            + "                ) AS streaming_duration,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                ambient_time\n"
            + "            INNER JOIN\n"
            + "                log_interval on ambient_time.interval_id = log_interval.id\n"
            + "            LEFT OUTER JOIN\n"
            + "                streaming_time on streaming_time.interval_id = log_interval.id\n"
            + "            INNER JOIN\n"
            + "                device_variation on device_variation.id = log_interval.device_id\n"
            + "            ORDER BY\n"
            + "                log_interval.time_end\n"
            + "            ASC\n"
            + "        ";
    // No bind arguments, so the query needs no placeholder count beyond 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a transaction like the other joined reads, so all rows come from one consistent
    // state of the tables.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeSelect>>() {
      @Override
      public List<AmbientTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
            final int _cursorIndexOfStreamingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming_duration");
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
            final List<AmbientTimeSelect> _result = new ArrayList<AmbientTimeSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeSelect _item;
              final int _tmpStreamingDuration;
              _tmpStreamingDuration = _cursor.getInt(_cursorIndexOfStreamingDuration);
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              final Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_2 = __converters.stringToInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_2;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_3;
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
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
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // The result element is built from the same four parts as in the device-filtered
              // overload, so both return interchangeable lists.
              _item = new AmbientTimeSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO,_tmpStreamingDuration);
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

  // Returns ambient rows whose interval overlaps the window from till: its end must be after from,
  // and its start must be before till or missing.
  @Override
  public Object getAmbientTime(final Instant from, final Instant till,
      final Continuation<? super List<AmbientTimeSelect>> $completion) {
    // Overlap example with from 10:00 and till 11:00: an interval 09:30–10:15 is kept, 08:00–09:00
    // is dropped because its end is not after from, and one with no start ending at 10:30 is kept
    // by the IS NULL branch.
    final String _sql = "\n"
            + "            SELECT\n"
            + "                ambient_time.speech_in_quiet,\n"
            + "                ambient_time.quiet,\n"
            + "                ambient_time.speech_in_noise,\n"
            + "                ambient_time.noise,\n"
            + "                ambient_time.reverberant_speech,\n"
            + "                ambient_time.in_car,\n"
            + "                ambient_time.music,\n"
            + "                ambient_time.input_level,\n"
            + "                COALESCE(\n"
            + "                    streaming_time.media_streamer           +\n"
            + "                    streaming_time.bt_a2dp                  +\n"
            + "                    streaming_time.bt_hfp_phone             +\n"
            + "                    streaming_time.bt_hfp_voice_assistance  +\n"
            + "                    streaming_time.roger_school             +\n"
            + "                    streaming_time.roger_adult              +\n"
            + "                    streaming_time.airstream_mic,\n"
            + "                    0\n"
            + "                ) AS streaming_duration,\n"
            + "                log_interval.*,\n"
            + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
            + "            FROM\n"
            + "                ambient_time\n"
            + "            INNER JOIN\n"
            + "                log_interval on ambient_time.interval_id = log_interval.id\n"
            + "            LEFT OUTER JOIN\n"
            + "                streaming_time on streaming_time.interval_id = log_interval.id\n"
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
    // Two arguments: index 1 is the lower bound compared with time_end, index 2 the upper bound
    // compared with time_start.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    String _tmp;
    _tmp = __converters.instantToString(from);
    // When the converter yields null, NULL is bound; time_end > NULL is never true in SQL, so the
    // query then returns no rows at all.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    // With a NULL till, time_start < NULL is never true, so only intervals whose time_start IS
    // NULL pass that test.
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The bound statement is captured by the callable and released in its finally block after the
    // cursor is read.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeSelect>>() {
      @Override
      public List<AmbientTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
            final int _cursorIndexOfStreamingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming_duration");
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
            final List<AmbientTimeSelect> _result = new ArrayList<AmbientTimeSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeSelect _item;
              final int _tmpStreamingDuration;
              _tmpStreamingDuration = _cursor.getInt(_cursorIndexOfStreamingDuration);
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              final Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // Same required-end check as the other queries: a row whose time_end yields null
              // fails the whole call.
              final Instant _tmp_2 = __converters.stringToInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_2;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_3;
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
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
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              _item = new AmbientTimeSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO,_tmpStreamingDuration);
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

  // Combines the device filter and the time-window overlap: rows must belong to one of the serial
  // numbers and overlap (from, till).
  @Override
  public Object getAmbientTime(final Instant from, final Instant till, final Set<String> devices,
      final Continuation<? super List<AmbientTimeSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.speech_in_quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.speech_in_noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.reverberant_speech,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.in_car,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.music,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time.input_level,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                COALESCE(");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.media_streamer           +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_a2dp                  +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_hfp_phone             +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.bt_hfp_voice_assistance  +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.roger_school             +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.roger_adult              +");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    streaming_time.airstream_mic,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    0");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ) AS streaming_duration,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ambient_time");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                log_interval on ambient_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT OUTER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN");
    _stringBuilder.append("\n");
    _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE");
    _stringBuilder.append("\n");
    // An empty devices set gives in (), which matches nothing, so the time bounds then have no
    // effect and the result is empty.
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
    // Placeholders come in text order: n device serials, then from, then till. With two devices
    // the serials take indexes 1 and 2, from takes 3 and till takes 4, for a count of 4.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devices) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The index is reset explicitly to n+1, the same value the loop leaves, so the from bound
    // always follows the device list.
    _argIndex = 1 + _inputSize;
    String _tmp;
    _tmp = __converters.instantToString(from);
    // A null from binds NULL, and time_end > NULL then filters out every row.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // till goes in the last slot, n+2, matching the final ? inside the time_start test.
    _argIndex = 1 + _inputSize + 1;
    String _tmp_1;
    _tmp_1 = __converters.instantToString(till);
    // A null till binds NULL, leaving only intervals without a start time.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Executed as a transaction on Room's transaction executor, with the signal allowing
    // cancellation of the running query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeSelect>>() {
      @Override
      public List<AmbientTimeSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
            final int _cursorIndexOfStreamingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "streaming_duration");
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
            // One element per joined row that passed both filters, in ascending time_end order.
            final List<AmbientTimeSelect> _result = new ArrayList<AmbientTimeSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeSelect _item_1;
              final int _tmpStreamingDuration;
              _tmpStreamingDuration = _cursor.getInt(_cursorIndexOfStreamingDuration);
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              final Instant _tmpTimeStart;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_1);
              final Instant _tmpTimeEnd;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              // The temporary names shift by one in this overload, but the null check on the
              // converted time_end is the same.
              final Instant _tmp_3 = __converters.stringToInstant(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_3;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_4;
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_5);
              final boolean _tmpIsPhoneEar;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_6 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Built exactly as in the other AmbientTimeSelect queries, so results of all four
              // overloads can be mixed.
              _item_1 = new AmbientTimeSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO,_tmpStreamingDuration);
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

  // Returns the ambient rows of one boot cycle and one device serial, leaving out the listed
  // interval ids; there is no ORDER BY, so row order is whatever SQLite chooses.
  @Override
  public Object getAmbientTime(final long ofBootCycle, final String ofDevice,
      final List<Long> intervalsToIgnoreIds,
      final Continuation<? super List<AmbientTimeBaseSelect>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // No streaming_time join and no streaming total here, which is why the rows map to
    // AmbientTimeBaseSelect rather than AmbientTimeSelect.
    _stringBuilder.append("            SELECT      ambient_time.speech_in_quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.quiet,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.speech_in_noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.noise,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.reverberant_speech,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.in_car,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.music,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ambient_time.input_level,");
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
    _stringBuilder.append("            INNER JOIN  ambient_time ON ambient_time.interval_id = log_interval.id");
    _stringBuilder.append("\n");
    // boot_cycle is joined only as a filter: an interval whose boot_cycle_id has no boot_cycle row
    // drops out, and none of its columns are selected.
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
    // An empty ignore list gives NOT IN (), which is true for every row, so nothing is excluded.
    _stringBuilder.append("            AND         log_interval.id NOT IN (");
    final int _inputSize = intervalsToIgnoreIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments before the list: for ignored ids [7, 9] the boot cycle takes index 1,
    // the serial index 2, and 7 and 9 indexes 3 and 4, for a count of 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ofBootCycle);
    _argIndex = 2;
    // The serial number is matched exactly with =, not through an IN list, so this method covers
    // one device per call.
    _statement.bindString(_argIndex, ofDevice);
    _argIndex = 3;
    // The ignored ids start at index 3, right after the two fixed arguments, in list order.
    for (Long _item : intervalsToIgnoreIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Run as a transaction like the other joined reads.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeBaseSelect>>() {
      @Override
      public List<AmbientTimeBaseSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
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
            final List<AmbientTimeBaseSelect> _result = new ArrayList<AmbientTimeBaseSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeBaseSelect _item_1;
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              final Instant _tmpTimeStart;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp);
              final Instant _tmpTimeEnd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_2 = __converters.stringToInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_2;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_3;
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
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
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // The base result holds device info, interval and ambient values only.
              _item_1 = new AmbientTimeBaseSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO);
              _result.add(_item_1);
            }
            // Marked successful only after all rows mapped; a row with an unusable time_end leaves
            // it unmarked and throws.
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

  // Returns one page of ambient rows with the given source whose interval has a sequence number,
  // ordered by ambient_time.id.
  @Override
  public Object getAmbientTimeBySource(final Source source, final int offset, final int count,
      final Continuation<? super List<AmbientTimeBaseSelect>> $completion) {
    // seq_number IS NOT NULL keeps only intervals that have a sequence number; ordering by
    // ambient_time.id gives a fixed order for paging with LIMIT and OFFSET.
    final String _sql = "\n"
            + "            SELECT      ambient_time.speech_in_quiet,\n"
            + "                        ambient_time.quiet,\n"
            + "                        ambient_time.speech_in_noise,\n"
            + "                        ambient_time.noise,\n"
            + "                        ambient_time.reverberant_speech,\n"
            + "                        ambient_time.in_car,\n"
            + "                        ambient_time.music,\n"
            + "                        ambient_time.input_level,\n"
            + "                        log_interval.*,\n"
            + "                        device_variation.serial_number,\n"
            + "                        device_variation.side,\n"
            + "                        device_variation.is_phone_ear\n"
            + "            FROM        log_interval\n"
            + "            INNER JOIN  ambient_time ON ambient_time.interval_id = log_interval.id\n"
            + "            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id\n"
            + "            WHERE       log_interval.seq_number IS NOT NULL\n"
            + "            AND         ambient_time.source = ?\n"
            + "            ORDER BY    ambient_time.id\n"
            + "            ASC\n"
            + "            LIMIT       ?\n"
            + "            OFFSET      ?\n"
            + "        ";
    // Three arguments in SQL order: source, LIMIT, OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    // Uses the same text form the insert adapters write, so the comparison with
    // ambient_time.source matches stored rows; a null source throws here before any query runs.
    _tmp = sourceToString(source);
    _statement.bindString(_argIndex, _tmp);
    _argIndex = 2;
    // LIMIT is bound to count although count is the last parameter of the method, and OFFSET to
    // offset: with offset 100 and count 50 the call returns rows 101 to 150 by ambient_time.id.
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    // OFFSET skips that many rows of the ordered result before the page starts; an offset past the
    // end gives an empty list.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query runs as a transaction on Room's transaction executor, with the signal allowing
    // cancellation.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AmbientTimeBaseSelect>>() {
      @Override
      public List<AmbientTimeBaseSelect> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSpeechInQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_quiet");
            final int _cursorIndexOfQuiet = CursorUtil.getColumnIndexOrThrow(_cursor, "quiet");
            final int _cursorIndexOfSpeechInNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_in_noise");
            final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
            final int _cursorIndexOfReverberantSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "reverberant_speech");
            final int _cursorIndexOfInCar = CursorUtil.getColumnIndexOrThrow(_cursor, "in_car");
            final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
            final int _cursorIndexOfInputLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "input_level");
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
            final List<AmbientTimeBaseSelect> _result = new ArrayList<AmbientTimeBaseSelect>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AmbientTimeBaseSelect _item;
              final AmbientTimeDTO _tmpAmbientTimeDTO;
              final int _tmpSpeechInQuiet;
              _tmpSpeechInQuiet = _cursor.getInt(_cursorIndexOfSpeechInQuiet);
              final int _tmpQuiet;
              _tmpQuiet = _cursor.getInt(_cursorIndexOfQuiet);
              final int _tmpSpeechInNoise;
              _tmpSpeechInNoise = _cursor.getInt(_cursorIndexOfSpeechInNoise);
              final int _tmpNoise;
              _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
              final int _tmpReverberantSpeech;
              _tmpReverberantSpeech = _cursor.getInt(_cursorIndexOfReverberantSpeech);
              final int _tmpInCar;
              _tmpInCar = _cursor.getInt(_cursorIndexOfInCar);
              final int _tmpMusic;
              _tmpMusic = _cursor.getInt(_cursorIndexOfMusic);
              final int _tmpInputLevel;
              _tmpInputLevel = _cursor.getInt(_cursorIndexOfInputLevel);
              _tmpAmbientTimeDTO = new AmbientTimeDTO(_tmpSpeechInQuiet,_tmpQuiet,_tmpSpeechInNoise,_tmpNoise,_tmpReverberantSpeech,_tmpInCar,_tmpMusic,_tmpInputLevel);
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
              final Instant _tmpTimeStart;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTimeStart);
              }
              _tmpTimeStart = __converters.stringToInstant(_tmp_1);
              final Instant _tmpTimeEnd;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTimeEnd);
              }
              final Instant _tmp_3 = __converters.stringToInstant(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpTimeEnd = _tmp_3;
              }
              final String _tmpTimeAccuracy;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeAccuracy);
              _tmpTimeAccuracy = _tmp_4;
              _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
              _tmpLogIntervalEntity = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
              final DeviceInfoDTO _tmpDeviceInfoDTO;
              final String _tmpSerialNumber;
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
              final Side _tmpSide;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfSide);
              _tmpSide = __converters.stringToDeviceSide(_tmp_5);
              final boolean _tmpIsPhoneEar;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
              _tmpIsPhoneEar = _tmp_6 != 0;
              _tmpDeviceInfoDTO = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
              // Same base mapping as the boot-cycle query, so both return the same element type.
              _item = new AmbientTimeBaseSelect(_tmpDeviceInfoDTO,_tmpLogIntervalEntity,_tmpAmbientTimeDTO);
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

  // Deletes every ambient_time row whose interval_id is in the list, in one transaction; an empty
  // list gives IN (), which deletes nothing.
  @Override
  public Object deleteByIntervalIds(final List<Long> intervalIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike the queries above, the SQL is built and compiled inside the callable, so that
        // work happens on Room's transaction executor rather than on the calling thread.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM    ambient_time");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE   interval_id IN (");
        final int _inputSize = intervalIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled for each call because the placeholder count depends on the
        // list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The ids are bound in list order to indexes 1..n; a duplicate id only repeats a value in
        // the IN list and deletes nothing extra.
        for (Long _item : intervalIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; the method always completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class uses no converters that must be supplied from
  // outside; it builds its own Converters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a Source to the text stored in the source column; used by all the insert and update
  // adapters and by getAmbientTimeBySource, so they always write and compare the same form.
  private String sourceToString(final Source __value) {
    // Switching on a null enum throws NullPointerException, so a null source fails before any SQL
    // runs.
    switch (__value) {
      case DEVICE:  return "DEVICE";
      case EXTERNAL:  return "EXTERNAL";
      default:
      // Reached only for a Source constant without its own case above; it throws instead of
      // storing an unknown text.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + __value);
    }
  }
}
