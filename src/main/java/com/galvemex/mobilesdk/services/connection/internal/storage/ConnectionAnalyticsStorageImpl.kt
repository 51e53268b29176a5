package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.mappers.toAnalyticsConnectionEvent
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent

/**
 * Implementation of [ConnectionAnalyticsStorage].
 *
 * @property appStateDao DAO responsible for operations with associated app states
 * @property connectionEventDao DAO responsible for operations with connection events
 * @property transactionExecutor Executor for database transactions
 */
internal class ConnectionAnalyticsStorageImpl(
    private val appStateDao: AnalyticsAppStateDao,
    private val connectionEventDao: ConnectionAnalyticsEventDao,
    private val transactionExecutor: DatabaseTransactionExecutor
) : ConnectionAnalyticsStorage {

    /** @see [ConnectionAnalyticsStorage.getEvents] */
    override suspend fun getEvents(): List<ConnectionAnalyticsEvent> {
        return connectionEventDao.getAllEvents().map { it.toAnalyticsConnectionEvent() }
    }

    /** @see [ConnectionAnalyticsStorage.removeEvents] */
    override suspend fun removeEvents(ids: List<Long>) {
        // An empty list skips the transaction and the app-state cleanup.
        if (ids.isNotEmpty()) {
            // Deleting events and pruning app states share one transaction, so either both are
            // applied or, on failure, neither is.
            transactionExecutor.runInTransaction {
                connectionEventDao.delete(ids)
                // This runs after the event delete so that app states referenced only by the
                // just-removed events count as unused.
                appStateDao.deleteUnused()
            }
        }
    }
}
