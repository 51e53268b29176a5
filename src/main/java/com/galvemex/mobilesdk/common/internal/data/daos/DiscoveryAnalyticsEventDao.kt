/*
 * Room access for discovery analytics events, in the same shape as the connection DAO. It offers a
 * batch insert, a joined read of up to 100 events, and deletion either by creation time or by id
 * through the chunked deleteSafe.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import java.time.Instant

@Dao
internal interface DiscoveryAnalyticsEventDao : BaseDao {
    @Insert
    suspend fun insert(event: Array<DiscoveryAnalyticsEventEntity>): List<Long>

    /**
     * Joins app state, descriptor and payload, orders by event id, and maps each row to
     * DiscoveryAnalyticsEventEntity.
     */
    @Query("SELECT * FROM `DiscoveryAnalyticsEvent` JOIN `AnalyticsAppState` ON `AnalyticsAppState`.`id` = `DiscoveryAnalyticsEvent`.`appStateId` JOIN `AnalyticsEventDescriptor` ON `AnalyticsEventDescriptor`.`id` = `DiscoveryAnalyticsEvent`.`descriptorId` JOIN `AnalyticsEventPayload` ON `AnalyticsEventPayload`.`id` = `DiscoveryAnalyticsEvent`.`payloadId` ORDER BY `DiscoveryAnalyticsEvent`.`id` LIMIT 100")
    suspend fun getAllEvents(): List<DiscoveryAnalyticsEventEntity>

    /**
     * Returns the number of deleted rows.
     */
    @Query("DELETE FROM DiscoveryAnalyticsEvent WHERE creationTime<:timestamp")
    suspend fun deleteOlderThan(timestamp: Instant): Int

    /**
     * Unchunked, so call delete for large id lists.
     */
    @Query("DELETE FROM DiscoveryAnalyticsEvent WHERE `id` IN (:ids)")
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * See [BaseDao.deleteSafe]
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids) { deleteUnsafe(it) }
}
