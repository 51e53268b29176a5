package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent

/**
 * Storage for pairing attempt analytics data.
 *
 * Handles reading, writing and removing pairing analytics events.
 *
 * @see [PairingAnalyticsStorageImpl] for implementation details
 */
internal interface PairingAnalyticsStorage {
    /**
     * Writes a pairing analytics event to storage.
     *
     * @param event Pairing analytics event to be saved
     */
    suspend fun writeEvent(event: PairingAnalyticsEvent)

    /**
     * Retrieves all pending pairing attempt sessions.
     *
     * @return List of all pending pairing attempt sessions
     */
    suspend fun getEvents(): List<PairingAnalyticsEvent>

    /**
     * Removes pairing attempt events.
     *
     * @param ids List of analytics event IDs to remove
     */
    suspend fun removeEvents(ids: List<Long>)
}
