package app.ixsaria.data.repositories.room.daos;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.ixsaria.data.models.debug.entries.LogEntriesSynchronizationHistoryEntry;
import app.ixsaria.data.repositories.room.Converters;
import app.ixsaria.domain.models.debug.LogEntryHistoryItemType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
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
public final class LogEntriesSdkSyncHistoryDao_Impl implements LogEntriesSdkSyncHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntriesSynchronizationHistoryEntry> __insertionAdapterOfLogEntriesSynchronizationHistoryEntry;

  private final Converters __converters = new Converters();

  public LogEntriesSdkSyncHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntriesSynchronizationHistoryEntry = new EntityInsertionAdapter<LogEntriesSynchronizationHistoryEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `logentries_synchronization_history` (`id`,`isSuccess`,`message`,`countOfSyncedFiles`,`fileName`,`fileShortContent`,`eventEpochMilliTime`,`logType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogEntriesSynchronizationHistoryEntry entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isSuccess() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        statement.bindLong(4, entity.getCountOfSyncedFiles());
        if (entity.getFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileName());
        }
        if (entity.getFileShortContent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileShortContent());
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getSyncDate());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final String _tmp_2 = __converters.fromLogEntryType(entity.getLogType());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
      }
    };
  }

  @Override
  public Object save(
      final LogEntriesSynchronizationHistoryEntry logEntriesSynchronizationHistoryEntry,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLogEntriesSynchronizationHistoryEntry.insertAndReturnId(logEntriesSynchronizationHistoryEntry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<LogEntriesSynchronizationHistoryEntry>> getHistoryOfSyncWithSdk() {
    final String _sql = "SELECT * FROM logentries_synchronization_history ORDER BY eventEpochMilliTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"logentries_synchronization_history"}, new Callable<List<LogEntriesSynchronizationHistoryEntry>>() {
      @Override
      @NonNull
      public List<LogEntriesSynchronizationHistoryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuccess");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCountOfSyncedFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "countOfSyncedFiles");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "fileShortContent");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEpochMilliTime");
          final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
          final List<LogEntriesSynchronizationHistoryEntry> _result = new ArrayList<LogEntriesSynchronizationHistoryEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogEntriesSynchronizationHistoryEntry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsSuccess;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSuccess);
            _tmpIsSuccess = _tmp != 0;
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final int _tmpCountOfSyncedFiles;
            _tmpCountOfSyncedFiles = _cursor.getInt(_cursorIndexOfCountOfSyncedFiles);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileShortContent;
            if (_cursor.isNull(_cursorIndexOfFileShortContent)) {
              _tmpFileShortContent = null;
            } else {
              _tmpFileShortContent = _cursor.getString(_cursorIndexOfFileShortContent);
            }
            final Date _tmpSyncDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            _tmpSyncDate = __converters.fromTimestamp(_tmp_1);
            final LogEntryHistoryItemType _tmpLogType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogType);
            }
            _tmpLogType = __converters.toLogEntryType(_tmp_2);
            _item = new LogEntriesSynchronizationHistoryEntry(_tmpId,_tmpIsSuccess,_tmpMessage,_tmpCountOfSyncedFiles,_tmpFileName,_tmpFileShortContent,_tmpSyncDate,_tmpLogType);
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

  @Override
  public void deleteByIds(final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM logentries_synchronization_history WHERE id in (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
