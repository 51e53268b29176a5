/*
 * Runs one analytics logging pass over a fixed set of monitoring devices and refuses a second pass
 * while one is running. Devices are handled concurrently. For each device, a support check comes
 * first. Its consented table object ids are then mapped to rolling log states, and a buffer reset
 * is handled if needed. Next each table is logged with a read size capped by the payload size, and
 * finally the singular objects are logged. The per-device results are combined into one result.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.stateObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class AnalyticsServiceImpl(
    private val devices: Set<MonitoringDevice>,
    private val deviceAnalyticsHelper: AnalyticsServiceHelper,
    private val deviceBufferResetHelper: DeviceBufferResetHelper,
    private val consentedDeviceObjectIdProvider: ConsentedDeviceObjectIdProvider,
) : AnalyticsService {

    /**
     * Shared by every caller and true only while a pass runs.
     */
    private val inProgress = AtomicBoolean(false)

    override suspend fun logDataToAnalyticsLogger(
        payloadSize: AnalyticsPayloadSize,
        readoutRequestSize: AnalyticsReadoutRequestSize,
    ): Result<Unit> {
        // compareAndSet checks and claims the flag in one atomic step, so an overlapping call
        // fails at once with OperationInProgress instead of waiting.
        if (!inProgress.compareAndSet(false, true)) {
            return Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.OperationInProgress))
        }

        return try {
            executeLogging(payloadSize.value, readoutRequestSize.value)
        } finally {
            // Cleared in finally so that an exception or cancellation does not leave the service
            // locked.
            inProgress.set(false)
        }
    }

    private suspend fun executeLogging(payloadSize: Int, requestSize: Int): Result<Unit> {
        // Waits for all per-device children; a child that throws cancels its siblings and the
        // exception propagates here.
        return coroutineScope {
            val deviceToResultMap = devices.map { device ->
                async { logData(device, requestSize, payloadSize) }
            }.awaitAll()

            // A null reduction counts as overall success.
            deviceToResultMap.reduceDataLoggingResults() ?: Result.success(Unit)
        }
    }

    private suspend fun logData(
        device: MonitoringDevice,
        readoutRequestSize: Int,
        maxNumberOfReadChunksInPayload: Int,
    ): Result<Unit> {
        // For example, a readout size of 50 and a payload size of 20 give reads of at most 20.
        val maxNumberOfReadsWithinRequest = min(readoutRequestSize, maxNumberOfReadChunksInPayload)
        // An unsupported device fails with NotSupported before any of its objects are read.
        if (!consentedDeviceObjectIdProvider.checkSupported(device)) {
            return Result.failure(MonitoringError.NotSupported())
        }
        // Any exception thrown while reading, resetting or logging becomes a failed result for
        // this device alone.
        return runCatching {
            val tableDeviceObjectIds = consentedDeviceObjectIdProvider.getAvailableTableDeviceObjectIds(device)
            val rollingLogStates = getRollingLogStateMap(device, tableDeviceObjectIds)
            // Runs before any table is logged and receives the whole state map.
            deviceBufferResetHelper.handleLogsBufferResetIfNeeded(device, rollingLogStates)
            rollingLogStates.forEach { rollingLogState ->
                deviceAnalyticsHelper.logData(
                    device = device,
                    arrayObjectId = rollingLogState.key,
                    rollingLogState = rollingLogState.value,
                    readoutSize = maxNumberOfReadsWithinRequest,
                    payloadSize = maxNumberOfReadChunksInPayload,
                )
            }

            // Reached only if every table logged without throwing.
            logSingularDeviceObjects(device)
        }
    }

    private suspend fun getRollingLogStateMap(
        device: MonitoringDevice,
        deviceObjectIds: Set<DeviceObjectId>,
    ) = deviceObjectIds.mapNotNull { deviceObjectId ->
        val stateObjectId = deviceObjectId.stateObjectId
        // A table whose state read fails is left out of the map, so it is neither reset nor
        // logged.
        device.readRollingLogState(objectId = stateObjectId).getOrNull()?.let { state ->
            deviceObjectId to state
        }
    }.toMap()

    private suspend fun logSingularDeviceObjects(device: MonitoringDevice) {
        consentedDeviceObjectIdProvider.getAvailableSingularDeviceObjectIds(device)
            .forEach { singularDeviceObjectId ->
                deviceAnalyticsHelper.logSingularDeviceObjects(
                    device = device,
                    deviceObjectId = singularDeviceObjectId,
                )
            }
    }
}
