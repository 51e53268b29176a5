package com.galvemex.health.cache

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.exception.ConsentIsNotGrantedException
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the data read from the devices to the operations that process it, syncing and analytics
 * logging. Data is read from a device once and cached until every enabled operation has processed
 * it; each operation keeps in a data set context how far it got in each log.
 */
internal class DeviceDataManager(
    private val dataCache: DataCache,
    private val deviceManager: DeviceManager,
    private val healthProfileService: HealthProfileService,
    private val schemaConsentService: SchemaConsentService,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val requestBuilder: DeviceDataReadRequestBuilder = DeviceDataReadRequestBuilderImpl(dataCache),
) {
    enum class OperationType {
        SYNCING,
        LOGGING;

        fun toDataSetContextType(): DataSetContext.Type = when (this) {
            SYNCING -> DataSetContext.Type.SYNC
            LOGGING -> DataSetContext.Type.LOG
        }
    }

    private val enabledOperations: MutableSet<OperationType> = ConcurrentHashMap.newKeySet()

    fun hasConsent(operationType: OperationType): Boolean = operationType in enabledOperations

    /**
     * Switches an operation on or off; cached data that no enabled operation still needs is dropped.
     */
    suspend fun setOperationEnabled(isEnabled: Boolean, operationType: OperationType) {
        if (isEnabled) enabledOperations.add(operationType) else enabledOperations.remove(operationType)
        deviceManager.devices.forEach { dataCache.cleanProcessedDataFor(it.serialNumber, enabledOperations.toSet()) }
    }

    /**
     * The data of the device that the operation has not processed yet, oldest first. What was
     * never read from the device is read now and cached; what was read, but is no longer cached
     * for this operation, is read again.
     */
    suspend fun readUnprocessedData(
        serialNumber: String,
        operationType: OperationType,
        maxRequestSize: Int,
    ): List<DeviceDataSet> {
        if (!hasConsent(operationType)) throw ConsentIsNotGrantedException("$operationType is not enabled")
        dataCache.cleanExpiredDataOfAllDevices()
        val reader = createReader(serialNumber)
        val seqNumbers = reader.readSeqNumbers()
        val baseRequest = DeviceDataReadRequest(seqNumbers.fetchGroups, seqNumbers.fittingDate, maxRequestSize)
        val requests = requestBuilder.buildDeviceDataReadRequests(serialNumber, baseRequest, operationType, reader)

        val tail = requests.tail?.let { reader.readDeviceData(it) }
        requests.head?.let { head ->
            val dataSet = reader.readDeviceData(head)
            val lastRead = dataCache.readDataSetContext(serialNumber, DataSetContext.Type.READ)
                ?.takeIf { requests.isBufferReset != true && it.fittingDate == dataSet.fittingDate }
            dataCache.writeDeviceData(listOf(dataSet))
            val readContext = dataSet.toContext(serialNumber, DataSetContext.Type.READ, lastRead)
            dataCache.writeDataSetContext(readContext)
            dataSet.chargingData.maxByOrNull { it.seqNo }?.let { dataCache.writeLastReadChargingPeriod(readContext, it) }
        }
        val processed = dataCache.readDataSetContext(serialNumber, operationType.toDataSetContextType())
        return listOfNotNull(tail) + dataCache.readDeviceData(serialNumber, processed?.capturedAt ?: Instant.EPOCH)
    }

    /**
     * Reads only the newest entry of each log of the device, so that marking it processed skips
     * everything before it.
     */
    suspend fun skipUnprocessedData(serialNumber: String, operationType: OperationType): DeviceDataSet {
        if (!hasConsent(operationType)) throw ConsentIsNotGrantedException("$operationType is not enabled")
        val reader = createReader(serialNumber)
        val seqNumbers = reader.readSeqNumbers()
        val newestOnly = seqNumbers.fetchGroups.map { it.copy(seqNumbers = it.seqNumbers.copy(oldest = it.seqNumbers.newest)) }
        return reader.readDeviceData(DeviceDataReadRequest(newestOnly, seqNumbers.fittingDate, 1))
    }

    /**
     * Records that the operation processed [dataSets]. The entries numbered up to the newest one
     * of each log count as processed; [setAsCurrent] replaces what was recorded before instead of
     * only moving it forward.
     */
    suspend fun setDataAsProcessed(
        serialNumber: String,
        operationType: OperationType,
        dataSets: List<DeviceDataSet>,
        setAsCurrent: Boolean,
    ) {
        val type = operationType.toDataSetContextType()
        var context = if (setAsCurrent) null else dataCache.readDataSetContext(serialNumber, type)
        dataSets.sortedBy { it.readAt }.forEach { dataSet ->
            context = dataSet.toContext(serialNumber, type, context?.takeIf { it.fittingDate == dataSet.fittingDate })
        }
        context?.let { dataCache.writeDataSetContext(it) }
        dataCache.cleanProcessedDataFor(serialNumber, enabledOperations.toSet())
    }

    private fun createReader(serialNumber: String) = DeviceDataSetReader.create(
        deviceDataService = deviceManager.getDeviceService(serialNumber),
        healthProfileService = healthProfileService,
        supportedFeaturesHandler = supportedFeaturesHandler,
        analyticsConsentProvider = analyticsConsentProvider,
    )

    /**
     * The context after this set: the newest entry number of each log, kept from [previous] for a
     * log the set holds nothing of.
     */
    private fun DeviceDataSet.toContext(serialNumber: String, type: DataSetContext.Type, previous: DataSetContext?) =
        DataSetContext(
            device = serialNumber,
            fittingDate = fittingDate,
            capturedAt = readAt,
            lastChargingSeqNo = newest(HealthFeatureGroup.CHARGING_PERIODS) ?: previous?.lastChargingSeqNo ?: -1,
            lastUsageSeqNo = newest(HealthFeatureGroup.USAGE_PERIODS) ?: previous?.lastUsageSeqNo ?: -1,
            lastIntervalSeqNo = newest(HealthFeatureGroup.INTERVAL_LOGGING) ?: previous?.lastIntervalSeqNo ?: -1,
            lastHeartRateSeqNo = newest(HealthFeatureGroup.HR_LOGGING) ?: previous?.lastHeartRateSeqNo ?: -1,
            type = type,
        )

    private fun DeviceDataSet.newest(group: HealthFeatureGroup): Int? = when (group) {
        HealthFeatureGroup.CHARGING_PERIODS -> chargingData.map { it.seqNo }
        HealthFeatureGroup.USAGE_PERIODS -> with(usagePeriodsData) {
            (usagePeriodsTime + usagePeriodsTimeOfBoot + usagePeriodsDoubleTapStats + usagePeriodsExerciseMinutes).map { it.seqNo }
        }
        HealthFeatureGroup.INTERVAL_LOGGING -> with(intervalLoggingData) {
            (time + stepCount + walkingDistance + runningDistance + streamingTime + activityTime + ambientTime + energy).map { it.seqNo }
        }
        HealthFeatureGroup.HR_LOGGING -> (heartRateLogsData.heartRate + heartRateLogsData.temperature).map { it.seqNo }
    }.maxOrNull()
}
