/*
 * Stores discovery analytics events and reads them back at most a hundred at a time. Insert binds
 * fields in COLUMNS order, and readEvent reads cursor indices 0 to 10 in that same order, so the
 * list, the binder and the reader must change together. The three device fields are nullable on
 * both write and read; type, both dates and the two app ids are bound non-null. Each method runs
 * as a Callable through CoroutinesRoom, with writes in a transaction.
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

import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity;
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps DiscoveryAnalyticsEventEntity rows of the analytics_discovery_event table to and from SQL. Dates are stored as epoch milliseconds and ids as text. Events older than a time are those that ended before it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoveryAnalyticsEventDao_Impl implements DiscoveryAnalyticsEventDao {
  // Position n in this list is bind parameter n and cursor index n - 1. For example, type is 5th,
  // so it binds at 5 and is read at 4.
  private static final String COLUMNS = "`id`,`deviceContextId`,`deviceBluetoothId`,`deviceBluetoothName`,`type`,`startDate`,`endDate`,`failureReason`,`failureReasonDescription`,`appPairingId`,`appSessionId`";

  private final RoomDatabase db;

  private final EntityInsertionAdapter<DiscoveryAnalyticsEventEntity> insertAdapter;

  public DiscoveryAnalyticsEventDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<DiscoveryAnalyticsEventEntity>(db) {
      @Override
      protected String createQuery() {
        // nullif maps a bound id of 0 to NULL so the database assigns the id; a constraint
        // conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `analytics_discovery_event` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DiscoveryAnalyticsEventEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null UUID is bound as NULL rather than as text, and readEvent turns a NULL column back
        // into null before any parsing.
        bindNullableString(statement, 2, entity.getDeviceContextId() == null ? null : entity.getDeviceContextId().toString());
        bindNullableString(statement, 3, entity.getDeviceBluetoothId() == null ? null : entity.getDeviceBluetoothId().toString());
        bindNullableString(statement, 4, entity.getDeviceBluetoothName());
        // The type is stored by constant name, so renaming a DiscoveryAnalyticsEvent.Type constant
        // makes valueOf throw on older rows.
        statement.bindString(5, entity.getType().name());
        // Instants are stored as epoch milliseconds, which drops any finer fraction.
        statement.bindLong(6, entity.getStartDate().toEpochMilli());
        statement.bindLong(7, entity.getEndDate().toEpochMilli());
        bindNullableString(statement, 8, entity.getFailureReason());
        bindNullableString(statement, 9, entity.getFailureReasonDescription());
        statement.bindString(10, entity.getAppPairingId().toString());
        statement.bindString(11, entity.getAppSessionId().toString());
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
  public Object insert(final DiscoveryAnalyticsEventEntity[] event, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // The whole batch shares one transaction, so one failed row rolls back every row; the
          // returned ids follow the array order.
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
  public Object getAllEvents(final Continuation<? super List<DiscoveryAnalyticsEventEntity>> $completion) {
    // No join is involved, so columns are read by position straight from COLUMNS.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM analytics_discovery_event ORDER BY `id` LIMIT 100", 0);
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<DiscoveryAnalyticsEventEntity>>() {
      @Override
      public List<DiscoveryAnalyticsEventEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final List<DiscoveryAnalyticsEventEntity> result = new ArrayList<DiscoveryAnalyticsEventEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readEvent(cursor));
          }
          return result;
        } finally {
          cursor.close();
          // The pooled query goes back to the pool only after the cursor is closed, even when
          // reading throws.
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
        final SupportSQLiteStatement statement = db.compileStatement("DELETE FROM analytics_discovery_event WHERE endDate<?");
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
        query.append("DELETE FROM analytics_discovery_event WHERE `id` IN (");
        // Adds one placeholder per id, so ids [4, 7] give IN (?,?) bound to 4 and 7; a null
        // element fails when unboxed for bindLong.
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
  private DiscoveryAnalyticsEventEntity readEvent(final Cursor cursor) {
    // Only the three device columns and the two failure texts are checked with isNull. The others
    // were bound non-null, and a NULL in the UUID or type columns would fail in UUID.fromString or
    // valueOf.
    return new DiscoveryAnalyticsEventEntity(
        cursor.getLong(0),
        cursor.isNull(1) ? null : UUID.fromString(cursor.getString(1)),
        cursor.isNull(2) ? null : UUID.fromString(cursor.getString(2)),
        cursor.isNull(3) ? null : cursor.getString(3),
        DiscoveryAnalyticsEvent.Type.valueOf(cursor.getString(4)),
        Instant.ofEpochMilli(cursor.getLong(5)),
        Instant.ofEpochMilli(cursor.getLong(6)),
        cursor.isNull(7) ? null : cursor.getString(7),
        cursor.isNull(8) ? null : cursor.getString(8),
        UUID.fromString(cursor.getString(9)),
        UUID.fromString(cursor.getString(10)));
  }

  // Reports no type converter classes to Room; every field here is converted inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
