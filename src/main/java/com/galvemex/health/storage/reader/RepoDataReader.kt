package com.galvemex.health.storage.reader

import com.galvemex.health.MetricType
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

/**
 * Reads the stored boot cycles and current log intervals of the devices.
 */
interface RepoDataReader {
    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle>

    fun getBootCycle(id: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    suspend fun getCurrentIntervalContexts(deviceSerial: String): List<CurrentIntervalContext>

    suspend fun getPhoneEarDevices(): List<com.galvemex.health.model.DeviceInfo>
}

/**
 * Keeps the values measured so far in the log intervals the devices are still writing to.
 */
interface CurrentIntervalMeasurementsStorage {
    suspend fun saveCurrentIntervalMeasurements(deviceSerial: String, currentIntervalMeasurements: CurrentIntervalMeasurements)

    suspend fun <T : HealthValue<T>> saveCurrentIntervalItem(deviceSerial: String, intervalItem: HealthLog.Item<T>?)

    suspend fun deleteCurrentIntervalMeasurements(deviceSerial: String)

    suspend fun deleteCurrentIntervalMeasurementsByType(bootCycleId: Long, deviceSerial: String, metricType: MetricType)
}
