/*
 * Maps DataSetConsentEntity rows to and from the `data_set_consent` table through Room, which has
 * columns `id`, `data_set_id` and `schema_id`. The constructor builds one prepared-statement
 * adapter per SQL form: three insert conflict modes, a delete and an update. Each DAO method wraps
 * its adapter call in a transaction. It marks the transaction successful only after the call
 * returns, so a thrown constraint error rolls back the whole batch. Blocking methods run on the
 * caller's thread. The `Suspend` variants hand the same work to CoroutinesRoom, which runs it on
 * Room's transaction executor and resumes the continuation with the result.
 */
package com.galvemex.health.db.cache.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.DataSetConsentEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSetConsentDao_Impl implements DataSetConsentDao {
  // Shared by every adapter and method, so they all use the same transaction state.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DataSetConsentEntity> __insertAdapterOfDataSetConsentEntity;

  private final EntityInsertionAdapter<DataSetConsentEntity> __insertOrIgnoreAdapterOfDataSetConsentEntity;

  private final EntityInsertionAdapter<DataSetConsentEntity> __insertOrReplaceAdapterOfDataSetConsentEntity;

  private final EntityDeletionOrUpdateAdapter<DataSetConsentEntity> __deletionAdapterOfDataSetConsentEntity;

  private final EntityDeletionOrUpdateAdapter<DataSetConsentEntity> __updateAdapterOfDataSetConsentEntity;

  public DataSetConsentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfDataSetConsentEntity = new EntityInsertionAdapter<DataSetConsentEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity with id 0 gets a key from SQLite
        // when `id` is an INTEGER PRIMARY KEY. OR ABORT makes a duplicate key throw instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSetConsentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDataSetId());
        // bindString is the Android binding for text, and it rejects null, so schemaId must be
        // non-null here and in every other adapter.
        statement.bindString(3, entity.getSchemaId());
      }
    };
    this.__insertOrIgnoreAdapterOfDataSetConsentEntity = new EntityInsertionAdapter<DataSetConsentEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a conflicting row without throwing, and insertAndReturnId then reports
        // -1 for that entity. For example, inserting ids 0 and 7 when 7 already exists yields a
        // new rowid followed by -1.
        return "INSERT OR IGNORE INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSetConsentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDataSetId());
        statement.bindString(3, entity.getSchemaId());
      }
    };
    this.__insertOrReplaceAdapterOfDataSetConsentEntity = new EntityInsertionAdapter<DataSetConsentEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key and inserts this one, so an
        // existing id keeps its key but takes the new data_set_id and schema_id.
        return "INSERT OR REPLACE INTO `data_set_consent` (`id`,`data_set_id`,`schema_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSetConsentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDataSetId());
        statement.bindString(3, entity.getSchemaId());
      }
    };
    this.__deletionAdapterOfDataSetConsentEntity = new EntityDeletionOrUpdateAdapter<DataSetConsentEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id alone; the other fields of the passed entity have no effect on
        // which row is removed.
        return "DELETE FROM `data_set_consent` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSetConsentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDataSetConsentEntity = new EntityDeletionOrUpdateAdapter<DataSetConsentEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is both set and matched, so the key never changes and the row to update is found
        // by the entity's current id.
        return "UPDATE OR ABORT `data_set_consent` SET `id` = ?,`data_set_id` = ?,`schema_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DataSetConsentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDataSetId());
        statement.bindString(3, entity.getSchemaId());
        // The fourth parameter is the WHERE id, bound from the same getter as the first.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends DataSetConsentEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // The `true` argument asks CoroutinesRoom to run the callable inside Room's transaction
    // context. The Object return is the Kotlin suspend convention: either the result or a
    // suspension marker.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Returns one id per entity in list order. Any aborting conflict throws before
          // setTransactionSuccessful, so no entity from the list stays inserted.
          List<Long> _result = __insertAdapterOfDataSetConsentEntity.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final DataSetConsentEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the new rowid. An id conflict throws, because this adapter uses OR ABORT.
          Long _result = __insertAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final DataSetConsentEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // A skipped duplicate comes back as -1 rather than an exception.
          Long _result = __insertOrIgnoreAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends DataSetConsentEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Ids in input order, with -1 at each position that was ignored.
          List<Long> _result = __insertOrIgnoreAdapterOfDataSetConsentEntity.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateSuspend(final DataSetConsentEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Uses the OR REPLACE adapter, so an existing row with the same key is overwritten
          // rather than updated in place.
          Long _result = __insertOrReplaceAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final DataSetConsentEntity obj) {
    // Blocking DAO calls check that they are not running inside a suspending transaction opened
    // through Room's coroutine API, where a blocking call could deadlock the transaction thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same OR ABORT path as the suspend variant, but run on the caller's thread.
      long _result = __insertAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DataSetConsentEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list shares one transaction, so it either lands completely or not at all.
      List<Long> _result = __insertAdapterOfDataSetConsentEntity.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final DataSetConsentEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertOrIgnoreAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends DataSetConsentEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Ignored conflicts do not stop the batch, so the transaction still commits the rows that
      // were inserted.
      List<Long> _result = __insertOrIgnoreAdapterOfDataSetConsentEntity.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final DataSetConsentEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertOrReplaceAdapterOfDataSetConsentEntity.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends DataSetConsentEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each replaced row is removed and reinserted inside this one transaction.
      List<Long> _result = __insertOrReplaceAdapterOfDataSetConsentEntity.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DataSetConsentEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Issues one DELETE per entity. A missing id just deletes nothing, and no count is returned.
      __deletionAdapterOfDataSetConsentEntity.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final DataSetConsentEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed: 0 when no row has this id, otherwise 1.
      _total += __updateAdapterOfDataSetConsentEntity.handle(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final DataSetConsentEntity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the per-entity counts. For example, three entities where one id is
      // missing return 2.
      _total += __updateAdapterOfDataSetConsentEntity.handleMultiple(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DataSetConsentEntity obj,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          int _total = 0;
          // Same counting as the blocking update, but run through the coroutine transaction
          // executor.
          _total += __updateAdapterOfDataSetConsentEntity.handle(obj);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // No type converters are needed because every bound column is a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
