/*
 * Decides whether a device's data buffer was reset. It re-reads from the device the charging
 * period whose sequence number matches the one last cached for the serial number, then compares
 * the two. The read uses the original request narrowed to its charging-periods fetch group.
 */
package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

/**
 * @suppress
 */
internal class DataCacheManagerImpl(
    private val dataCache: DataCache
) : DataCacheManager {
    /**
     * Check whether buffer is reset
     */
    override suspend fun isBufferReset(
        serialNumber: String,
        originalRequest: DeviceDataReadRequest,
        lastReadFittingDate: Instant?,
        deviceDataSetReader: DeviceDataSetReader
    ): Boolean {
        // A fitting date equal to the last read one means no reset, so neither the cache nor the
        // device is read.
        if (originalRequest.fittingDate == lastReadFittingDate) return false

        // Throws when nothing is cached for this serial number; only the first cached entry is
        // compared.
        val cachedChargingPeriod = dataCache.readLastReadChargingPeriod(serialNumber)
            .firstOrNull() ?: throw NoCachedLastReadChargingPeriodException()
        val seqNumber = cachedChargingPeriod.seqNo

        val readChargingPeriod = deviceDataSetReader
            .readChargingPeriodBySeqNumber(originalRequest, seqNumber)
            .firstOrNull()

        // Also true when the device returns no entry, because null never equals the cached period.
        return cachedChargingPeriod != readChargingPeriod
    }

    private suspend fun DeviceDataSetReader.readChargingPeriodBySeqNumber(
        originalRequest: DeviceDataReadRequest,
        lastReadSeqNumber: Int
    ): List<HCChargingPeriod> {
        val modifiedRequest = originalRequest
            .prepareChargingPeriodRequestBySeqNumber(lastReadSeqNumber)
        return readDeviceData(modifiedRequest).chargingData
    }

    private fun DeviceDataReadRequest.prepareChargingPeriodRequestBySeqNumber(
        seqNumber: Int,
    ): DeviceDataReadRequest {
        val chargingPeriodFetchGroup =
            requestData.firstOrNull { it.group == HealthFeatureGroup.CHARGING_PERIODS }
                ?: throw NoChargingPeriodsHealthFeatureGroupException()
        val cachedCount = chargingPeriodFetchGroup.seqNumbers.count
        // For seqNumber 42 this gives SeqNumbers(41, 42, cachedCount), keeping the count from the
        // original group.
        val newSeqNumberDescription = SeqNumbers(seqNumber - 1, seqNumber, cachedCount)
        val newFetchGroups = FetchGroup(
            HealthFeatureGroup.CHARGING_PERIODS,
            chargingPeriodFetchGroup.groupElements,
            newSeqNumberDescription
        )
        return DeviceDataReadRequest(listOf(newFetchGroups), fittingDate, maxRequestSize)
    }
}
