package com.galvemex.health.cache

import java.time.Instant

/**
 * Decisions about the device data cache that need the device itself.
 */
internal interface DataCacheManager {
    /**
     * Whether the device's rolling logs were reset since they were last read, as after a new
     * fitting: the charging period last read is then no longer on the device under its number.
     */
    suspend fun isBufferReset(
        serialNumber: String,
        baseRequest: DeviceDataReadRequest,
        lastReadFittingDate: Instant?,
        deviceDataSetReader: DeviceDataSetReader,
    ): Boolean
}

/**
 * The read request has no charging period group, which the buffer-reset check reads.
 */
internal class NoChargingPeriodsHealthFeatureGroupException : IllegalArgumentException("No charging periods group in the request.")
