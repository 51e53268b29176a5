/*
 * Stores and reads app state snapshots (a foreground flag, two Bluetooth flags and a location
 * permission) for connection analytics events to point at. Every method hands a Callable to
 * CoroutinesRoom, which runs it away from the caller and resumes the continuation with its result;
 * writes run inside a transaction. The insert binder and readEntity must follow the same table
 * layout, so a column change touches both.
 */
package com.galvemex.mobilesdk.common.internal.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity;
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps AnalyticsAppStateEntity rows of the analytics_app_state table to and from SQL. A row whose
 * id is 0 is inserted with a new id. Suspending methods go through CoroutinesRoom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsAppStateDao_Impl implements AnalyticsAppStateDao {
  private final RoomDatabase db;

  // Builds the insert statement once; bind position n takes the n-th column listed in its query.
  private final EntityInsertionAdapter<AnalyticsAppStateEntity> insertAdapter;

  // An app state is kept while a connection event refers to it; the other event tables hold no
  // app state reference.
  private final SharedSQLiteStatement deleteUnusedStatement;

  public AnalyticsAppStateDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<AnalyticsAppStateEntity>(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so the database assigns the id; a nonzero
        // id is inserted as given, and any constraint conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `analytics_app_state` (`id`,`isAppInForeground`,`isBluetoothTurnedOn`,`isBluetoothPermissionAllowed`,`locationServicePermission`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AnalyticsAppStateEntity entity) {
        statement.bindLong(1, entity.getId());
        // Booleans are stored as 1 or 0, and readEntity treats any nonzero value as true.
        statement.bindLong(2, entity.isAppInForeground() ? 1 : 0);
        statement.bindLong(3, entity.isBluetoothTurnedOn() ? 1 : 0);
        statement.bindLong(4, entity.isBluetoothPermissionAllowed() ? 1 : 0);
        // The permission is stored by constant name, so renaming a LocationServicePermission
        // constant makes valueOf throw for rows written before the rename.
        statement.bindString(5, entity.getLocationServicePermission().name());
      }
    };
    this.deleteUnusedStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes only rows that no analytics_connection_event row points at through appStateId.
        // For example, if events point at states 1 and 3, state 2 is deleted and states 1 and 3
        // stay.
        return "DELETE FROM analytics_app_state WHERE NOT EXISTS (SELECT 1 FROM analytics_connection_event WHERE analytics_app_state.`id` = analytics_connection_event.appStateId)";
      }
    };
  }

  @Override
  public Object insert(final AnalyticsAppStateEntity appState, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, the transaction ends without setTransactionSuccessful, so the row
        // is rolled back.
        db.beginTransaction();
        try {
          // This is the row id of the inserted row, which is the newly assigned one when id was 0.
          final Long result = insertAdapter.insertAndReturnId(appState);
          db.setTransactionSuccessful();
          return result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<AnalyticsAppStateEntity>> $completion) {
    // The pooled query may go back to the pool only after the cursor closes; the finally block
    // below does this even when reading throws.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM analytics_app_state", 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<AnalyticsAppStateEntity>>() {
      @Override
      public List<AnalyticsAppStateEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final List<AnalyticsAppStateEntity> result = new ArrayList<AnalyticsAppStateEntity>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readEntity(cursor));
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
  public Object deleteUnused(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is compiled once and reused. It is released in the outer finally,
        // so it goes back even when the transaction fails.
        final SupportSQLiteStatement statement = deleteUnusedStatement.acquire();
        try {
          db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteUnusedStatement.release(statement);
        }
      }
    }, $completion);
  }

  /**
   * Reads the app state columns of the cursor's current row; the columns are looked up by name,
   * so the row may come from a join.
   */
  static AnalyticsAppStateEntity readEntity(final Cursor cursor) {
    return new AnalyticsAppStateEntity(
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAppInForeground")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBluetoothTurnedOn")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isBluetoothPermissionAllowed")) != 0,
        LocationServicePermission.valueOf(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "locationServicePermission"))));
  }

  // Tells Room that no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
