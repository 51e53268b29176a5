package app.ixsaria.data.repositories.room.daos;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.ixsaria.data.models.PersistedWearingTimeGoal;
import app.ixsaria.data.repositories.room.Converters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class WearingTimeGoalsDao_Impl implements WearingTimeGoalsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersistedWearingTimeGoal> __insertionAdapterOfPersistedWearingTimeGoal;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBeforeDate;

  public WearingTimeGoalsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistedWearingTimeGoal = new EntityInsertionAdapter<PersistedWearingTimeGoal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `wearing_time_goals` (`id`,`hours`,`minutes`,`eventTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersistedWearingTimeGoal entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getHours() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getHours());
        }
        if (entity.getMinutes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMinutes());
        }
        final Long _tmp = __converters.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wearing_time_goals";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wearing_time_goals WHERE eventTime < ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final PersistedWearingTimeGoal persistedWearingTimeGoal,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPersistedWearingTimeGoal.insertAndReturnId(persistedWearingTimeGoal);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllBeforeDate(final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBeforeDate.acquire();
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllBeforeDate.release(_stmt);
    }
  }

  @Override
  public Flow<PersistedWearingTimeGoal> selectLatestGoalForDate(final Date date) {
    final String _sql = "SELECT * FROM wearing_time_goals WHERE eventTime <= ? ORDER BY eventTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wearing_time_goals"}, new Callable<PersistedWearingTimeGoal>() {
      @Override
      @Nullable
      public PersistedWearingTimeGoal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final PersistedWearingTimeGoal _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpHours;
            if (_cursor.isNull(_cursorIndexOfHours)) {
              _tmpHours = null;
            } else {
              _tmpHours = _cursor.getInt(_cursorIndexOfHours);
            }
            final Integer _tmpMinutes;
            if (_cursor.isNull(_cursorIndexOfMinutes)) {
              _tmpMinutes = null;
            } else {
              _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            }
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.fromTimestamp(_tmp_1);
            _result = new PersistedWearingTimeGoal(_tmpId,_tmpHours,_tmpMinutes,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PersistedWearingTimeGoal> selectLatestGoal() {
    final String _sql = "SELECT * FROM wearing_time_goals ORDER BY eventTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wearing_time_goals"}, new Callable<PersistedWearingTimeGoal>() {
      @Override
      @Nullable
      public PersistedWearingTimeGoal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final PersistedWearingTimeGoal _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpHours;
            if (_cursor.isNull(_cursorIndexOfHours)) {
              _tmpHours = null;
            } else {
              _tmpHours = _cursor.getInt(_cursorIndexOfHours);
            }
            final Integer _tmpMinutes;
            if (_cursor.isNull(_cursorIndexOfMinutes)) {
              _tmpMinutes = null;
            } else {
              _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.fromTimestamp(_tmp);
            _result = new PersistedWearingTimeGoal(_tmpId,_tmpHours,_tmpMinutes,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PersistedWearingTimeGoal>> getAllGoals() {
    final String _sql = "SELECT * FROM wearing_time_goals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wearing_time_goals"}, new Callable<List<PersistedWearingTimeGoal>>() {
      @Override
      @NonNull
      public List<PersistedWearingTimeGoal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final List<PersistedWearingTimeGoal> _result = new ArrayList<PersistedWearingTimeGoal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistedWearingTimeGoal _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpHours;
            if (_cursor.isNull(_cursorIndexOfHours)) {
              _tmpHours = null;
            } else {
              _tmpHours = _cursor.getInt(_cursorIndexOfHours);
            }
            final Integer _tmpMinutes;
            if (_cursor.isNull(_cursorIndexOfMinutes)) {
              _tmpMinutes = null;
            } else {
              _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.fromTimestamp(_tmp);
            _item = new PersistedWearingTimeGoal(_tmpId,_tmpHours,_tmpMinutes,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
