/*
 * Implements DataCache on top of repositories taken from the required interface each time they are
 * used. Data sets are written in one transaction and read by serial number and capture date. They
 * are removed in three ways: once every consented operation has moved past them, once they pass
 * the expiry age, or all at once together with the data set contexts. A data set context records,
 * per device and type, how far an operation got, and the per-device cleaning reads these contexts
 * to choose its cutoff.
 */
package com.galvemex.health.cache

import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Duration
import java.time.Instant

/**
 * Buffers the data sets read from devices until every operation that needs them has processed
 * them, and keeps how far each operation got.
 */
internal class DataCacheImpl(
    private val requiredInterface: DataCacheRequiredInterface,
    private val transactionExecutor: TransactionExecutor,
) : DataCache {

    /**
     * Each getter asks requiredInterface again, so the repository used is whatever it returns at
     * the moment of the call.
     */
    internal val deviceDataSetRepository get() = requiredInterface.deviceDataSetRepository
    internal val cacheBootCycleStateRepository get() = requiredInterface.cacheBootCycleStateRepository
    internal val deviceDescriptionRepository get() = requiredInterface.deviceDescriptionRepository
    internal val cacheHealthProfileRepository get() = requiredInterface.cacheHealthProfileRepository
    internal val cacheChargingPeriodRepository get() = requiredInterface.cacheChargingPeriodRepository
    internal val cacheUsagePeriodsRepository get() = requiredInterface.cacheUsagePeriodsRepository
    internal val cacheIntervalRepository get() = requiredInterface.cacheIntervalRepository
    internal val cacheStepCountRepository get() = requiredInterface.cacheStepCountRepository
    internal val cacheWalkingDistanceRepository get() = requiredInterface.cacheWalkingDistanceRepository
    internal val cacheRunningDistanceRepository get() = requiredInterface.cacheRunningDistanceRepository
    internal val cacheStreamingTimeRepository get() = requiredInterface.cacheStreamingTimeRepository
    internal val cacheAmbientTimeRepository get() = requiredInterface.cacheAmbientTimeRepository
    internal val cacheActivityTimeRepository get() = requiredInterface.cacheActivityTimeRepository
    internal val cacheEnergyRepository get() = requiredInterface.cacheEnergyRepository
    internal val cacheHeartRateRepository get() = requiredInterface.cacheHeartRateRepository
    internal val cacheTemperatureRepository get() = requiredInterface.cacheTemperatureRepository
    internal val dataSetConsentRepository get() = requiredInterface.dataSetConsentsRepository

    override suspend fun writeDeviceData(deviceDataSets: List<DeviceDataSet>) {
        // The whole list is saved within a single executeSuspend call.
        transactionExecutor.executeSuspend { saveDeviceDataSets(deviceDataSets) }
    }

    override suspend fun readDeviceData(serialNumber: String, lastCaptureDate: Instant): List<DeviceDataSet> =
        deviceDataSetRepository.readDataSets(serialNumber, lastCaptureDate)

    /**
     * Drops the sets of the device that every operation in [operationTypeConsents] has processed;
     * with no operation left, all of them.
     */
    override suspend fun cleanProcessedDataFor(device: String, operationTypeConsents: Set<DeviceDataManager.OperationType>) {
        // An operation's cutoff is the capture time of its context, and an operation without a
        // context counts as EPOCH. The smallest cutoff wins, e.g. contexts at 10:00 and 12:00 give
        // 10:00, and an empty consent set gives FAR_FUTURE.
        val processedUntil = operationTypeConsents
            .map { requiredInterface.dataSetContextRepository.getDataSetContext(device, it.toDataSetContextType())?.capturedAt ?: Instant.EPOCH }
            .minOrNull() ?: FAR_FUTURE
        deviceDataSetRepository.deleteDataSetsReadUntil(device, processedUntil)
    }

    override suspend fun cleanExpiredDataOfAllDevices(now: Instant) {
        // The cutoff is now minus EXPIRY, applied to every device at once and regardless of any
        // operation's progress.
        deviceDataSetRepository.deleteDataSetsReadBefore(now.minus(EXPIRY))
    }

    override suspend fun cleanAllData() {
        // Data sets and their contexts are deleted inside the same executeSuspend call.
        transactionExecutor.executeSuspend {
            deviceDataSetRepository.deleteAll()
            requiredInterface.dataSetContextRepository.deleteAll()
        }
    }

    override suspend fun writeDataSetContext(dataSetContext: DataSetContext) =
        requiredInterface.dataSetContextRepository.saveDataSetContext(dataSetContext)

    override suspend fun readAllDeviceDataSetContexts(): List<DataSetContext> =
        requiredInterface.dataSetContextRepository.getAllDataSetContexts()

    override suspend fun readDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext? =
        requiredInterface.dataSetContextRepository.getDataSetContext(serialNumber, type)

    override suspend fun readCacheSeqNumbers(serialNumber: String, fittingDate: Instant): CacheSeqNumbers {
        // Runs one range query per HealthFeatureGroup entry, each for this device and fittingDate.
        val ranges = HealthFeatureGroup.entries.associateWith {
            deviceDataSetRepository.readSeqNumbersRange(it, serialNumber, fittingDate)
        }
        // Builds the numbers of four groups by applying pick to each group's range; a missing
        // range or a null number becomes -1.
        fun numbers(pick: (com.galvemex.health.db.cache.select.SeqNumbersRangeSelect) -> Int?) = LastSeqNumbers(
            chargingLastSeqNumber = ranges[HealthFeatureGroup.CHARGING_PERIODS]?.let(pick) ?: -1,
            usageLastSeqNumber = ranges[HealthFeatureGroup.USAGE_PERIODS]?.let(pick) ?: -1,
            loggingLastSeqNumber = ranges[HealthFeatureGroup.INTERVAL_LOGGING]?.let(pick) ?: -1,
            heartRateLastSeqNumber = ranges[HealthFeatureGroup.HR_LOGGING]?.let(pick) ?: -1,
        )
        // The same ranges give both results: the oldest numbers from oldestSeqNumber and the
        // newest from newestSeqNumber.
        return CacheSeqNumbers(oldestSeqNumbers = numbers { it.oldestSeqNumber }, newestSeqNumbers = numbers { it.newestSeqNumber })
    }

    override suspend fun writeLastReadChargingPeriod(dataSetContext: DataSetContext, chargingPeriod: HCChargingPeriod) =
        requiredInterface.lastReadChargingPeriodRepository.saveLastReadChargingPeriod(dataSetContext, chargingPeriod)

    override suspend fun readLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod> =
        requiredInterface.lastReadChargingPeriodRepository.getLastReadChargingPeriods(serialNumber)

    private companion object {
        /** Data sets are kept at most this long, processed or not. */
        val EXPIRY: Duration = Duration.ofDays(30)

        // Cutoff used when operationTypeConsents is empty.
        val FAR_FUTURE: Instant = Instant.parse("9999-12-31T23:59:59Z")
    }
}
