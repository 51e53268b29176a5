package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent

/**
 * Storage for connection-related analytics data.
 *
 * Handles reading and removing connection analytics events, and cleaning up orphaned
 * app state records.
 *
 * @see [ConnectionAnalyticsStorageImpl] for implementation details
 */
internal interface ConnectionAnalyticsStorage {
    /**
     * Retrieves all pending connection analytics events.
     *
     * @return List of all pending connection analytics events
     */
    suspend fun getEvents(): List<ConnectionAnalyticsEvent>

    /**
     * Removes connection analytics events.
     *
     * Deletes events by their IDs and cleans up any orphaned app state
     * records that are no longer referenced by remaining events.
     *
     * @param ids List of event IDs to remove
     */
    suspend fun removeEvents(ids: List<Long>)
}
