/*
 * Stores connection analytics events and reads them back, either alone or joined to the app state
 * each one points at. Insert binds fields in EVENT_COLUMNS order, and readEvent reads cursor
 * indices 0 to 14 in that same order, so the column list, the binder and the reader must change
 * together. Every method runs its work as a Callable through CoroutinesRoom; inserts and deletes
 * do so inside a transaction. getAllEvents returns at most a hundred events, lowest ids first, and
 * deleteUnsafe removes events by id.
 */
package com.galvemex.mobilesdk.common.internal.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.mobilesdk.common.internal.data.Converters;
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity;
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity;
import com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect;
import com.galvemex.mobilesdk.services.connection.internal.EventOrigin;
import com.galvemex.mobilesdk.services.connection.internal.EventStatus;
import com.galvemex.mobilesdk.services.connection.internal.EventType;
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission;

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
 * Maps ConnectionAnalyticsEventEntity rows of the analytics_connection_event table to and from
 * SQL. Dates are stored as epoch milliseconds, ids as text, and the custom attributes as JSON.
 * Events older than a time are those that ended before it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectionAnalyticsEventDao_Impl implements ConnectionAnalyticsEventDao {
  // Position n in this list is bind parameter n on insert and cursor index n - 1 in readEvent. For
  // example, rssi is 11th, so it binds at 11 and is read at 10.
  private static final String EVENT_COLUMNS = "`id`,`deviceContextId`,`connectionId`,`type`,`origin`,`startDate`,`endDate`,`status`,`failureReason`,`failureReasonDescription`,`rssi`,`appStateId`,`appPairingId`,`appSessionId`,`customAttributes`";

  private final RoomDatabase db;

  private final EntityInsertionAdapter<ConnectionAnalyticsEventEntity> insertAdapter;

  // One Converters instance handles both directions of the customAttributes text: it writes in
  // bind and reads in readEvent.
  private final Converters converters = new Converters();

  public ConnectionAnalyticsEventDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<ConnectionAnalyticsEventEntity>(db) {
      @Override
      protected String createQuery() {
        // nullif maps a bound id of 0 to NULL so the database assigns the id; any constraint
        // conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `analytics_connection_event` (" + EVENT_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConnectionAnalyticsEventEntity entity) {
        statement.bindLong(1, entity.getId());
        // UUIDs are stored as their text form and parsed back with UUID.fromString, which throws
        // on text that is not a UUID.
        statement.bindString(2, entity.getDeviceContextId().toString());
        statement.bindString(3, entity.getConnectionId().toString());
        statement.bindString(4, entity.getType().name());
        statement.bindString(5, entity.getOrigin().name());
        // Instants become epoch milliseconds, so any finer fraction is dropped. deleteOlderThan
        // compares against these same millisecond values.
        statement.bindLong(6, entity.getStartDate().toEpochMilli());
        statement.bindLong(7, entity.getEndDate().toEpochMilli());
        statement.bindString(8, entity.getStatus().name());
        bindNullableString(statement, 9, entity.getFailureReason());
        bindNullableString(statement, 10, entity.getFailureReasonDescription());
        // rssi is the one nullable number: null becomes SQL NULL, and any other value is unboxed
        // and stored as a double.
        if (entity.getRssi() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRssi());
        }
        // getAllEvents uses an inner join, so an event whose appStateId has no matching
        // analytics_app_state row is left out of that result.
        statement.bindLong(12, entity.getAppStateId());
        statement.bindString(13, entity.getAppPairingId().toString());
        statement.bindString(14, entity.getAppSessionId().toString());
        // A null from the converter is stored as SQL NULL, and readEvent passes null back to
        // toCustomAttributes for such a row.
        bindNullableString(statement, 15, converters.fromCustomAttributes(entity.getCustomAttributes()));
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
  public Object insert(final ConnectionAnalyticsEventEntity[] event, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // All given events go in one transaction, so a failure on any of them rolls back the
          // whole batch; ids come back in array order.
          final List<Long> result = insertAdapter.insertAndReturnIdsList(event);
          db.setTransactionSuccessful();
          return result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // The app state columns are selected under their own names after the event's, so each
  // column is read by position.
  @Override
  public Object getAllEvents(final Continuation<? super List<ConnectionAnalyticsEventSelect>> $completion) {
    // Only the first 100 events by id are returned, so later events appear only once lower ids are
    // deleted. The app state columns follow at indices 15 to 19.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
        "SELECT e.`id`,e.`deviceContextId`,e.`connectionId`,e.`type`,e.`origin`,e.`startDate`,e.`endDate`,e.`status`,e.`failureReason`,e.`failureReasonDescription`,e.`rssi`,e.`appStateId`,e.`appPairingId`,e.`appSessionId`,e.`customAttributes`,"
            + "s.`id`,s.`isAppInForeground`,s.`isBluetoothTurnedOn`,s.`isBluetoothPermissionAllowed`,s.`locationServicePermission` "
            + "FROM analytics_connection_event AS e JOIN analytics_app_state AS s ON s.`id` = e.appStateId ORDER BY e.`id` LIMIT 100", 0);
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<ConnectionAnalyticsEventSelect>>() {
      @Override
      public List<ConnectionAnalyticsEventSelect> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final List<ConnectionAnalyticsEventSelect> result = new ArrayList<ConnectionAnalyticsEventSelect>(cursor.getCount());
          while (cursor.moveToNext()) {
            final AnalyticsAppStateEntity appState = new AnalyticsAppStateEntity(
                cursor.getLong(15),
                cursor.getInt(16) != 0,
                cursor.getInt(17) != 0,
                cursor.getInt(18) != 0,
                LocationServicePermission.valueOf(cursor.getString(19)));
            // readEvent reads only indices 0 to 14, so the trailing app state columns do not
            // affect it.
            result.add(new ConnectionAnalyticsEventSelect(appState, readEvent(cursor)));
          }
          return result;
        } finally {
          cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ConnectionAnalyticsEventEntity>> $completion) {
    // Unlike getAllEvents, this reads every event with no join, limit or order, so events without
    // a matching app state are included.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT " + EVENT_COLUMNS + " FROM analytics_connection_event", 0);
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<ConnectionAnalyticsEventEntity>>() {
      @Override
      public List<ConnectionAnalyticsEventEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final List<ConnectionAnalyticsEventEntity> result = new ArrayList<ConnectionAnalyticsEventEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readEvent(cursor));
          }
          return result;
        } finally {
          cursor.close();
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
        // deleted and one ending at 5000 ms is kept. The number of deleted rows is returned.
        final SupportSQLiteStatement statement = db.compileStatement("DELETE FROM analytics_connection_event WHERE endDate<?");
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
        query.append("DELETE FROM analytics_connection_event WHERE `id` IN (");
        // Adds one placeholder per id, so ids [3, 5, 9] give IN (?,?,?) bound to 3, 5 and 9.
        // Duplicate ids match the same row, and a null element fails when unboxed for bindLong.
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

  // Reads the 15 event columns at the start of the row, in EVENT_COLUMNS order.
  private ConnectionAnalyticsEventEntity readEvent(final Cursor cursor) {
    // Columns bound without a null check are read without one. The nullable ones are tested with
    // isNull first, so a NULL comes back as null rather than as an empty or zero value.
    return new ConnectionAnalyticsEventEntity(
        cursor.getLong(0),
        UUID.fromString(cursor.getString(1)),
        UUID.fromString(cursor.getString(2)),
        EventType.valueOf(cursor.getString(3)),
        EventOrigin.valueOf(cursor.getString(4)),
        Instant.ofEpochMilli(cursor.getLong(5)),
        Instant.ofEpochMilli(cursor.getLong(6)),
        EventStatus.valueOf(cursor.getString(7)),
        cursor.isNull(8) ? null : cursor.getString(8),
        cursor.isNull(9) ? null : cursor.getString(9),
        cursor.isNull(10) ? null : cursor.getDouble(10),
        cursor.getLong(11),
        UUID.fromString(cursor.getString(12)),
        UUID.fromString(cursor.getString(13)),
        converters.toCustomAttributes(cursor.isNull(14) ? null : cursor.getString(14)));
  }

  // Reports no type converter classes to Room; this DAO does its own conversions, using a
  // Converters instance for customAttributes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
