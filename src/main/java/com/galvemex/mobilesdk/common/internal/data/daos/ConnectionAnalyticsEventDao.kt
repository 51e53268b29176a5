/*
 * Room access for connection analytics events: it inserts batches, reads events joined with app
 * state, descriptor and payload, and deletes them by age or by id. Id deletes go through
 * BaseDao.deleteSafe, which splits the list into chunks of 999 before each deleteUnsafe call.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect
import java.time.Instant

@Dao
internal interface ConnectionAnalyticsEventDao : BaseDao {
    @Insert
    suspend fun insert(event: Array<ConnectionAnalyticsEventEntity>): List<Long>

    /**
     * Inner joins drop any event without a matching app state, descriptor or payload. At most 100
     * rows come back, lowest event id first.
     */
    @Query("SELECT * FROM ConnectionAnalyticsEvent JOIN AnalyticsAppState ON AnalyticsAppState.`id`=ConnectionAnalyticsEvent.appStateId JOIN AnalyticsEventDescriptor ON AnalyticsEventDescriptor.`id`=ConnectionAnalyticsEvent.descriptorId JOIN AnalyticsEventPayload ON AnalyticsEventPayload.`id`=ConnectionAnalyticsEvent.payloadId ORDER BY ConnectionAnalyticsEvent.`id` LIMIT 100")
    suspend fun getAllEvents(): List<ConnectionAnalyticsEventSelect>

    @Query("SELECT * FROM ConnectionAnalyticsEvent")
    suspend fun getAll(): List<ConnectionAnalyticsEventEntity>

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM ConnectionAnalyticsEvent WHERE creationTime<:timestamp")
    suspend fun deleteOlderThan(timestamp: Instant): Int

    /**
     * Binds one SQL variable per id, so use delete for long lists.
     */
    @Query("DELETE FROM ConnectionAnalyticsEvent WHERE `id` IN (:ids)")
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * See [BaseDao.deleteSafe]
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids) { deleteUnsafe(it) }
}
