/*
 * Implements the abstract DAO for the `cache_usage_period_time` table on a Room database. It
 * inserts, replaces, updates and deletes usage-period rows, and reads the smallest and largest
 * sequence number stored for one device serial number and fitting date. The constructor builds
 * five statement adapters that all work on the shared `db`; the four that write full rows bind the
 * same six columns in the same order. Every write method wraps exactly one adapter call in a
 * transaction on that database. Blocking methods first assert that no suspending transaction is
 * active, while the suspend variants run the same work through `CoroutinesRoom.execute` and
 * deliver the result through the given `Continuation`.
 */
package com.galvemex.health.db.cache.dao.usage;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity;
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect;
import com.galvemex.health.db.converters.Converters;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings( {"all", "warnings"} )
public final class CacheUsagePeriodTimeDao_Impl extends
        CacheUsagePeriodTimeDao {
    // Database shared by all adapters and the range query; every transaction below is opened and
    // ended on it.
    private final RoomDatabase db;

    // INSERT OR ABORT adapter. A key conflict throws, so the calling method skips
    // `setTransactionSuccessful` and the whole batch is rolled back, including rows already
    // inserted earlier in a list.
    private final EntityInsertionAdapter<CacheUsagePeriodTimeEntity> insertAdapter;

    // INSERT OR IGNORE adapter. A conflicting row is skipped without an error, and its returned id
    // is -1 instead of a row id.
    private final EntityInsertionAdapter<CacheUsagePeriodTimeEntity> insertOrIgnoreAdapter;

    // INSERT OR REPLACE adapter. On a key conflict SQLite deletes the existing row and inserts the
    // new one, so the stored row takes every field from the entity.
    private final EntityInsertionAdapter<CacheUsagePeriodTimeEntity> insertOrReplaceAdapter;

    // Deletes match on the primary key alone; the entity's other fields play no part.
    private final EntityDeletionOrUpdateAdapter<CacheUsagePeriodTimeEntity> deletionAdapter;

    // UPDATE OR ABORT adapter that writes all six columns of the row whose id matches the entity's
    // id.
    private final EntityDeletionOrUpdateAdapter<CacheUsagePeriodTimeEntity> updateAdapter;

    // Converts the fitting date `Instant` into the string bound in `getSeqNumbersRange`.
    private final Converters converters;

    public CacheUsagePeriodTimeDao_Impl(@NonNull final RoomDatabase db) {
        this.converters = new Converters();
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<CacheUsagePeriodTimeEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // `nullif(?, 0)` binds an id of 0 as NULL, so an entity that was never saved (id
                // 0) does not store key 0 and the table supplies the key. Any other id, for
                // example 7, is stored as given.
                return "INSERT OR ABORT INTO `cache_usage_period_time` ("
                        + "`cache_usage_period_time_id`,"
                        + "`device_data_set_id`,"
                        + "`boot_cycle_id`,"
                        + "`start_time`,"
                        + "`duration`,"
                        + "`sequence_number`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CacheUsagePeriodTimeEntity value
            ) {
                // Bind positions 1 to 6 must follow the column order in the query above.
                // Reordering either side silently writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getDeviceDataSetId());
                stmt.bindLong(3, value.getBootCycleId());
                // The start time comes back as a plain long and is bound directly, without going
                // through the converters.
                final long _tmp = value.getStartTime();
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getSeqNumber());
            }
        };
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CacheUsagePeriodTimeEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same column list and placeholders as the ABORT insert; only the conflict clause
                // differs, so the bind order below must stay identical.
                return "INSERT OR IGNORE INTO `cache_usage_period_time` ("
                        + "`cache_usage_period_time_id`,"
                        + "`device_data_set_id`,"
                        + "`boot_cycle_id`,"
                        + "`start_time`,"
                        + "`duration`,"
                        + "`sequence_number`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CacheUsagePeriodTimeEntity value
            ) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getDeviceDataSetId());
                stmt.bindLong(3, value.getBootCycleId());
                final long _tmp = value.getStartTime();
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getSeqNumber());
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<CacheUsagePeriodTimeEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same statement shape again, with REPLACE as the conflict clause.
                return "INSERT OR REPLACE INTO `cache_usage_period_time` ("
                        + "`cache_usage_period_time_id`,"
                        + "`device_data_set_id`,"
                        + "`boot_cycle_id`,"
                        + "`start_time`,"
                        + "`duration`,"
                        + "`sequence_number`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CacheUsagePeriodTimeEntity value
            ) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getDeviceDataSetId());
                stmt.bindLong(3, value.getBootCycleId());
                final long _tmp = value.getStartTime();
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getSeqNumber());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheUsagePeriodTimeEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Only placeholder 1 exists here, so the bind below must supply the id alone.
                return "DELETE FROM `cache_usage_period_time` WHERE `cache_usage_period_time_id` = ?";
            }

            @Override
            protected void bind(
                    @NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CacheUsagePeriodTimeEntity value
            ) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheUsagePeriodTimeEntity>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Seven placeholders: the first six set the columns, and the seventh is the id
                // used in the WHERE clause.
                return "UPDATE OR ABORT `cache_usage_period_time` SET `cache_usage_period_time_id` = ?,`device_data_set_id` = ?,`boot_cycle_id` = ?,`start_time` = ?,`duration` = ?,`sequence_number` = ? WHERE `cache_usage_period_time_id` = ?";
            }

            @Override
            protected void bind(
                    @NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CacheUsagePeriodTimeEntity value
            ) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getDeviceDataSetId());
                stmt.bindLong(3, value.getBootCycleId());
                final long _tmp = value.getStartTime();
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getSeqNumber());
                // Placeholder 7 repeats the entity id as the match key, so the key column is set
                // to its own value. An id with no matching row changes nothing and adds 0 to the
                // count.
                stmt.bindLong(7, value.getId());
            }
        };
    }

    @Override
    public Object insertSuspend(final List<? extends CacheUsagePeriodTimeEntity> entities,
            final Continuation<? super List<Long>> continuation) {
        // Returns `Object` because the call can suspend. The id list is delivered through
        // `continuation` once Room's executor has run the callable, with `true` marking it as
        // transactional work.
        return CoroutinesRoom.execute(db, true,
                new Callable<List<Long>>() {
                    @Override
                    @NonNull
                    public List<Long> call() throws Exception {
                        // Begin, mark successful, then end in `finally`. If the adapter throws,
                        // the success mark is skipped and `endTransaction` rolls back every row of
                        // the batch.
                        db.beginTransaction();
                        try {
                            // The ids come back in the same order as `entities`, one per element.
                            final List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object insertSuspend(final CacheUsagePeriodTimeEntity entity,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Long>() {
                    @Override
                    @NonNull
                    public Long call() throws Exception {
                        db.beginTransaction();
                        try {
                            // For a single entity this returns the new row id; a key conflict
                            // throws and rolls back, as described for the ABORT adapter.
                            final Long _result = insertAdapter.insertAndReturnId(entity);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object insertOrIgnoreSuspend(final CacheUsagePeriodTimeEntity entity,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Long>() {
                    @Override
                    @NonNull
                    public Long call() throws Exception {
                        db.beginTransaction();
                        try {
                            // An ignored conflict yields -1 here rather than an exception, so
                            // callers must check for that value.
                            final Long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object insertOrIgnoreSuspend(final List<? extends CacheUsagePeriodTimeEntity> entities,
            final Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(db, true,
                new Callable<List<Long>>() {
                    @Override
                    @NonNull
                    public List<Long> call() throws Exception {
                        db.beginTransaction();
                        try {
                            // The list holds -1 at each position whose entity was skipped, for
                            // example [5, -1, 6] when only the middle entity conflicted.
                            final List<Long> _result =
                                    insertOrIgnoreAdapter.insertAndReturnIdsList(entities);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object insertOrUpdateSuspend(final CacheUsagePeriodTimeEntity entity,
            final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true,
                new Callable<Long>() {
                    @Override
                    @NonNull
                    public Long call() throws Exception {
                        db.beginTransaction();
                        try {
                            // "Update" here is done by the REPLACE adapter: a conflicting row is
                            // deleted and reinserted, and the returned value is the row id of the
                            // reinserted row.
                            final Long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
                            db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public long insert(final CacheUsagePeriodTimeEntity entity) {
        // Throws if the calling thread is already inside a suspending Room transaction, because
        // blocking transaction calls must not be mixed with one.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs inside its own transaction so a failure leaves no partial write.
            final long _result = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final List<? extends CacheUsagePeriodTimeEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Either all entities are inserted or none are: one conflict throws and rolls back the
            // earlier inserts of the list.
            final List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insertOrIgnore(final CacheUsagePeriodTimeEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns -1 when the row was ignored because of a conflict.
            final long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertOrIgnore(final List<? extends CacheUsagePeriodTimeEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Conflicting entities are skipped one by one while the rest are still inserted, and
            // the transaction commits.
            final List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(entities);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(final CacheUsagePeriodTimeEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Replacing a row removes the old one first, so the row ends up holding exactly the
            // values of the entity.
            final long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Long> insertOrReplace(final List<? extends CacheUsagePeriodTimeEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The REPLACE conflict rule is applied to each entity in list order. If two entities
            // in one list share an id, the later one wins.
            final List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(entities);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends CacheUsagePeriodTimeEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs one DELETE for each entity; entities whose id matches no row are passed over,
            // and the deleted-row count is discarded.
            deletionAdapter.handleMultiple(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(final CacheUsagePeriodTimeEntity entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns the number of rows changed, which is 1 if a row with that id exists and 0
            // otherwise.
            final int _total = updateAdapter.handle(entity);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(final CacheUsagePeriodTimeEntity... entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Sums the per-entity counts; for example, three entities of which two have stored ids
            // give 2.
            final int _total = updateAdapter.handleMultiple(entity);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object updateSuspend(final CacheUsagePeriodTimeEntity entity,
            final Continuation<? super Integer> continuation) {
        // Same single-entity update as `update`, but run through the coroutine executor and
        // returned through `continuation`.
        return CoroutinesRoom.execute(db, true,
                new Callable<Integer>() {
                    @Override
                    @NonNull
                    public Integer call() throws Exception {
                        db.beginTransaction();
                        try {
                            final int _total = updateAdapter.handle(entity);
                            db.setTransactionSuccessful();
                            return _total;
                        } finally {
                            db.endTransaction();
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object getSeqNumbersRange(final String serialNumber, final Instant fittingDate,
            final Continuation<? super SeqNumbersRangeSelect> continuation) {
        // Joins both the data sets and the descriptions on the row's `device_data_set_id`, then
        // filters by serial number and fitting date. MIN and MAX give the oldest and newest
        // sequence numbers among the matching rows.
        final String _sql = "\n"
                + "            SELECT      MIN(sequence_number) AS oldest_seq_number, MAX(sequence_number) AS newest_seq_number\n"
                + "            FROM        cache_usage_period_time\n"
                + "            INNER JOIN  cache_device_data_sets\n"
                + "            ON          cache_usage_period_time.device_data_set_id = cache_device_data_sets.cache_data_set_id\n"
                + "            INNER JOIN  cache_device_descriptions\n"
                + "            ON          cache_usage_period_time.device_data_set_id = cache_device_descriptions.device_data_set_id\n"
                + "            WHERE       cache_device_descriptions.serial_number = ?\n"
                + "            AND         cache_device_data_sets.fitting_date = ?\n"
                + "        ";
        // Takes a statement with two argument slots from Room's pool; the `finally` block in the
        // callable returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, serialNumber);
        _argIndex = 2;
        // The fitting date is compared as the converter's string form. If the converter returns
        // null, NULL is bound, and `= NULL` matches no row.
        final String _tmp = converters.instantToString(fittingDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The cancellation signal is passed to `execute` so that cancelling the coroutine can stop
        // the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // `false` runs the read outside a transaction; a single SELECT needs none.
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<SeqNumbersRangeSelect>() {
                    @Override
                    @Nullable
                    public SeqNumbersRangeSelect call() throws Exception {
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            final SeqNumbersRangeSelect _result;
                            // An aggregate query without GROUP BY returns one row even when
                            // nothing matches, so this branch runs and yields a result whose two
                            // fields are both null.
                            if (_cursor.moveToFirst()) {
                                final Integer _tmpOldestSeqNumber;
                                // `getInt` would return 0 for NULL, so the null check keeps "no
                                // rows" distinct from a real sequence number of 0.
                                if (_cursor.isNull(0)) {
                                    _tmpOldestSeqNumber = null;
                                } else {
                                    _tmpOldestSeqNumber = _cursor.getInt(0);
                                }
                                final Integer _tmpNewestSeqNumber;
                                if (_cursor.isNull(1)) {
                                    _tmpNewestSeqNumber = null;
                                } else {
                                    _tmpNewestSeqNumber = _cursor.getInt(1);
                                }
                                _result = new SeqNumbersRangeSelect(_tmpOldestSeqNumber, _tmpNewestSeqNumber);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Closing the cursor and releasing the statement in `finally` happens
                            // whether the read succeeds or throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                },
                continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
