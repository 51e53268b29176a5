/*
 * Declares the storage contract for streaming time. Entries can be read by device and boot cycle
 * while skipping listed interval ids, by a HealthDataRequest, or as a page of device-synced
 * entries. Entries can be saved singly or as a map, and deleted by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StreamingTime

internal interface StreamingTimeRepository {
    suspend fun getStreamingTime(
        ofDevice: String,
        bootCycleId: Long,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<StreamingTime>>

    suspend fun saveStreamingTime(streamingTime: StreamingTime, intervalId: Long, source: Source)

    suspend fun deleteStreamingTimeByIntervalIds(intervalIds: List<Long>)

    suspend fun getStreamingTime(request: HealthDataRequest): HealthLog<StreamingTime>
    suspend fun getDeviceSyncedStreamingTime(offset: Int, count: Int): HealthLog<StreamingTime>

    /**
     * This bulk counterpart of the single save applies one source to every entry of the map.
     */
    suspend fun saveStreamingTime(streamingTime: Map<Long, StreamingTime>, source: Source)
}
