/*
 * Room access for pairing analytics events. Batch inserts return the new row ids, a joined read
 * yields up to 100 events by lowest id, and deletes run by age or by id.
 */
package com.galvemex.mobilesdk.common.internal.data.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity
import java.time.Instant

@Dao
internal interface PairingAnalyticsEventDao : BaseDao {
    @Insert
    suspend fun insert(event: Array<PairingAnalyticsEventEntity>): List<Long>

    /**
     * Inner joins skip any event whose app state, descriptor or payload row is missing.
     */
    @Query("SELECT * FROM `PairingAnalyticsEvent` JOIN `AnalyticsAppState` ON `AnalyticsAppState`.`id` = `PairingAnalyticsEvent`.`appStateId` JOIN `AnalyticsEventDescriptor` ON `AnalyticsEventDescriptor`.`id` = `PairingAnalyticsEvent`.`descriptorId` JOIN `AnalyticsEventPayload` ON `AnalyticsEventPayload`.`id` = `PairingAnalyticsEvent`.`payloadId` ORDER BY `PairingAnalyticsEvent`.`id` LIMIT 100")
    suspend fun getAllEvents(): List<PairingAnalyticsEventEntity>

    @Query("DELETE FROM PairingAnalyticsEvent WHERE creationTime<:timestamp")
    suspend fun deleteOlderThan(timestamp: Instant): Int

    /**
     * Unchunked: delete wraps it so that lists over 999 ids are split, e.g. 2,500 ids become three
     * calls of 999, 999 and 502.
     */
    @Query("DELETE FROM PairingAnalyticsEvent WHERE `id` IN (:ids)")
    suspend fun deleteUnsafe(ids: List<Long>)

    /**
     * See [BaseDao.deleteSafe]
     */
    suspend fun delete(ids: List<Long>) = deleteSafe(ids) { deleteUnsafe(it) }
}
