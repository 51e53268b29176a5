package app.ixsaria.data.repositories.room.daos;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.ixsaria.data.models.debug.entries.UploadHealthDataInfoEntry;
import app.ixsaria.data.repositories.room.Converters;
import app.ixsaria.domain.models.debug.UploadHealthDataInfo;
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
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadHealthDataInfoDao_Impl implements UploadHealthDataInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UploadHealthDataInfoEntry> __insertionAdapterOfUploadHealthDataInfoEntry;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public UploadHealthDataInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadHealthDataInfoEntry = new EntityInsertionAdapter<UploadHealthDataInfoEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `debug_upload_health_data_info` (`id`,`type`,`date`,`numberOfItems`,`fileName`,`errorDescr`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UploadHealthDataInfoEntry entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = __converters.fromUploadHealthDataInfoEntryType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getUploadDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindLong(4, entity.getNumberOfItems());
        if (entity.getFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileName());
        }
        if (entity.getErrorDescr() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getErrorDescr());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM debug_upload_health_data_info";
        return _query;
      }
    };
  }

  @Override
  public Object save(final UploadHealthDataInfoEntry fileInfoEntry,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUploadHealthDataInfoEntry.insert(fileInfoEntry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<UploadHealthDataInfoEntry>> getAll() {
    final String _sql = "SELECT * FROM debug_upload_health_data_info ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"debug_upload_health_data_info"}, new Callable<List<UploadHealthDataInfoEntry>>() {
      @Override
      @NonNull
      public List<UploadHealthDataInfoEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfItems");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfErrorDescr = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDescr");
          final List<UploadHealthDataInfoEntry> _result = new ArrayList<UploadHealthDataInfoEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadHealthDataInfoEntry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final UploadHealthDataInfo.Type _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.toUploadHealthDataInfoEntryType(_tmp);
            final Date _tmpUploadDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUploadDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUploadDate);
            }
            _tmpUploadDate = __converters.fromTimestamp(_tmp_1);
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpErrorDescr;
            if (_cursor.isNull(_cursorIndexOfErrorDescr)) {
              _tmpErrorDescr = null;
            } else {
              _tmpErrorDescr = _cursor.getString(_cursorIndexOfErrorDescr);
            }
            _item = new UploadHealthDataInfoEntry(_tmpId,_tmpType,_tmpUploadDate,_tmpNumberOfItems,_tmpFileName,_tmpErrorDescr);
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
