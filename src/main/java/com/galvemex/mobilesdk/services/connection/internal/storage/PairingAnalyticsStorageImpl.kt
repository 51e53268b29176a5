/*
 * Writes, reads and deletes pairing analytics events through one DAO, using mapper functions to
 * convert between domain events and database entities in each direction. Unlike the connection
 * storage, deletion runs outside a transaction and affects only the pairing records.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.mappers.toPairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.toPairingEventEntity

/**
 * A class that implements PairingAnalyticsStorage.
 *
 * @property pairingEventDao DAO responsible for operations with pairing events
 *
 * @see [PairingAnalyticsStorage] for more information
 */
internal class PairingAnalyticsStorageImpl(
    private val pairingEventDao: PairingAnalyticsEventDao
) : PairingAnalyticsStorage {

    override suspend fun writeEvent(event: PairingAnalyticsEvent) {
        // Wraps the single event in an array to fit the DAO's insert call.
        pairingEventDao.insert(arrayOf(event.toPairingEventEntity()))
    }

    /** @see [PairingAnalyticsStorage.getEvents] */
    override suspend fun getEvents(): List<PairingAnalyticsEvent> {
        return pairingEventDao.getAllEvents().map { it.toPairingAnalyticsEvent() }
    }

    /** @see [PairingAnalyticsStorage.removeEvents] */
    override suspend fun removeEvents(ids: List<Long>) {
        // An empty list skips the DAO call, so no delete is issued.
        if (ids.isNotEmpty()) {
            pairingEventDao.delete(ids)
        }
    }
}
