/*
 * Stores pairing analytics events and reads them back at most a hundred at a time; each event
 * carries its status, its failure details and the device context ids paired before it. Insert
 * binds fields in COLUMNS order, and readEvent reads indices 0 to 9 in that order, so the list,
 * the binder and the reader change together. The earlier ids go through Converters in both
 * directions. Each method runs as a Callable through CoroutinesRoom, with writes in a transaction.
 */
package com.galvemex.mobilesdk.common.internal.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.mobilesdk.common.internal.data.Converters;
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity;
import com.galvemex.mobilesdk.services.connection.internal.EventStatus;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps PairingAnalyticsEventEntity rows of the analytics_pairing_event table to and from SQL. Dates are stored as epoch milliseconds, ids as text and the previously paired ids as a JSON list. Events older than a time are those that ended before it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PairingAnalyticsEventDao_Impl implements PairingAnalyticsEventDao {
  // Position n is bind parameter n and cursor index n - 1. For example, status is 5th, so it binds
  // at 5 and is read at 4.
  private static final String COLUMNS = "`id`,`deviceContextId`,`startDate`,`endDate`,`status`,`failureReason`,`failureReasonDescription`,`appPairingId`,`appSessionId`,`previouslyPairedDeviceContextIds`";

  private final RoomDatabase db;

  private final EntityInsertionAdapter<PairingAnalyticsEventEntity> insertAdapter;

  // One Converters instance writes the id list in bind and reads it back in readEvent.
  private final Converters converters = new Converters();

  public PairingAnalyticsEventDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<PairingAnalyticsEventEntity>(db) {
      @Override
      protected String createQuery() {
        // nullif maps a bound id of 0 to NULL so the database assigns the id; a constraint
        // conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `analytics_pairing_event` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PairingAnalyticsEventEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getDeviceContextId().toString());
        // Both dates become epoch milliseconds, which drops any finer fraction; deleteOlderThan
        // compares endDate in the same unit.
        statement.bindLong(3, entity.getStartDate().toEpochMilli());
        statement.bindLong(4, entity.getEndDate().toEpochMilli());
        // Status is stored by constant name, so renaming an EventStatus constant makes valueOf
        // throw on older rows.
        statement.bindString(5, entity.getStatus().name());
        bindNullableString(statement, 6, entity.getFailureReason());
        bindNullableString(statement, 7, entity.getFailureReasonDescription());
        statement.bindString(8, entity.getAppPairingId().toString());
        statement.bindString(9, entity.getAppSessionId().toString());
        // A null from fromUUIDList is stored as SQL NULL, and readEvent hands null back to
        // toUUIDList for such a row.
        bindNullableString(statement, 10, converters.fromUUIDList(entity.getPreviouslyPairedDeviceContextIds()));
      }
    };
  }

  // Binds SQL NULL for a null string, since bindString does not accept null.
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final PairingAnalyticsEventEntity[] event, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // All events in the array share one transaction, so a failure on any of them rolls back
          // all; ids come back in array order.
          final List<Long> result = insertAdapter.insertAndReturnIdsList(event);
          db.setTransactionSuccessful();
          return result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // The first 100 events by id.
  @Override
  public Object getAllEvents(final Continuation<? super List<PairingAnalyticsEventEntity>> $completion) {
    // Later events come back only once lower ids are deleted, since the limit always takes the
    // lowest ids.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM analytics_pairing_event ORDER BY `id` LIMIT 100", 0);
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<PairingAnalyticsEventEntity>>() {
      @Override
      public List<PairingAnalyticsEventEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final List<PairingAnalyticsEventEntity> result = new ArrayList<PairingAnalyticsEventEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readEvent(cursor));
          }
          return result;
        } finally {
          cursor.close();
          // The pooled query is released only after the cursor is closed, even when reading
          // throws.
          statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final Instant timestamp, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The comparison is strict. With a timestamp of 5000 ms, an event ending at 4999 ms is
        // deleted and one ending at 5000 ms stays. The number of deleted rows is returned.
        final SupportSQLiteStatement statement = db.compileStatement("DELETE FROM analytics_pairing_event WHERE endDate<?");
        statement.bindLong(1, timestamp.toEpochMilli());
        db.beginTransaction();
        try {
          final int result = statement.executeUpdateDelete();
          db.setTransactionSuccessful();
          return result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUnsafe(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder query = StringUtil.newStringBuilder();
        query.append("DELETE FROM analytics_pairing_event WHERE `id` IN (");
        // Adds one placeholder per id, so ids [2, 8, 8] give IN (?,?,?). The repeated 8 matches
        // the same row, and a null element fails when unboxed for bindLong.
        StringUtil.appendPlaceholders(query, ids.size());
        query.append(")");
        final SupportSQLiteStatement statement = db.compileStatement(query.toString());
        int index = 1;
        for (Long id : ids) {
          statement.bindLong(index++, id);
        }
        db.beginTransaction();
        try {
          statement.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads the columns in COLUMNS order.
  private PairingAnalyticsEventEntity readEvent(final Cursor cursor) {
    // Only the two failure texts and the id list column are checked with isNull. The UUID and
    // status columns were bound non-null, and a NULL there would fail to parse.
    return new PairingAnalyticsEventEntity(
        cursor.getLong(0),
        UUID.fromString(cursor.getString(1)),
        Instant.ofEpochMilli(cursor.getLong(2)),
        Instant.ofEpochMilli(cursor.getLong(3)),
        EventStatus.valueOf(cursor.getString(4)),
        cursor.isNull(5) ? null : cursor.getString(5),
        cursor.isNull(6) ? null : cursor.getString(6),
        UUID.fromString(cursor.getString(7)),
        UUID.fromString(cursor.getString(8)),
        converters.toUUIDList(cursor.isNull(9) ? null : cursor.getString(9)));
  }

  // Reports no type converter classes to Room; the id list goes through the class's own
  // Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
