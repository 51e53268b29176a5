/*
 * Implements the data-access object for the `cache_streaming_time` table. The constructor builds
 * five statement adapters, each pairing fixed SQL with a binder that copies entity getters into
 * numbered parameters. Every write method wraps a single adapter call in its own transaction:
 * begin, run, mark successful, and end in `finally`, so an exception rolls the work back. Blocking
 * variants first assert that they are not inside a suspending transaction. Suspend variants pass
 * the same work to `CoroutinesRoom.execute` and return their result through the continuation.
 */
package com.galvemex.health.db.cache.dao.intervallogging;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheStreamingTimeDao_Impl extends CacheStreamingTimeDao {
  // Shared by all adapters and methods; every statement and transaction below runs against this
  // one database.
  private final RoomDatabase db;

  // Plain insert adapter with ABORT on conflict, used by `insert` and `insertSuspend`.
  private final EntityInsertionAdapter<CacheStreamingTimeEntity> insertAdapter;

  // Insert adapter that skips conflicting rows instead of failing.
  private final EntityInsertionAdapter<CacheStreamingTimeEntity> insertOrIgnoreAdapter;

  // Insert adapter that overwrites conflicting rows; it also backs `insertOrUpdateSuspend`.
  private final EntityInsertionAdapter<CacheStreamingTimeEntity> insertOrReplaceAdapter;

  // Deletes rows by primary key only.
  private final EntityDeletionOrUpdateAdapter<CacheStreamingTimeEntity> deleteAdapter;

  // Rewrites every column of the row whose key matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<CacheStreamingTimeEntity> updateAdapter;

  public CacheStreamingTimeDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<CacheStreamingTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns a bound id of 0 into NULL, so an entity with id 0 is not stored
        // with 0 as its key, while a nonzero id is written as given. With OR ABORT, a constraint
        // conflict throws and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheStreamingTimeEntity entity) {
        // Parameter positions must follow the column list in the SQL: 1 is the id, 10 is the
        // sequence number. Each field is bound as a long, so an entity with id 0 and device data
        // set 7 binds 0 and 7, and the 0 then becomes NULL in SQL.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getMediaStreamer());
        stmt.bindLong(4, entity.getBtA2dp());
        stmt.bindLong(5, entity.getBtHfpPhone());
        stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
        stmt.bindLong(7, entity.getRogerSchool());
        stmt.bindLong(8, entity.getRogerAdult());
        stmt.bindLong(9, entity.getAirstreamMic());
        stmt.bindLong(10, entity.getSeqNumber());
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CacheStreamingTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a conflicting row is silently not inserted. The insert then reports -1
        // as its row id instead of throwing.
        return "INSERT OR IGNORE INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheStreamingTimeEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getMediaStreamer());
        stmt.bindLong(4, entity.getBtA2dp());
        stmt.bindLong(5, entity.getBtHfpPhone());
        stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
        stmt.bindLong(7, entity.getRogerSchool());
        stmt.bindLong(8, entity.getRogerAdult());
        stmt.bindLong(9, entity.getAirstreamMic());
        stmt.bindLong(10, entity.getSeqNumber());
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<CacheStreamingTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key is deleted and the new values are
        // inserted in its place. The returned id is that of the newly written row.
        return "INSERT OR REPLACE INTO `cache_streaming_time` (`cache_streaming_time_id`,`device_data_set_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`sequence_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheStreamingTimeEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getMediaStreamer());
        stmt.bindLong(4, entity.getBtA2dp());
        stmt.bindLong(5, entity.getBtHfpPhone());
        stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
        stmt.bindLong(7, entity.getRogerSchool());
        stmt.bindLong(8, entity.getRogerAdult());
        stmt.bindLong(9, entity.getAirstreamMic());
        stmt.bindLong(10, entity.getSeqNumber());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CacheStreamingTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so all other fields of the passed entity have no effect on which
        // row is deleted.
        return "DELETE FROM `cache_streaming_time` WHERE `cache_streaming_time_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheStreamingTimeEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheStreamingTimeEntity>(db) {
      @Override
      protected String createQuery() {
        // The SET list includes the key column itself, and the WHERE clause selects the row by the
        // same key. If no row has that id, nothing changes and the count is 0.
        return "UPDATE OR ABORT `cache_streaming_time` SET `cache_streaming_time_id` = ?,`device_data_set_id` = ?,`media_streamer` = ?,`bt_a2dp` = ?,`bt_hfp_phone` = ?,`bt_hfp_voice_assistance` = ?,`roger_school` = ?,`roger_adult` = ?,`airstream_mic` = ?,`sequence_number` = ? WHERE `cache_streaming_time_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final CacheStreamingTimeEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDataSetId());
        stmt.bindLong(3, entity.getMediaStreamer());
        stmt.bindLong(4, entity.getBtA2dp());
        stmt.bindLong(5, entity.getBtHfpPhone());
        stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
        stmt.bindLong(7, entity.getRogerSchool());
        stmt.bindLong(8, entity.getRogerAdult());
        stmt.bindLong(9, entity.getAirstreamMic());
        stmt.bindLong(10, entity.getSeqNumber());
        // Parameter 11 fills the WHERE clause. It is bound from the same id as parameter 1, so the
        // key column is rewritten with its existing value.
        stmt.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  public Object insertSuspend(final List<? extends CacheStreamingTimeEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    // The `true` argument asks Room to run the callable as a transaction on its write executor.
    // The callable still opens its own transaction, which nests inside that one.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Ids come back in the order of the input list. Because the whole list shares one
          // transaction, one conflicting row throws and rolls back every row inserted before it.
          final List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final CacheStreamingTimeEntity obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the row id SQLite assigned, which is fresh when the entity's id was 0.
          final Long _result = insertAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final CacheStreamingTimeEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Yields -1 when the row was skipped because of a conflict, so callers can tell a skip
          // from a real row id.
          final Long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrIgnoreSuspend(final List<? extends CacheStreamingTimeEntity> objects,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Unlike the ABORT batch, conflicts here do not roll back the batch. Skipped rows show
          // -1 in their slot, and the other rows are kept.
          final List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(objects);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateSuspend(final CacheStreamingTimeEntity obj,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Despite the method name, this issues INSERT OR REPLACE rather than UPDATE. A matching
          // row is deleted and re-inserted, not edited in place.
          final Long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final CacheStreamingTimeEntity obj) {
    // Room throws here if the calling thread is inside a transaction started by a suspend call.
    // This keeps the blocking path out of that transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(obj);
      // Must run before `endTransaction`. Otherwise ending the transaction rolls back the insert
      // even though the id was already computed.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends CacheStreamingTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A batch of 3 entities yields a 3-element list of row ids, one per entity in input order.
      List<Long> _result = insertAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrIgnore(final CacheStreamingTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertOrIgnoreAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrIgnore(final List<? extends CacheStreamingTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Conflicting entities get -1 in their slot; the others are committed.
      List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertOrReplace(final CacheStreamingTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertOrReplaceAdapter.insertAndReturnId(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplace(final List<? extends CacheStreamingTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each entity replaces any conflicting row, and the list holds the new row ids in input
      // order.
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(objects);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends CacheStreamingTimeEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs one DELETE per entity by id. The affected-row count is discarded, and ids with no
      // matching row are simply not found.
      deleteAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final CacheStreamingTimeEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when the id exists and 0 when it does not.
      int _total = updateAdapter.handle(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final CacheStreamingTimeEntity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Sums the changed rows over all entities. For example, three entities of which two exist in
      // the table give 2, and an empty array gives 0.
      int _total = updateAdapter.handleMultiple(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final CacheStreamingTimeEntity obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          // Same work as the blocking `update`, but run under `CoroutinesRoom.execute`, so no
          // `assertNotSuspendingTransaction` check is needed.
          int _total = updateAdapter.handle(obj);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is bound directly as a long, so no type converters are involved.
    return Collections.emptyList();
  }
}
