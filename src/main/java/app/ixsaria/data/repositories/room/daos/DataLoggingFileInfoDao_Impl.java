package app.ixsaria.data.repositories.room.daos;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.ixsaria.data.models.debug.entries.DataLoggingFileContentContextEntry;
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry;
import app.ixsaria.data.repositories.room.Converters;
import app.ixsaria.domain.models.debug.DataLoggingFileUploadStatus;
import java.lang.Class;
import java.lang.Exception;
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
public final class DataLoggingFileInfoDao_Impl implements DataLoggingFileInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataLoggingFileInfoEntry> __insertionAdapterOfDataLoggingFileInfoEntry;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public DataLoggingFileInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataLoggingFileInfoEntry = new EntityInsertionAdapter<DataLoggingFileInfoEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `data_logging_file_info` (`fileName`,`fileUploadStatus`,`uploadToBackendEpochMilliTime`,`errorMessage`,`id`,`hearingContextID`,`itemTypeName`,`itemCount`,`rawJsonLength`,`schema`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataLoggingFileInfoEntry entity) {
        if (entity.getFileName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFileName());
        }
        final String _tmp = __converters.fromDataLoggingFileUploadStatus(entity.getUploadStatus());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getLoggingDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getErrorMessage());
        }
        statement.bindLong(5, entity.getId());
        final DataLoggingFileContentContextEntry _tmpContentContext = entity.getContentContext();
        if (_tmpContentContext != null) {
          if (_tmpContentContext.getHearingContextID() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpContentContext.getHearingContextID());
          }
          if (_tmpContentContext.getItemTypeName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpContentContext.getItemTypeName());
          }
          statement.bindLong(8, _tmpContentContext.getItemCount());
          statement.bindLong(9, _tmpContentContext.getRawJsonLength());
          if (_tmpContentContext.getSchema() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpContentContext.getSchema());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
      }
    };
    this.__preparedStmtOfDeleteByFileName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM data_logging_file_info WHERE fileName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE data_logging_file_info SET fileUploadStatus = ?, errorMessage = ? WHERE fileName = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final DataLoggingFileInfoEntry fileInfoEntry,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDataLoggingFileInfoEntry.insertAndReturnId(fileInfoEntry);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void deleteByFileName(final String fileName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileName.acquire();
    int _argIndex = 1;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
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
      __preparedStmtOfDeleteByFileName.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final String fileName, final DataLoggingFileUploadStatus status,
      final String errorMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    final String _tmp = __converters.fromDataLoggingFileUploadStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (errorMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorMessage);
    }
    _argIndex = 3;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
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
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public Flow<List<DataLoggingFileInfoEntry>> getAll() {
    final String _sql = "SELECT * FROM data_logging_file_info ORDER BY uploadToBackendEpochMilliTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"data_logging_file_info"}, new Callable<List<DataLoggingFileInfoEntry>>() {
      @Override
      @NonNull
      public List<DataLoggingFileInfoEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadStatus");
          final int _cursorIndexOfLoggingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToBackendEpochMilliTime");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHearingContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "hearingContextID");
          final int _cursorIndexOfItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeName");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfRawJsonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJsonLength");
          final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
          final List<DataLoggingFileInfoEntry> _result = new ArrayList<DataLoggingFileInfoEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataLoggingFileInfoEntry _item;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final DataLoggingFileUploadStatus _tmpUploadStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadStatus);
            }
            _tmpUploadStatus = __converters.toDataLoggingFileUploadStatus(_tmp);
            final Date _tmpLoggingDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLoggingDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLoggingDate);
            }
            _tmpLoggingDate = __converters.fromTimestamp(_tmp_1);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final DataLoggingFileContentContextEntry _tmpContentContext;
            if (!(_cursor.isNull(_cursorIndexOfHearingContextID) && _cursor.isNull(_cursorIndexOfItemTypeName) && _cursor.isNull(_cursorIndexOfItemCount) && _cursor.isNull(_cursorIndexOfRawJsonLength) && _cursor.isNull(_cursorIndexOfSchema))) {
              final String _tmpHearingContextID;
              if (_cursor.isNull(_cursorIndexOfHearingContextID)) {
                _tmpHearingContextID = null;
              } else {
                _tmpHearingContextID = _cursor.getString(_cursorIndexOfHearingContextID);
              }
              final String _tmpItemTypeName;
              if (_cursor.isNull(_cursorIndexOfItemTypeName)) {
                _tmpItemTypeName = null;
              } else {
                _tmpItemTypeName = _cursor.getString(_cursorIndexOfItemTypeName);
              }
              final int _tmpItemCount;
              _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
              final int _tmpRawJsonLength;
              _tmpRawJsonLength = _cursor.getInt(_cursorIndexOfRawJsonLength);
              final String _tmpSchema;
              if (_cursor.isNull(_cursorIndexOfSchema)) {
                _tmpSchema = null;
              } else {
                _tmpSchema = _cursor.getString(_cursorIndexOfSchema);
              }
              _tmpContentContext = new DataLoggingFileContentContextEntry(_tmpHearingContextID,_tmpItemTypeName,_tmpItemCount,_tmpRawJsonLength,_tmpSchema);
            } else {
              _tmpContentContext = null;
            }
            _item = new DataLoggingFileInfoEntry(_tmpFileName,_tmpUploadStatus,_tmpContentContext,_tmpLoggingDate,_tmpErrorMessage,_tmpId);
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
  public int getCountOfFilesAfterDate(final Date date) {
    final String _sql = "SELECT COUNT(*) FROM data_logging_file_info WHERE uploadToBackendEpochMilliTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAllBefore(final Date beforeDate,
      final Continuation<? super List<DataLoggingFileInfoEntry>> arg1) {
    final String _sql = "SELECT * FROM data_logging_file_info WHERE uploadToBackendEpochMilliTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(beforeDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataLoggingFileInfoEntry>>() {
      @Override
      @NonNull
      public List<DataLoggingFileInfoEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadStatus");
          final int _cursorIndexOfLoggingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadToBackendEpochMilliTime");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHearingContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "hearingContextID");
          final int _cursorIndexOfItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeName");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfRawJsonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJsonLength");
          final int _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema");
          final List<DataLoggingFileInfoEntry> _result = new ArrayList<DataLoggingFileInfoEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataLoggingFileInfoEntry _item;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final DataLoggingFileUploadStatus _tmpUploadStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUploadStatus);
            }
            _tmpUploadStatus = __converters.toDataLoggingFileUploadStatus(_tmp_1);
            final Date _tmpLoggingDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLoggingDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLoggingDate);
            }
            _tmpLoggingDate = __converters.fromTimestamp(_tmp_2);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final DataLoggingFileContentContextEntry _tmpContentContext;
            if (!(_cursor.isNull(_cursorIndexOfHearingContextID) && _cursor.isNull(_cursorIndexOfItemTypeName) && _cursor.isNull(_cursorIndexOfItemCount) && _cursor.isNull(_cursorIndexOfRawJsonLength) && _cursor.isNull(_cursorIndexOfSchema))) {
              final String _tmpHearingContextID;
              if (_cursor.isNull(_cursorIndexOfHearingContextID)) {
                _tmpHearingContextID = null;
              } else {
                _tmpHearingContextID = _cursor.getString(_cursorIndexOfHearingContextID);
              }
              final String _tmpItemTypeName;
              if (_cursor.isNull(_cursorIndexOfItemTypeName)) {
                _tmpItemTypeName = null;
              } else {
                _tmpItemTypeName = _cursor.getString(_cursorIndexOfItemTypeName);
              }
              final int _tmpItemCount;
              _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
              final int _tmpRawJsonLength;
              _tmpRawJsonLength = _cursor.getInt(_cursorIndexOfRawJsonLength);
              final String _tmpSchema;
              if (_cursor.isNull(_cursorIndexOfSchema)) {
                _tmpSchema = null;
              } else {
                _tmpSchema = _cursor.getString(_cursorIndexOfSchema);
              }
              _tmpContentContext = new DataLoggingFileContentContextEntry(_tmpHearingContextID,_tmpItemTypeName,_tmpItemCount,_tmpRawJsonLength,_tmpSchema);
            } else {
              _tmpContentContext = null;
            }
            _item = new DataLoggingFileInfoEntry(_tmpFileName,_tmpUploadStatus,_tmpContentContext,_tmpLoggingDate,_tmpErrorMessage,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
