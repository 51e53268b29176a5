package com.galvemex.health.data

import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult

/** Stores the live heart rate read from the devices. */
internal interface HeartRateWriter {
    suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>)
}

/** The records older versions stored without a start time. */
internal interface LegacyHealthRecordsManager {
    suspend fun isLegacyHealthRecordsCleared(): Boolean

    suspend fun setLegacyHealthRecordsCleared()

    suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult
}

/** The boot cycle each device was last known in. */
internal interface BootCycleReader {
    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle?>
}
