/*
 * Adapts a health component's sync API to the SDK health sync interface, limited to a fixed set of
 * paired devices. On construction it registers on five component observables and writes each
 * converted value into a matching SDK Observable built on the service's handler; dispose()
 * unregisters them. Enable, disable and sync requests run inside the service's disposed check
 * before reaching the component. Component DeviceInfo keys are matched to SDK PairedDevice values
 * by serial number, and devices outside the chosen set are dropped.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.HealthSyncProvider
import com.galvemex.mobilesdk.services.health.HealthSyncState

import java.util.Date

/**
 * devicesToUse decides which devices can appear as keys in every map this class publishes or
 * returns.
 */
internal class HealthSyncProviderImpl(
    private val healthService: HealthServiceImpl,
    private val healthCompSync: HealthCompSync,
    private val devicesToUse: Set<PairedDevice>,
) : HealthSyncProvider {

    /**
     * Every SDK observable below is constructed with this same handler taken from the service.
     */
    private val handler = healthService.handler

    override val devicesSupportedMetrics =
        Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>(emptyMap(), handler)

    override val devicesSupportedMetricsInLatestVersion =
        Observable<Map<PairedDevice, Set<HealthRecordsMetric>>>(emptyMap(), handler)

    override var syncEnabledState =
        Observable<HealthSyncEnabledState>(HealthSyncEnabledState.DISABLED, handler)

    override var syncState = Observable(HealthSyncState.IDLE, handler)

    override val lastSyncDates = Observable<Map<PairedDevice, Date?>>(emptyMap(), handler)

    /**
     * Tokens are kept only so dispose() can unregister the component listeners; each is null
     * before init finishes and after dispose().
     */
    private var syncStateObserverToken: ObserverToken? = null
    private var syncEnabledStateObserverToken: ObserverToken? = null
    private var lastSyncDatesObserverToken: ObserverToken? = null
    private var devicesSupportedMetricsObserverToken: ObserverToken? = null
    private var devicesSupportedMetricsInLatestVersionObserverToken: ObserverToken? = null

    /**
     * Each registration converts the component value and assigns it to the SDK observable, so the
     * SDK side only changes when the component observable invokes these listeners.
     */
    init {
        syncStateObserverToken = healthCompSync.syncState.register({
            syncState.value = it.toSdkSyncState()
        })
        syncEnabledStateObserverToken =
            healthCompSync.syncEnabledState.register({
                syncEnabledState.value = it.toSdkSyncEnabledState()
            })
        lastSyncDatesObserverToken =
            healthCompSync.lastSyncDates.register({
                lastSyncDates.value = it.toSdkLastSyncedDates()
            })
        devicesSupportedMetricsObserverToken =
            healthCompSync.devicesSupportedSyncMetrics.register({
                devicesSupportedMetrics.value = it.toSdkDeviceSupportedSyncMetrics()
            })

        // Uses the same conversion as the current-version metrics; only the component source
        // differs.
        devicesSupportedMetricsInLatestVersionObserverToken =
            healthCompSync.devicesSupportedSyncMetricsInLatestVersion.register({
                devicesSupportedMetricsInLatestVersion.value =
                    it.toSdkDeviceSupportedSyncMetrics()
            })
    }

    @Throws(SMException::class)
    override fun enableSync() {
        PrivacyLoggerImpl.info(TAG, Public("Received request to enableSync())"))
        // The success log sits inside the block, so "Enabled sync" is written only after
        // healthCompSync.enableSync() returns without throwing.
        healthService.asyncCondCheckDisposed(TAG, "enableSync()") {
            healthCompSync.enableSync()
            PrivacyLoggerImpl.info(TAG, Public("Enabled sync"))
        }
    }

    @Throws(SMException::class)
    override fun disableSync() {
        PrivacyLoggerImpl.info(TAG, Public("Received request to disableSync()"))
        healthService.asyncCondCheckDisposed(TAG, "disableSync()") {
            healthCompSync.disableSync()
            PrivacyLoggerImpl.info(TAG, Public("Disabled sync"))
        }
    }

    override fun syncHealthData(
        numberOfRecordsPerRequest: Int,
        result: (Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>) -> Unit,
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Attempting syncHealthData()"))
        healthService.asyncCondCheckDisposed(TAG, "syncHealthData()") {
            // Invalid requests are answered through the callback, not thrown: every device in
            // devicesToUse gets the same InvalidRequest failure and the component is never called.
            // The service state is checked before the range.
            if (healthService.serviceState.value != ServiceState.RUNNING) {
                val errorMessage =
                    "Failed to syncHealthData(), reason: service is not running."
                PrivacyLoggerImpl.error(TAG, Public(errorMessage))
                val error = SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState(errorMessage))
                result(
                    devicesToUse.associateWith { _ ->
                            AsyncResult.Failure(error)
                    })
            } else if (numberOfRecordsPerRequest !in (1..50)) {
                val errorMessage = "Failed to syncHealthData(), reason: " +
                        "numOfRecordsPerRequest out of range: ${(1..50)}."
                PrivacyLoggerImpl.error(TAG, Public(errorMessage))
                val error = SMError.InvalidRequest(InvalidRequestReason
                    .InvalidState(errorMessage))
                result(
                    devicesToUse.associateWith { _ ->
                            AsyncResult.Failure(error)
                    })
            } else {
                // Unlike the error branches, the reply here covers only devices the component
                // returned a result for.
                healthCompSync.syncHealthData(numberOfRecordsPerRequest) {
                    result(it.toSdkHealthSyncData())
                }
            }
        }
    }

    /**
     * Each token is unregistered and then cleared, so a second call does nothing; the SDK
     * observables keep their last values.
     */
    internal fun dispose() {
        lastSyncDatesObserverToken?.unregister()
        lastSyncDatesObserverToken = null

        syncStateObserverToken?.unregister()
        syncStateObserverToken = null

        syncEnabledStateObserverToken?.unregister()
        syncEnabledStateObserverToken = null

        devicesSupportedMetricsObserverToken?.unregister()
        devicesSupportedMetricsObserverToken = null

        devicesSupportedMetricsInLatestVersionObserverToken?.unregister()
        devicesSupportedMetricsInLatestVersionObserverToken = null
    }

    // Devices without a matching result are left out of the returned map.
    @Suppress("UNCHECKED_CAST")
    private fun Map<DeviceInfo, Result<HealthLogs>>.toSdkHealthSyncData():
            Map<PairedDevice, AsyncResult<HealthSyncData, SMError>> =
        devicesToUse.associateWith { selectedDevice ->
            this.filterKeys {
                // If several component devices share a serial number, the first value in map
                // iteration order is used; the unchecked cast is needed because filterValues does
                // not narrow away the nullable value type.
                it.serialNumber == selectedDevice.serialNumber
            }.values.firstOrNull()?.toAsyncResult { it.toSdkHealthSyncData() }
        }.filterValues { it != null } as Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>

    /**
     * Each field is null when its log group or entry is absent; all fields except usageTime and
     * heartRate come from intervalLogs.
     */
    private fun HealthLogs.toSdkHealthSyncData() = HealthSyncData(
        usageTime = this.usagePeriodLogs?.usageTime?.toSdkHealthRecords(),
        heartRate = this.heartRateLog?.toSdkHealthRecords(),
        stepCount = this.intervalLogs?.stepCount?.toSdkHealthRecords(),
        distance = this.intervalLogs?.distance?.toSdkHealthRecords(),
        ambientTime = this.intervalLogs?.ambientTime?.toSdkHealthRecords(),
        activityLevelTime = this.intervalLogs?.activityLevelTime?.toSdkHealthRecords(),
        energy = this.intervalLogs?.energy?.toSdkHealthRecords(),
        streamingTime = this.intervalLogs?.streamingTime?.toSdkHealthRecords()
    )

    /**
     * Unlike the sync-data conversion, every selected device is kept, with a null date when no
     * serial matches; two selected devices and a component map holding one of them give a
     * two-entry map with one null.
     */
    private fun Map<DeviceInfo, Date>.toSdkLastSyncedDates() =
        devicesToUse.associateWith { selectedDevice ->
            this.filterKeys {
                it.serialNumber == selectedDevice.serialNumber
            }.values.firstOrNull()
        }

    /**
     * The when is exhaustive over the component enum, so a new component state will not compile
     * until it is mapped here.
     */
    private fun SyncProgressState.toSdkSyncState() = when (this) {
        SyncProgressState.IDLE -> HealthSyncState.IDLE
        SyncProgressState.IN_PROGRESS -> HealthSyncState.IN_PROGRESS
    }

    private fun SyncEnabledState.toSdkSyncEnabledState() = when (this) {
        SyncEnabledState.ENABLED -> HealthSyncEnabledState.ENABLED
        SyncEnabledState.DISABLED -> HealthSyncEnabledState.DISABLED
    }

    /**
     * Keys are first filtered to serial numbers present in devicesToUse, so the later first()
     * always finds a match and cannot throw; mapKeys then swaps each key for that selected device.
     * If two component keys share a serial, mapKeys keeps the value of the last one. Metrics are
     * converted and collapsed into a set, so duplicate conversions count once.
     */
    private fun Map<DeviceInfo, Set<HealthFeatureLog>>.toSdkDeviceSupportedSyncMetrics():
            Map<PairedDevice, Set<HealthRecordsMetric>> =
        filterKeys {
            devicesToUse.map { device -> device.serialNumber }.contains(it.serialNumber)
        }.mapKeys {
            devicesToUse.first { device -> device.serialNumber == it.key.serialNumber }
        }.mapValues { metricsByDevice ->
            metricsByDevice.value.map { healthLog ->
                healthLog.toSdkHealthRecordsMetric()
            }.toSet()
        }
}
