/*
 * Deletes analytics events older than a 30-day retention window from the connection, pairing and
 * discovery tables, then removes unused app state, all inside one database transaction. A last-run
 * timestamp kept in SharedPreferences limits runs to one per 24 hours. Each call checks that
 * interval first, then computes the cutoff from local time, then runs the transaction, which
 * records the new timestamp after its deletes.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.LocalDateTimeProvider
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException

internal class AnalyticsEventsCleanerImpl(
    private val sharedPreferences: SharedPreferences,
    private val transactionExecutor: DatabaseTransactionExecutor,
    private val appStateDao: AnalyticsAppStateDao,
    private val connectionAnalyticsEventDao: ConnectionAnalyticsEventDao,
    private val pairingAnalyticsEventDao: PairingAnalyticsEventDao,
    private val discoveryAnalyticsEventDao: DiscoveryAnalyticsEventDao
) : AnalyticsEventsCleaner {

    /**
     * Runs at most once per CLEANUP_INTERVAL_HOURS. A skipped run returns success(null), and
     * anything thrown during cleanup, except cancellation, comes back as a failure.
     */
    override suspend fun cleanupOutdatedEvents() : Result<CleanupStats?> {
        // On the first run no timestamp is stored, so the default of 0 is the epoch and the
        // interval check passes.
        if (!shouldRunCleanup()) {
            return Result.success(null)
        }

        return runCatching {
            val minEventDate = getMinEventDate(
                LocalDateTimeProvider.now(),
                ZoneId.systemDefault()
            )
            executeCleanup(minEventDate)
        }.onFailure { if (it is CancellationException) throw it }
    }

    private suspend fun executeCleanup(minDate: Instant): CleanupStats =
        transactionExecutor.runInTransaction {
            val connectionEventsCount = connectionAnalyticsEventDao.deleteOlderThan(minDate)
            val pairingEventsCount = pairingAnalyticsEventDao.deleteOlderThan(minDate)
            val discoveryEventsCount = discoveryAnalyticsEventDao.deleteOlderThan(minDate)
            // Counts are passed as discovery, pairing, connection, the reverse of the order in
            // which they were deleted.
            CleanupStats(
                discoveryEventsCount,
                pairingEventsCount,
                connectionEventsCount
            ).also {
                appStateDao.deleteUnused()
                // The timestamp is written only after all deletes returned, so a throwing delete
                // leaves it unchanged and the next call tries again.
                setLastCleanupTimestamp(InstantProvider.now())
            }
        }

    /**
     * toHours truncates, so 23 h 59 min since the last run gives 23 and skips; a clock set earlier
     * than the stored time gives a negative value and also skips.
     */
    private fun shouldRunCleanup(): Boolean =
        Duration.between(getLastCleanupTimestamp(), InstantProvider.now()).toHours() >= CLEANUP_INTERVAL_HOURS

    private fun getLastCleanupTimestamp() = sharedPreferences
        .getLong(KEY_LAST_CLEANUP_TIMESTAMP, 0)
        .let { Instant.ofEpochMilli(it) }

    private fun setLastCleanupTimestamp(timestamp: Instant) =
        sharedPreferences.edit {
            putLong(KEY_LAST_CLEANUP_TIMESTAMP, timestamp.toEpochMilli())
        }

    internal companion object {
        private const val CLEANUP_INTERVAL_HOURS = 24L
        private const val EVENTS_RETENTION_DAYS = 30L

        /**
         * Not private, so the key is visible outside this class.
         */
        const val KEY_LAST_CLEANUP_TIMESTAMP = "last_cleanup_timestamp"

        /**
         * Subtracts 30 calendar days from the given local date-time, then fixes it to an instant
         * in the given zone; the defaults let callers omit both arguments.
         */
        fun getMinEventDate(
            currentDateTime: LocalDateTime = LocalDateTimeProvider.now(),
            zoneId: ZoneId = ZoneId.systemDefault()
        ): Instant =
            currentDateTime
                .minusDays(EVENTS_RETENTION_DAYS)
                .atZone(zoneId)
                .toInstant()
    }
}
