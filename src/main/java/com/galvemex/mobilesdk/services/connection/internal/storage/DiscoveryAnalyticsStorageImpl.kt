package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.mappers.toDiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.toDiscoveryEventEntity

/**
 * A class that implements discovery-related analytics storage.
 *
 * @property discoveryEventDao DAO responsible for operations with discovery events
 *
 * @see [DiscoveryAnalyticsStorage] for more information
 */
internal class DiscoveryAnalyticsStorageImpl(
    private val discoveryEventDao: DiscoveryAnalyticsEventDao
) : DiscoveryAnalyticsStorage {

    /**
     * The event is mapped to its entity form before it is inserted.
     */
    override suspend fun writeEvent(event: DiscoveryAnalyticsEvent) {
        discoveryEventDao.insert(arrayOf(event.toDiscoveryEventEntity()))
    }

    /** @see [DiscoveryAnalyticsStorage.getEvents] */
    override suspend fun getEvents(): List<DiscoveryAnalyticsEvent> {
        // Reading does not delete rows; callers remove processed events through removeEvents.
        return discoveryEventDao.getAllEvents().map { it.toDiscoveryAnalyticsEvent() }
    }

    /** @see [DiscoveryAnalyticsStorage.removeEvents] */
    override suspend fun removeEvents(ids: List<Long>) {
        // An empty list returns early without calling the DAO, so no delete query is issued.
        if (ids.isNotEmpty()) {
            discoveryEventDao.delete(ids)
        }
    }
}
