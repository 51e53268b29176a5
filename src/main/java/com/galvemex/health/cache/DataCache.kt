package com.galvemex.health.cache

import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

internal interface DataCache {
    /**
     * Writes device data in cache.
     * @param deviceDataSets The data to be stored
     */
    suspend fun writeDeviceData(deviceDataSets: List<DeviceDataSet>)

    /**
     * Read device data entries filtered by captured time
     * @param serialNumber Filter by the device's serial number
     * @param lastCaptureDate The last capture time to filter from
     */
    suspend fun readDeviceData(serialNumber: String, lastCaptureDate: Instant): List<DeviceDataSet>

    /**
     * Remove processed data.
     * @param device the device to clean data for
     * @param operationTypeConsents the operation types which have been completed
     */
    suspend fun cleanProcessedDataFor(device: String, operationTypeConsents: Set<DeviceDataManager.OperationType>)

    /**
     * Remove entire cache entries based on entry validity.
     * @param now Date to check the entries against
     */
    suspend fun cleanExpiredDataOfAllDevices(now: Instant = Instant.now())

    /**
     * Remove all entries from Data Cache.
     */
    suspend fun cleanAllData()

    /**
     * Stores the context of a data set. Contexts are looked up again by serial number and type.
     */
    suspend fun writeDataSetContext(dataSetContext: DataSetContext)

    suspend fun readAllDeviceDataSetContexts(): List<DataSetContext>

    /**
     * Returns null when no context exists for this serial number and type.
     */
    suspend fun readDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext?

    suspend fun readCacheSeqNumbers(serialNumber: String, fittingDate: Instant): CacheSeqNumbers

    /**
     * Records the charging period last read for the device of the given context.
     */
    suspend fun writeLastReadChargingPeriod(
        dataSetContext: DataSetContext,
        chargingPeriod: HCChargingPeriod
    )

    suspend fun readLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod>

}
