package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent

/**
 * Storage for discovery session analytics data.
 *
 * Handles reading, writing and removing discovery analytics events.
 *
 * @see [DiscoveryAnalyticsStorageImpl] for implementation details
 */
internal interface DiscoveryAnalyticsStorage {
    /**
     * Writes a discovery analytics event to storage.
     *
     * @param event Discovery analytics event to be saved
     */
    suspend fun writeEvent(event: DiscoveryAnalyticsEvent)

    /**
     * Retrieves all pending discovery analytics sessions.
     *
     * @return List of all pending discovery analytics sessions
     */
    suspend fun getEvents(): List<DiscoveryAnalyticsEvent>

    /**
     * Removes discovery sessions.
     *
     * @param ids List of session IDs to remove
     */
    suspend fun removeEvents(ids: List<Long>)
}
