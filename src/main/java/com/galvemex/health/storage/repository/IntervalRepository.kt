/*
 * Declares storage operations for log intervals. An interval is found by its id or saved to get an
 * id back. Updates run through a DeviceLogItemContext receiver. Deletes cover rows with no start
 * time, rows with no sequence number for one serial number, a given id list, or every row.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

internal interface IntervalRepository {
    // DB select
    suspend fun getIntervalId(interval: DeviceLogItemContext.Interval): Long?

    // DB insert
    suspend fun saveInterval(
        interval: DeviceLogItemContext.Interval,
        reconstructedTime: ReconstructedTime,
        sequenceNumber: Int?,
        deviceId: Long
    ): Long

    // DB update
    suspend fun DeviceLogItemContext.updateInterval(id: Long, deviceId: Long): Int

    // DB delete
    suspend fun deleteIntervalRecordsWithoutStartTime()

    suspend fun containsIntervalRecordsWithoutStartTime(): Boolean

    suspend fun deleteAll()

    /**
     * Limited to intervals whose sequence number is null and that belong to the given serial
     * number.
     */
    suspend fun deleteIntervalsWithNullSeqNumber(serialNumber: String)

    /**
     * Removes only the intervals whose ids are listed.
     */
    suspend fun deleteIntervals(intervalIds: List<Long>)
}
