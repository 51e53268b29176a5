package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galvemex.health.db.entity.SchemaConsentState;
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
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchemaConsentStateDao_Impl extends SchemaConsentStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SchemaConsentState> __insertionAdapterOfSchemaConsentState;

  private final EntityInsertionAdapter<SchemaConsentState> __insertionAdapterOfSchemaConsentState_1;

  private final EntityInsertionAdapter<SchemaConsentState> __insertionAdapterOfSchemaConsentState_2;

  private final EntityDeletionOrUpdateAdapter<SchemaConsentState> __deletionAdapterOfSchemaConsentState;

  private final EntityDeletionOrUpdateAdapter<SchemaConsentState> __updateAdapterOfSchemaConsentState;

  public SchemaConsentStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchemaConsentState = new EntityInsertionAdapter<SchemaConsentState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SchemaConsentState entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        if (entity.getSchemaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSchemaId());
        }
        statement.bindLong(4, entity.getSequenceNumber());
        final int _tmp = entity.isConsented() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getShouldBumpSequenceNumber() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    this.__insertionAdapterOfSchemaConsentState_1 = new EntityInsertionAdapter<SchemaConsentState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SchemaConsentState entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        if (entity.getSchemaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSchemaId());
        }
        statement.bindLong(4, entity.getSequenceNumber());
        final int _tmp = entity.isConsented() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getShouldBumpSequenceNumber() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    this.__insertionAdapterOfSchemaConsentState_2 = new EntityInsertionAdapter<SchemaConsentState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `schema_consent_state` (`id`,`device_serial_number`,`schema_id`,`sequence_number`,`is_consented`,`should_bump_sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SchemaConsentState entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        if (entity.getSchemaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSchemaId());
        }
        statement.bindLong(4, entity.getSequenceNumber());
        final int _tmp = entity.isConsented() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getShouldBumpSequenceNumber() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfSchemaConsentState = new EntityDeletionOrUpdateAdapter<SchemaConsentState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `schema_consent_state` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SchemaConsentState entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSchemaConsentState = new EntityDeletionOrUpdateAdapter<SchemaConsentState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `schema_consent_state` SET `id` = ?,`device_serial_number` = ?,`schema_id` = ?,`sequence_number` = ?,`is_consented` = ?,`should_bump_sequence_number` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SchemaConsentState entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceSerialNumber());
        }
        if (entity.getSchemaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSchemaId());
        }
        statement.bindLong(4, entity.getSequenceNumber());
        final int _tmp = entity.isConsented() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getShouldBumpSequenceNumber() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends SchemaConsentState> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfSchemaConsentState.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuspend(final SchemaConsentState obj, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSchemaConsentState.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final SchemaConsentState obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSchemaConsentState_1.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends SchemaConsentState> objects,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfSchemaConsentState_1.insertAndReturnIdsList(objects);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertOrUpdateSuspend(final SchemaConsentState obj,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSchemaConsentState_2.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public long insert(final SchemaConsentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSchemaConsentState.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends SchemaConsentState> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSchemaConsentState.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final SchemaConsentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSchemaConsentState_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends SchemaConsentState> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSchemaConsentState_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final SchemaConsentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSchemaConsentState_2.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends SchemaConsentState> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSchemaConsentState_2.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends SchemaConsentState> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSchemaConsentState.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SchemaConsentState obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfSchemaConsentState.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SchemaConsentState... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfSchemaConsentState.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final List<SchemaConsentState> states,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfSchemaConsentState.handleMultiple(states);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateSuspend(final SchemaConsentState obj,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfSchemaConsentState.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getAllForDevice(final String device,
      final Continuation<? super List<SchemaConsentState>> arg1) {
    final String _sql = "SELECT * FROM schema_consent_state WHERE device_serial_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (device == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SchemaConsentState>>() {
      @Override
      @NonNull
      public List<SchemaConsentState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "device_serial_number");
          final int _cursorIndexOfSchemaId = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_id");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
          final int _cursorIndexOfIsConsented = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consented");
          final int _cursorIndexOfShouldBumpSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "should_bump_sequence_number");
          final List<SchemaConsentState> _result = new ArrayList<SchemaConsentState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SchemaConsentState _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceSerialNumber)) {
              _tmpDeviceSerialNumber = null;
            } else {
              _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            }
            final String _tmpSchemaId;
            if (_cursor.isNull(_cursorIndexOfSchemaId)) {
              _tmpSchemaId = null;
            } else {
              _tmpSchemaId = _cursor.getString(_cursorIndexOfSchemaId);
            }
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final boolean _tmpIsConsented;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConsented);
            _tmpIsConsented = _tmp != 0;
            final boolean _tmpShouldBumpSequenceNumber;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBumpSequenceNumber);
            _tmpShouldBumpSequenceNumber = _tmp_1 != 0;
            _item = new SchemaConsentState(_tmpId,_tmpDeviceSerialNumber,_tmpSchemaId,_tmpSequenceNumber,_tmpIsConsented,_tmpShouldBumpSequenceNumber);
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

  @Override
  public Object getSequenceNumber(final String device, final String schemaId,
      final Continuation<? super Integer> arg2) {
    final String _sql = "SELECT COALESCE((SELECT sequence_number FROM schema_consent_state WHERE device_serial_number = ? AND schema_id = ?), 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (device == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device);
    }
    _argIndex = 2;
    if (schemaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schemaId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
