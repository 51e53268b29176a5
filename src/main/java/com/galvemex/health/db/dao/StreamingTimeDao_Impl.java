/*
 * Stores StreamingTimeEntity rows in the streaming_time table through Room and reads them back
 * joined with their log interval and their device. Five statement adapters are built once in the
 * constructor: three for insert, one for delete and one for update. The write methods run them
 * inside their own transaction, either on the calling thread or, in the suspend forms, through
 * CoroutinesRoom.execute. The read methods bind their arguments into a pooled RoomSQLiteQuery and
 * walk the cursor. They turn each row into a StreamingTimeSelect built from a StreamingTimeDTO, a
 * LogIntervalEntity with its ReconstructedTimeEntity, and a DeviceInfoDTO. The shared Converters
 * instance and __Source_enumToString translate between column text and Instant, Side and Source
 * values.
 */
package com.galvemex.health.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.converters.Converters;
import com.galvemex.health.db.dto.DeviceInfoDTO;
import com.galvemex.health.db.dto.StreamingTimeDTO;
import com.galvemex.health.db.entity.LogIntervalEntity;
import com.galvemex.health.db.entity.ReconstructedTimeEntity;
import com.galvemex.health.db.entity.StreamingTimeEntity;
import com.galvemex.health.db.select.StreamingTimeSelect;
import com.galvemex.health.model.Side;
import com.galvemex.health.model.Source;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every compiler warning is suppressed for this class, so unchecked, deprecation or raw-type
 * warnings caused by edits here will not be reported at build time.
 */
@SuppressWarnings(value = "all")
public final class StreamingTimeDao_Impl extends StreamingTimeDao {

    /**
     * Database that every adapter and query in this class runs against. All transactions opened
     * here begin and end on this instance, and each adapter was constructed with it.
     */
    private final RoomDatabase db;

    /**
     * Plain insert using INSERT OR ABORT. A row that violates a constraint throws, so the
     * surrounding transaction is never marked successful and rolls back.
     */
    private final EntityInsertionAdapter<StreamingTimeEntity> insertAdapter;

    /**
     * Insert using INSERT OR IGNORE. A row that conflicts with a constraint is skipped without an
     * exception, and its slot in the returned ids holds -1.
     */
    private final EntityInsertionAdapter<StreamingTimeEntity> insertIgnoreAdapter;

    /**
     * Insert using INSERT OR REPLACE. On a conflict SQLite deletes the existing conflicting row
     * and then writes this one, so the returned id belongs to the freshly written row.
     */
    private final EntityInsertionAdapter<StreamingTimeEntity> insertReplaceAdapter;

    /**
     * Deletes by primary key alone. Every field of the passed entity other than its id is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<StreamingTimeEntity> deleteAdapter;

    /**
     * Overwrites every column of the stored row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<StreamingTimeEntity> updateAdapter;

    /**
     * Shared converter for Instant and Side values. One instance serves every query method,
     * whichever thread or coroutine context the query runs on.
     */
    private final Converters converters = new Converters();

    /**
     * Builds all five adapters up front against the given database. Each adapter supplies its SQL
     * through createQuery and fills the placeholders through bind, in the column order listed in
     * that SQL.
     */
    public StreamingTimeDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<StreamingTimeEntity>(db) {

            @Override
            protected String createQuery() {
                // The id placeholder is wrapped in nullif(?, 0), so an entity whose id is 0
                // reaches SQLite as NULL, while any non-zero id is stored as given. For an INTEGER
                // PRIMARY KEY column SQLite then assigns a fresh rowid to the NULL. Example: id 0
                // is inserted under a new key, while id 15 is inserted as 15, or aborts if a row
                // with id 15 already exists.
                return "INSERT OR ABORT INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StreamingTimeEntity entity) {
                // Placeholders are bound in the same order as the column list in the SQL. Index 1
                // is the id that nullif compares against 0.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getIntervalId());
                stmt.bindLong(3, entity.getMediaStreamer());
                stmt.bindLong(4, entity.getBtA2dp());
                stmt.bindLong(5, entity.getBtHfpPhone());
                stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
                stmt.bindLong(7, entity.getRogerSchool());
                stmt.bindLong(8, entity.getRogerAdult());
                stmt.bindLong(9, entity.getAirstreamMic());
                // Source is stored as the text of its enum constant. A null source makes the
                // switch in __Source_enumToString throw NullPointerException, so every entity
                // written here must carry a source.
                stmt.bindString(10, __Source_enumToString(entity.getSource()));
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<StreamingTimeEntity>(db) {

            @Override
            protected String createQuery() {
                // Same column list and nullif id handling as the plain insert; only the conflict
                // clause differs.
                return "INSERT OR IGNORE INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StreamingTimeEntity entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getIntervalId());
                stmt.bindLong(3, entity.getMediaStreamer());
                stmt.bindLong(4, entity.getBtA2dp());
                stmt.bindLong(5, entity.getBtHfpPhone());
                stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
                stmt.bindLong(7, entity.getRogerSchool());
                stmt.bindLong(8, entity.getRogerAdult());
                stmt.bindLong(9, entity.getAirstreamMic());
                // This bind body matches the plain insert's line for line. A column added to the
                // table must be added to all three insert adapters and to the update adapter, at
                // the same position as in its SQL.
                stmt.bindString(10, __Source_enumToString(entity.getSource()));
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<StreamingTimeEntity>(db) {

            @Override
            protected String createQuery() {
                // Because a zero id still becomes NULL and receives a new key, a replace only
                // happens when a non-zero id, or another unique column, matches an existing row.
                // Otherwise this behaves like a plain insert.
                return "INSERT OR REPLACE INTO `streaming_time` (`id`,`interval_id`,`media_streamer`,`bt_a2dp`,`bt_hfp_phone`,`bt_hfp_voice_assistance`,`roger_school`,`roger_adult`,`airstream_mic`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StreamingTimeEntity entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getIntervalId());
                stmt.bindLong(3, entity.getMediaStreamer());
                stmt.bindLong(4, entity.getBtA2dp());
                stmt.bindLong(5, entity.getBtHfpPhone());
                stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
                stmt.bindLong(7, entity.getRogerSchool());
                stmt.bindLong(8, entity.getRogerAdult());
                stmt.bindLong(9, entity.getAirstreamMic());
                stmt.bindString(10, __Source_enumToString(entity.getSource()));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StreamingTimeEntity>(db) {

            @Override
            protected String createQuery() {
                // Only the primary key is bound, so the entity must carry the id of a stored row.
                // An id of 0, or an id that was never stored, matches nothing and deletes nothing.
                return "DELETE FROM `streaming_time` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StreamingTimeEntity entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StreamingTimeEntity>(db) {

            @Override
            protected String createQuery() {
                // The id appears both in SET and in WHERE. Binding the same value to both keeps
                // the key unchanged while every other column is overwritten. With OR ABORT, a
                // constraint violation on any column throws instead of being skipped, and the
                // update is undone.
                return "UPDATE OR ABORT `streaming_time` SET `id` = ?,`interval_id` = ?,`media_streamer` = ?,`bt_a2dp` = ?,`bt_hfp_phone` = ?,`bt_hfp_voice_assistance` = ?,`roger_school` = ?,`roger_adult` = ?,`airstream_mic` = ?,`source` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StreamingTimeEntity entity) {
                // Placeholder 1 writes the id back into the id column. Placeholders 2 to 10 follow
                // the SET list in order, ending with the source text.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getIntervalId());
                stmt.bindLong(3, entity.getMediaStreamer());
                stmt.bindLong(4, entity.getBtA2dp());
                stmt.bindLong(5, entity.getBtHfpPhone());
                stmt.bindLong(6, entity.getBtHfpVoiceAssistance());
                stmt.bindLong(7, entity.getRogerSchool());
                stmt.bindLong(8, entity.getRogerAdult());
                stmt.bindLong(9, entity.getAirstreamMic());
                stmt.bindString(10, __Source_enumToString(entity.getSource()));
                // Placeholder 11 feeds the WHERE clause. It must equal placeholder 1; a different
                // value would move the row to another key.
                stmt.bindLong(11, entity.getId());
            }
        };
    }

    /**
     * Suspend form of the batch insert. CoroutinesRoom.execute with inTransaction true runs the
     * callable on Room's transaction context and resumes the continuation with the ids. The
     * returned Object is the Kotlin suspend result: either the ids or the marker that the
     * coroutine suspended.
     */
    @Override
    public Object insertSuspend(final List<? extends StreamingTimeEntity> objects,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // The begin, setTransactionSuccessful and end calls make the whole list atomic. If
                // any row aborts, setTransactionSuccessful is skipped, and endTransaction rolls
                // back the rows this call had already inserted.
                db.beginTransaction();
                try {
                    // Ids come back in input order. For example, three entities with id 0 inserted
                    // into an empty table whose id is the integer primary key yield [1, 2, 3].
                    List<Long> result = insertAdapter.insertAndReturnIdsList(objects);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Single-entity suspend insert. The id is boxed as Long because a suspend result travels
     * through the continuation as an object.
     */
    @Override
    public Object insertSuspend(final StreamingTimeEntity obj,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns the rowid of the new row. A constraint failure throws here, and the
                    // continuation resumes with that exception instead of a value.
                    Long result = insertAdapter.insertAndReturnId(obj);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Suspend insert that never throws on a constraint conflict. The caller has to test the result
     * for -1 to learn that a conflicting row existed and nothing was written.
     */
    @Override
    public Object insertOrIgnoreSuspend(final StreamingTimeEntity obj,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    Long result = insertIgnoreAdapter.insertAndReturnId(obj);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Batch form of the skipping insert. The result has one entry per input entity, with -1 at
     * each skipped position; for example [-1, 8] when the first of two entities clashed with an
     * existing row.
     */
    @Override
    public Object insertOrIgnoreSuspend(final List<? extends StreamingTimeEntity> objects,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                db.beginTransaction();
                try {
                    // All rows still share one transaction. Conflicts are skipped rather than
                    // thrown, so only other failures, such as an I/O error, roll the batch back.
                    List<Long> result = insertIgnoreAdapter.insertAndReturnIdsList(objects);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Despite the method name this runs INSERT OR REPLACE, not an UPDATE. A conflicting row is
     * deleted and a new one written with the entity's values, and the returned id is that new
     * row's id.
     */
    @Override
    public Object insertOrUpdateSuspend(final StreamingTimeEntity obj,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    Long result = insertReplaceAdapter.insertAndReturnId(obj);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking insert that runs on the calling thread. assertNotSuspendingTransaction throws
     * IllegalStateException if this thread is inside a suspending Room transaction, where a
     * blocking call would bypass that transaction's context.
     */
    @Override
    public long insert(final StreamingTimeEntity obj) {
        db.assertNotSuspendingTransaction();
        // Even a single insert is wrapped in a transaction, so the row and the returned rowid
        // belong to one committed unit.
        db.beginTransaction();
        try {
            long result = insertAdapter.insertAndReturnId(obj);
            db.setTransactionSuccessful();
            return result;
        } finally {
            // endTransaction sits in finally, so the transaction closes on every path. When
            // setTransactionSuccessful was not reached, it rolls the insert back.
            db.endTransaction();
        }
    }

    /**
     * Blocking batch insert. An empty list inserts nothing and returns an empty list. Otherwise
     * the whole batch commits, or rolls back, as one unit.
     */
    @Override
    public List<Long> insert(final List<? extends StreamingTimeEntity> objects) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> result = insertAdapter.insertAndReturnIdsList(objects);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Blocking single insert that skips on conflict. It returns the new rowid, or -1 when a
     * constraint such as an existing id stopped the row; no exception is raised for that case.
     */
    @Override
    public long insertOrIgnore(final StreamingTimeEntity obj) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long result = insertIgnoreAdapter.insertAndReturnId(obj);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Blocking batch form of the skipping insert. Each conflicting row is left out on its own,
     * while the remaining rows are still written and committed together.
     */
    @Override
    public List<Long> insertOrIgnore(final List<? extends StreamingTimeEntity> objects) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> result = insertIgnoreAdapter.insertAndReturnIdsList(objects);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Blocking replace-insert that returns the rowid written. With a non-zero id that already
     * exists, the old row is deleted and rewritten under the same id, so id 15 returns 15.
     */
    @Override
    public long insertOrReplace(final StreamingTimeEntity obj) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long result = insertReplaceAdapter.insertAndReturnId(obj);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Entries are replaced or inserted in list order within one transaction. If two entries share
     * a non-zero id, the later one is what remains stored.
     */
    @Override
    public List<Long> insertOrReplace(final List<? extends StreamingTimeEntity> objects) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> result = insertReplaceAdapter.insertAndReturnIdsList(objects);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes each entity's row by id in one transaction. The affected-row count that
     * handleMultiple produces is dropped; this method returns nothing.
     */
    @Override
    public void delete(final List<? extends StreamingTimeEntity> objects) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handleMultiple(objects);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed: 1 when a row with the entity's id exists, 0 when none
     * does. A 0 therefore signals a missing row rather than an error.
     */
    @Override
    public int update(final StreamingTimeEntity obj) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int result = updateAdapter.handle(obj);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates every entity passed as varargs in one transaction and returns the summed count. For
     * example, three entities, one of which has no stored row, yield 2. With no arguments nothing
     * runs and 0 is returned.
     */
    @Override
    public int update(final StreamingTimeEntity... obj) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int result = updateAdapter.handleMultiple(obj);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Suspend form of the single update. The count is boxed into Integer for the continuation; 0
     * means no row had the entity's id.
     */
    @Override
    public Object updateSuspend(final StreamingTimeEntity obj,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    int result = updateAdapter.handle(obj);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Counts all streaming_time rows, with no filter. It passes inTransaction false because it is
     * a single read, and it creates a cancellation signal tied to the calling coroutine.
     */
    @Override
    public Object getCount(final Continuation<? super Integer> $completion) {
        final String _sql = "\n"
                + "            SELECT COUNT(*) FROM streaming_time\n"
                + "        ";
        // Takes a query object from Room's pool with zero bind arguments. It must be released
        // after use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The false argument runs the query without first copying the cursor into memory;
                // rows are read straight from the live cursor.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY always produces exactly one row, so moveToFirst
                    // normally succeeds. The fallback to 0 covers only a cursor that reports no
                    // rows at all.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // The cursor is closed first, then the statement is released back to Room's
                    // pool. After release the RoomSQLiteQuery may be reused by another query and
                    // must not be touched here.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every streaming record joined to its log interval and device, ordered by interval
     * end, earliest first. Both joins are inner: an interval without a streaming_time row, or
     * whose device_id has no device_variation row, is left out. An interval with two
     * streaming_time rows appears twice.
     */
    @Override
    public Object getStreamingTime(final Continuation<? super List<StreamingTimeSelect>> $completion) {
        // The streaming_time columns are named one by one instead of streaming_time.*, which keeps
        // a single id column in the result. Only log_interval.* supplies an id, so the lookup of
        // "id" below reads the interval's id. Selecting streaming_time.id or device_variation.id
        // under the plain name id would make that lookup ambiguous.
        final String _sql = "\n"
                + "            SELECT\n"
                + "                streaming_time.media_streamer, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone,\n"
                + "                streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school,\n"
                + "                streaming_time.roger_adult, streaming_time.airstream_mic,\n"
                + "                log_interval.*,\n"
                + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
                + "            FROM\n"
                + "                log_interval\n"
                + "            INNER JOIN\n"
                + "                streaming_time on streaming_time.interval_id = log_interval.id\n"
                + "            INNER JOIN\n"
                + "                device_variation on device_variation.id = log_interval.device_id\n"
                + "            ORDER BY\n"
                + "                log_interval.time_end\n"
                + "            ASC\n"
                + "        ";
        // No arguments are bound. The pooled query is prepared before the coroutine starts and
        // released inside it once the rows are read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // This read passes inTransaction true, so the callable runs on Room's transaction context.
        // The callable then opens its own transaction around the cursor.
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                // The read happens inside a transaction that writes nothing.
                // setTransactionSuccessful is reached only after every row has been mapped, so an
                // exception during mapping just ends the transaction without success.
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        // Column positions are looked up by name once, before the loop.
                        // getColumnIndexOrThrow throws IllegalArgumentException if the join ever
                        // stops returning one of these names, for instance after a column in
                        // log_interval is renamed.
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        // This "id" resolves to log_interval.id, because no other selected table
                        // contributes a column of that name. It becomes the LogIntervalEntity's
                        // id, not the id of the streaming_time row.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        // The list is sized up front to the cursor's row count, so adding rows in
                        // the loop does not make it grow.
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            // The seven streaming counters are read as ints and passed to the
                            // StreamingTimeDTO constructor in the same order they appear in the
                            // select list.
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            // The StreamingTimeDTO holds only the seven counters. The
                            // streaming_time id, interval_id and source are not selected, so they
                            // are not part of the result.
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            // seq_number is the one nullable numeric column read here. isNull is
                            // checked first, so a missing sequence number stays null instead of
                            // being read as a number.
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp;
                            // time_start may be NULL and is then passed to stringToInstant as
                            // null. Whatever the converter returns for null becomes the
                            // reconstructed start time, with no further check.
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp);
                            final Instant _tmpTimeEnd;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            // time_end, unlike time_start, must convert to a non-null Instant. A
                            // NULL column, or a converter result of null, throws
                            // IllegalStateException. That abandons the whole list: the exception
                            // leaves the loop and the transaction ends without success.
                            final Instant _tmp_2 = converters.stringToInstant(_tmp_1);
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_2;
                            }
                            final String _tmpTimeAccuracy;
                            // time_accuracy is read as raw text, with no converter and no null
                            // check.
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            // The interval is assembled from its own columns plus the nested
                            // ReconstructedTimeEntity, in constructor order: id, boot cycle, time
                            // since boot, duration, sequence number, reconstructed time, device
                            // id.
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfSide);
                            // side is stored as text and mapped to the Side enum by the shared
                            // converter.
                            _tmpSide = converters.stringToDeviceSide(_tmp_3);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            // is_phone_ear is stored as an integer flag. Any non-zero value means
                            // true, so 1, 2 and -1 all become true and only 0 becomes false.
                            _tmpIsPhoneEar = _tmp_4 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            // Each row yields one StreamingTimeSelect holding device, interval and
                            // streaming counters. The list keeps the query's order, ascending by
                            // time_end.
                            _item = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Cursor and statement are released on every path, including the
                        // IllegalStateException thrown for a missing time_end.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same join and ordering as the unfiltered read, limited to devices whose serial number is in
     * the given set. The SQL is rebuilt on each call because the number of IN placeholders follows
     * the set's size.
     */
    @Override
    public Object getStreamingTime(final Set<String> devices,
            final Continuation<? super List<StreamingTimeSelect>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.media_streamer, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.roger_adult, streaming_time.airstream_mic,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval.*,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE");
        _stringBuilder.append("\n");
        // appendPlaceholders fills the IN list with exactly devices.size() placeholders; three
        // serials give "IN (?,?,?)". An empty set gives "IN ()", which SQLite accepts as a list
        // that matches nothing, so the result is empty.
        _stringBuilder.append("                device_variation.serial_number IN (");
        final int _inputSize = devices.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ORDER BY");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval.time_end");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ASC");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // No fixed placeholders come before the serial list, so the argument count is just the set
        // size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Serials are bound from index 1 in the set's iteration order. IN only tests membership,
        // so that order has no effect on the result.
        for (String _item : devices) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The statement is fully bound before the coroutine runs, so later changes to the devices
        // set do not affect this query.
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        // The index lookups repeat here because each call builds new SQL and so
                        // gets a new cursor. The column names are the same as in the unfiltered
                        // read.
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item_1;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            // The interval id, boot cycle id and device id are read with getLong.
                            // time_since_boot and duration are read with getInt, so they are taken
                            // as 32-bit values.
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp);
                            final Instant _tmpTimeEnd;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            final Instant _tmp_2 = converters.stringToInstant(_tmp_1);
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_2;
                            }
                            final String _tmpTimeAccuracy;
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            // serial_number is read with no null check. It is the same column the
                            // IN filter compared, so every returned serial is one of the requested
                            // ones.
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfSide);
                            _tmpSide = converters.stringToDeviceSide(_tmp_3);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            _tmpIsPhoneEar = _tmp_4 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            _item_1 = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item_1);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns streaming records whose interval overlaps the window from..till: time_end must lie
     * after from, and time_start must lie before till or be unknown. Example: with from 10:00 and
     * till 11:00, 09:30–10:15 and 10:50–11:30 are kept and 08:00–09:59 is dropped. An interval
     * with no start that ends at 10:30 is also kept.
     */
    @Override
    public Object getStreamingTime(final Instant from, final Instant till,
            final Continuation<? super List<StreamingTimeSelect>> $completion) {
        // Both comparisons run on the text that instantToString stored and produces. The overlap
        // example holds only as far as that text sorts in time order.
        final String _sql = "\n"
                + "            SELECT\n"
                + "                streaming_time.media_streamer, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone,\n"
                + "                streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school,\n"
                + "                streaming_time.roger_adult, streaming_time.airstream_mic,\n"
                + "                log_interval.*,\n"
                + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
                + "            FROM\n"
                + "                log_interval\n"
                + "            INNER JOIN\n"
                + "                streaming_time on streaming_time.interval_id = log_interval.id\n"
                + "            INNER JOIN\n"
                + "                device_variation on device_variation.id = log_interval.device_id\n"
                + "            WHERE\n"
                + "                log_interval.time_end > ?\n"
                + "            AND\n"
                + "                (log_interval.time_start IS NULL OR log_interval.time_start < ?)\n"
                + "            ORDER BY\n"
                + "                log_interval.time_end\n"
                + "            ASC\n"
                + "        ";
        // Two placeholders: index 1 takes the lower bound from, and index 2 the upper bound till.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp;
        _tmp = converters.instantToString(from);
        // A null converted value is bound as SQL NULL. Since time_end > NULL is never true, a null
        // from makes the query return no rows.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = converters.instantToString(till);
        // When till is bound as NULL, time_start < NULL is never true, so only intervals whose
        // time_start IS NULL can match.
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        // Columns are found by name, not by position, so reordering the select
                        // list needs no change in this mapping code, but renaming a column does.
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp);
                            final Instant _tmpTimeEnd;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            final Instant _tmp_2 = converters.stringToInstant(_tmp_1);
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_2;
                            }
                            final String _tmpTimeAccuracy;
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            // The ReconstructedTimeEntity carries start, end and accuracy exactly
                            // as stored. The window bounds are not applied to them, so an interval
                            // that reaches past from or till keeps its full times.
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfSide);
                            _tmpSide = converters.stringToDeviceSide(_tmp_3);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            _tmpIsPhoneEar = _tmp_4 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            _item = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Combines the device filter with the time window. The serial list comes first in the SQL, so
     * its placeholders take the lowest indexes and the two times follow.
     */
    @Override
    public Object getStreamingTime(final Instant from, final Instant till,
            final Set<String> devices,
            final Continuation<? super List<StreamingTimeSelect>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.media_streamer, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time.roger_adult, streaming_time.airstream_mic,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval.*,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("                streaming_time on streaming_time.interval_id = log_interval.id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN");
        _stringBuilder.append("\n");
        _stringBuilder.append("                device_variation on device_variation.id = log_interval.device_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE");
        _stringBuilder.append("\n");
        _stringBuilder.append("                device_variation.serial_number in (");
        final int _inputSize = devices.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval.time_end > ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND");
        _stringBuilder.append("\n");
        _stringBuilder.append("                (log_interval.time_start IS NULL OR log_interval.time_start < ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ORDER BY");
        _stringBuilder.append("\n");
        _stringBuilder.append("                log_interval.time_end");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ASC");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // Example: with devices {A, B, C} the statement has 5 placeholders. Indexes 1 to 3 take
        // the serials, 4 takes from (1 + 3) and 5 takes till (2 + 3).
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : devices) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The time indexes are computed from the set size, so they land right after the last
        // serial. With an empty set, from goes to 1 and till to 2, although "IN ()" then already
        // excludes every row.
        _argIndex = 1 + _inputSize;
        final String _tmp;
        _tmp = converters.instantToString(from);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2 + _inputSize;
        final String _tmp_1;
        _tmp_1 = converters.instantToString(till);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item_1;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp_2);
                            final Instant _tmpTimeEnd;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            final Instant _tmp_4 = converters.stringToInstant(_tmp_3);
                            if (_tmp_4 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_4;
                            }
                            final String _tmpTimeAccuracy;
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            // The interval's device id comes from log_interval.device_id, which
                            // the join equated with device_variation.id. The numeric id here and
                            // the serial in the DeviceInfoDTO therefore describe the same device.
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_5;
                            _tmp_5 = _cursor.getString(_cursorIndexOfSide);
                            _tmpSide = converters.stringToDeviceSide(_tmp_5);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            _tmpIsPhoneEar = _tmp_6 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            _item_1 = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item_1);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the streaming records of one boot cycle on one device, leaving out the intervals
     * listed in intervalsToIgnoreIds. There is no ORDER BY, so rows come in whatever order SQLite
     * yields, and callers cannot rely on it.
     */
    @Override
    public Object getStreamingTime(final long ofBootCycle, final String ofDevice,
            final List<Long> intervalsToIgnoreIds,
            final Continuation<? super List<StreamingTimeSelect>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT      streaming_time.media_streamer,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.bt_a2dp,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.bt_hfp_phone,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.bt_hfp_voice_assistance,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.roger_school,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.roger_adult,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        streaming_time.airstream_mic,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        log_interval.*,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        device_variation.serial_number,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        device_variation.side,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        device_variation.is_phone_ear");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM        log_interval");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN  streaming_time ON streaming_time.interval_id = log_interval.id");
        _stringBuilder.append("\n");
        // boot_cycle is joined, but none of its columns is selected. The inner join only drops
        // intervals whose boot_cycle_id has no matching boot_cycle row.
        _stringBuilder.append("            INNER JOIN  boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN  device_variation ON device_variation.id = log_interval.device_id");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE       log_interval.boot_cycle_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND         device_variation.serial_number = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        // With an empty ignore list this becomes "NOT IN ()", which SQLite treats as true for
        // every row, so nothing is excluded.
        _stringBuilder.append("            AND         log_interval.id NOT IN (");
        final int _inputSize = intervalsToIgnoreIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // Example: boot cycle 5, serial S and ignore list [7, 9] give 4 placeholders, with SQL
        // ending "NOT IN (?,?)". Index 1 takes 5, 2 takes S, 3 takes 7 and 4 takes 9.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ofBootCycle);
        _argIndex = 2;
        // ofDevice is compared with = against device_variation.serial_number, so exactly one
        // device's rows can match.
        _statement.bindString(_argIndex, ofDevice);
        _argIndex = 3;
        // Each Long is unboxed by bindLong, so a null element in the list throws
        // NullPointerException before the query runs.
        for (Long _item : intervalsToIgnoreIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item_1;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            // Every returned interval has boot_cycle_id equal to ofBootCycle
                            // because of the WHERE clause. The value is still read from the row,
                            // not copied from the argument.
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp);
                            final Instant _tmpTimeEnd;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            final Instant _tmp_2 = converters.stringToInstant(_tmp_1);
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_2;
                            }
                            final String _tmpTimeAccuracy;
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfSide);
                            _tmpSide = converters.stringToDeviceSide(_tmp_3);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            _tmpIsPhoneEar = _tmp_4 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            _item_1 = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item_1);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Pages through the streaming records of one Source, ordered by streaming_time.id ascending.
     * Ids are unique, so that order is stable from one page to the next.
     */
    @Override
    public Object getStreamingTimeBySource(final Source source, final int offset, final int count,
            final Continuation<? super List<StreamingTimeSelect>> $completion) {
        // Rows with a NULL seq_number are excluded here, so every returned LogIntervalEntity
        // carries a sequence number, even though the mapping below still checks for null.
        final String _sql = "\n"
                + "            SELECT\n"
                + "                streaming_time.media_streamer, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone,\n"
                + "                streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school,\n"
                + "                streaming_time.roger_adult, streaming_time.airstream_mic,\n"
                + "                log_interval.*,\n"
                + "                device_variation.serial_number, device_variation.side, device_variation.is_phone_ear\n"
                + "            FROM\n"
                + "                log_interval\n"
                + "            INNER JOIN\n"
                + "                streaming_time on streaming_time.interval_id = log_interval.id\n"
                + "            INNER JOIN\n"
                + "                device_variation on device_variation.id = log_interval.device_id\n"
                + "            WHERE\n"
                + "                log_interval.seq_number IS NOT NULL\n"
                + "            AND\n"
                + "                streaming_time.source = ?\n"
                + "            ORDER BY\n"
                + "                streaming_time.id\n"
                + "            ASC\n"
                + "            LIMIT ?\n"
                + "            OFFSET ?\n"
                + "        ";
        // Three placeholders in SQL order: source, then LIMIT, then OFFSET. The method takes
        // offset before count, so the binding puts count at 2 and offset at 3. Example: offset 20
        // and count 10 give LIMIT 10 OFFSET 20, which is rows 21 to 30 of the ordered result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Source is bound by its enum name, the same text the insert adapters write into the
        // source column, so both sides go through __Source_enumToString.
        _statement.bindString(_argIndex, __Source_enumToString(source));
        _argIndex = 2;
        // count is passed straight to LIMIT. SQLite treats a negative LIMIT as no limit, which
        // returns every row after the offset.
        _statement.bindLong(_argIndex, count);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<StreamingTimeSelect>>() {
            @Override
            public List<StreamingTimeSelect> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfMediaStreamer = CursorUtil.getColumnIndexOrThrow(_cursor, "media_streamer");
                        final int _cursorIndexOfBtA2dp = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_a2dp");
                        final int _cursorIndexOfBtHfpPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_phone");
                        final int _cursorIndexOfBtHfpVoiceAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_hfp_voice_assistance");
                        final int _cursorIndexOfRogerSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_school");
                        final int _cursorIndexOfRogerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "roger_adult");
                        final int _cursorIndexOfAirstreamMic = CursorUtil.getColumnIndexOrThrow(_cursor, "airstream_mic");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfBootCycleId = CursorUtil.getColumnIndexOrThrow(_cursor, "boot_cycle_id");
                        final int _cursorIndexOfTimeSinceBoot = CursorUtil.getColumnIndexOrThrow(_cursor, "time_since_boot");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "time_start");
                        final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "time_end");
                        final int _cursorIndexOfTimeAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "time_accuracy");
                        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
                        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
                        final int _cursorIndexOfIsPhoneEar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_ear");
                        final List<StreamingTimeSelect> _result = new ArrayList<StreamingTimeSelect>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final StreamingTimeSelect _item;
                            final StreamingTimeDTO _tmpStreamingTime;
                            final int _tmpMediaStreamer;
                            _tmpMediaStreamer = _cursor.getInt(_cursorIndexOfMediaStreamer);
                            final int _tmpBtA2dp;
                            _tmpBtA2dp = _cursor.getInt(_cursorIndexOfBtA2dp);
                            final int _tmpBtHfpPhone;
                            _tmpBtHfpPhone = _cursor.getInt(_cursorIndexOfBtHfpPhone);
                            final int _tmpBtHfpVoiceAssistance;
                            _tmpBtHfpVoiceAssistance = _cursor.getInt(_cursorIndexOfBtHfpVoiceAssistance);
                            final int _tmpRogerSchool;
                            _tmpRogerSchool = _cursor.getInt(_cursorIndexOfRogerSchool);
                            final int _tmpRogerAdult;
                            _tmpRogerAdult = _cursor.getInt(_cursorIndexOfRogerAdult);
                            final int _tmpAirstreamMic;
                            _tmpAirstreamMic = _cursor.getInt(_cursorIndexOfAirstreamMic);
                            _tmpStreamingTime = new StreamingTimeDTO(_tmpMediaStreamer,_tmpBtA2dp,_tmpBtHfpPhone,_tmpBtHfpVoiceAssistance,_tmpRogerSchool,_tmpRogerAdult,_tmpAirstreamMic);
                            final LogIntervalEntity _tmpInterval;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpBootCycleId;
                            _tmpBootCycleId = _cursor.getLong(_cursorIndexOfBootCycleId);
                            final int _tmpTimeSinceBoot;
                            _tmpTimeSinceBoot = _cursor.getInt(_cursorIndexOfTimeSinceBoot);
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final Integer _tmpSeqNumber;
                            if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
                                _tmpSeqNumber = null;
                            } else {
                                _tmpSeqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
                            }
                            final long _tmpDeviceId;
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                            final ReconstructedTimeEntity _tmpReconstructedTime;
                            final Instant _tmpTimeStart;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfTimeStart)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfTimeStart);
                            }
                            _tmpTimeStart = converters.stringToInstant(_tmp);
                            final Instant _tmpTimeEnd;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTimeEnd)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTimeEnd);
                            }
                            final Instant _tmp_2 = converters.stringToInstant(_tmp_1);
                            if (_tmp_2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            } else {
                                _tmpTimeEnd = _tmp_2;
                            }
                            final String _tmpTimeAccuracy;
                            _tmpTimeAccuracy = _cursor.getString(_cursorIndexOfTimeAccuracy);
                            _tmpReconstructedTime = new ReconstructedTimeEntity(_tmpTimeStart,_tmpTimeEnd,_tmpTimeAccuracy);
                            _tmpInterval = new LogIntervalEntity(_tmpId,_tmpBootCycleId,_tmpTimeSinceBoot,_tmpDuration,_tmpSeqNumber,_tmpReconstructedTime,_tmpDeviceId);
                            final DeviceInfoDTO _tmpDevice;
                            final String _tmpSerialNumber;
                            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                            final Side _tmpSide;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfSide);
                            _tmpSide = converters.stringToDeviceSide(_tmp_3);
                            final boolean _tmpIsPhoneEar;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPhoneEar);
                            _tmpIsPhoneEar = _tmp_4 != 0;
                            _tmpDevice = new DeviceInfoDTO(_tmpSerialNumber,_tmpSide,_tmpIsPhoneEar);
                            // Each page keeps the streaming_time.id order. Appending successive
                            // pages rebuilds the full ordered result, as long as no rows of that
                            // source are inserted or deleted between calls.
                            _item = new StreamingTimeSelect(_tmpDevice,_tmpInterval,_tmpStreamingTime);
                            _result.add(_item);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes every streaming_time row linked to any of the given interval ids, in one suspend
     * call. Unlike the query methods, this one builds and compiles its SQL inside the callable, on
     * Room's transaction context.
     */
    @Override
    public Object deleteByIntervalIds(final List<Long> intervalIds,
            final Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("\n");
                _stringBuilder.append("            DELETE");
                _stringBuilder.append("\n");
                _stringBuilder.append("            FROM    streaming_time");
                _stringBuilder.append("\n");
                _stringBuilder.append("            WHERE   interval_id IN (");
                // An empty id list produces "IN ()", which matches no row. The call then deletes
                // nothing and still completes normally.
                StringUtil.appendPlaceholders(_stringBuilder, intervalIds.size());
                _stringBuilder.append(")");
                _stringBuilder.append("\n");
                _stringBuilder.append("        ");
                final String _sql = _stringBuilder.toString();
                // compileStatement prepares a statement with exactly as many placeholders as the
                // list has ids.
                final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
                int _argIndex = 1;
                // Ids are bound from index 1 in list order. Duplicate ids have no effect on the
                // result, since IN only tests membership.
                for (Long _item : intervalIds) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction opens only after binding and wraps the single DELETE. The row
                // count from executeUpdateDelete is discarded.
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    // kotlin.Unit.INSTANCE is the value of a Kotlin function that returns Unit, so
                    // the continuation resumes with no meaningful result.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reports no converter classes that must be supplied from outside; this class creates its own
     * Converters instance in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps a Source to the text stored in the source column, which is the constant's name. Only
     * DEVICE and EXTERNAL are mapped; any other constant throws IllegalArgumentException. A null
     * value throws NullPointerException from the switch itself.
     */
    private String __Source_enumToString(final Source _value) {
        switch (_value) {
            case DEVICE: return "DEVICE";
            case EXTERNAL: return "EXTERNAL";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }
}
