/*
 * Handles the write side of health data: it passes profile, log and clearing calls to DataStorage,
 * records a cache state entry for each saved health log, starts and stops live heart rate on
 * device services, pushes BMR to devices and reboots devices. saveHealthLog stores devices and
 * logs first, then marks cache state. writeHealthPropertiesToDevices runs writeHealthProperties at
 * the same time for every serial number. Each run checks Energy support, then either force-writes
 * the BMR or reads it and writes only when it differs. rebootDevices does nothing unless every
 * device is connected.
 */
package com.galvemex.health.data.writer

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.toCompResult
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.profile.bmr
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.orZero
import com.galvemex.health.utils.datetime.Interval

import java.time.Instant

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

internal class DataWriterImpl(
    private val dataStorage: DataStorage,
    private val deviceManager: DeviceManager,
    private val healthLogCacheStateManager: HealthLogCacheStateManager,
    private val featuresHandler: SupportedFeaturesHandler
) : DataWriter {

    /**
     * A getter rather than a stored value, so each access reads deviceManager's current service
     * map instead of a copy taken at construction.
     */
    private val deviceServices
        get() = deviceManager.deviceServices

    override suspend fun saveHealthProfile(profile: HealthProfile) = dataStorage.saveHealthProfile(profile)

    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) =
        dataStorage.overwriteHealthProfileHistory(history)

    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) =
        dataStorage.deleteProfileHistory(preserveCurrentProfile)

    /**
     * Each device gets its own Result, and the service is found by serial number. If the list
     * holds equal devices twice, the call runs twice but the map keeps one entry.
     */
    override fun enableLiveHeartRateMeasurements(timeout: Int, devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>> =
        devices.associateWith { device ->
            deviceManager.getDeviceService(device.serialNumber)
                .heartRateLoggingService
                .startHeartRateLiveValueProducing(timeout)
                .toCompResult()
        }

    override fun disableLiveHeartRateMeasurements(devices: List<DeviceInfo>): Map<DeviceInfo, Result<Unit>> =
        devices.associateWith { device ->
            deviceManager.getDeviceService(device.serialNumber)
                .heartRateLoggingService
                .stopHeartRateLiveValueProducing()
                .toCompResult()
        }

    override suspend fun <T : HealthValue<T>> saveHealthLog(
        source: Source,
        interval: Interval,
        metricType: MetricType,
        deviceLogs: Map<DeviceInfo, HealthLog<T>>
    ) {
        // Each device record is saved before that device's log.
        deviceLogs.forEach { (device, healthLog) ->
            dataStorage.saveDevice(device)
            dataStorage.saveHealthLog(healthLog, source)
        }

        // With no devices, one cache entry is still added under the serial "UNKNOWN", so this
        // source, metric and interval still get a cache state.
        if (deviceLogs.isEmpty()) { // no source device available
            healthLogCacheStateManager.addHealthLogCacheState(
                HealthLogCacheState.create("UNKNOWN", source, metricType, interval)
            )
        } else {
            // One cache entry per device serial, all with the same source, metric and interval.
            deviceLogs.keys.forEach { info ->
                healthLogCacheStateManager.addHealthLogCacheState(
                    HealthLogCacheState.create(info.serialNumber, source, metricType, interval)
                )
            }
        }
    }

    override suspend fun deleteHealthLogs() = dataStorage.clearHealthLogs()

    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) =
        dataStorage.saveLiveHeartRate(deviceHeartRateMap)

    override suspend fun writeHealthPropertiesToDevices(
        healthProfile: HealthProfile,
        devices: List<String>,
        forceUpdate: Boolean
    ) {
        // coroutineScope returns only after every write finishes. A write throws only on
        // exceptions other than DeviceCommunicationException, which writeHealthProperties catches;
        // such a throw cancels the other writes and is rethrown here.
        coroutineScope {
            devices.map { device ->
                async {
                    this@DataWriterImpl.writeHealthProperties(device, healthProfile, forceUpdate)
                }
            }.awaitAll()
        }
    }

    /**
     * Public but not an override, so it can be called for a single serial number outside the
     * DataWriter contract.
     */
    suspend fun writeHealthProperties(
        serialNumber: String,
        healthProfile: HealthProfile?,
        forceUpdate: Boolean
    ) {
        // A null profile makes the safe call null before orZero, so such a device is sent the
        // orZero value rather than being skipped.
        val basalMetabolicRate = healthProfile?.bmr().orZero()

        // A device without the Energy metric gets no device I/O at all, only a warning.
        if (!featuresHandler.isLogMetricSupportedByDevice(MetricType.ENERGY, serialNumber)) {
            logW(
                "DataWriterImpl",
                DebugMessage.publicMessage("BMR = "),
                DebugMessage.privateMessage(basalMetabolicRate),
                DebugMessage.publicMessage(" update failure. Device: "),
                DebugMessage.serialNumberMessage(serialNumber),
                DebugMessage.publicMessage(" doesn't support Energy health feature")
            )
            return
        }

        val deviceService = deviceManager.getDeviceService(serialNumber)
        // The try covers both the read and the write. Communication failures are logged and
        // swallowed, so one failing device does not fail the others in
        // writeHealthPropertiesToDevices.
        try {
            // forceUpdate skips the read and writes unconditionally.
            if (forceUpdate) {
                deviceService.writeBMR(basalMetabolicRate)
                logD(
                    "DataWriterImpl",
                    DebugMessage.publicMessage("BMR = "),
                    DebugMessage.privateMessage(basalMetabolicRate),
                    DebugMessage.publicMessage(" force update success. Device: "),
                    DebugMessage.serialNumberMessage(serialNumber)
                )
                return
            }

            // Reading first avoids a needless write. If the profile BMR is 1500 and the device
            // reports 1500, the method returns early. If the device reports 1400, 1500 is written
            // and the log shows the old 1400.
            val deviceBasalMetabolicRate = deviceService.readBMR()
            if (deviceBasalMetabolicRate == basalMetabolicRate) {
                logD(
                    "DataWriterImpl",
                    DebugMessage.publicMessage("BMR = "),
                    DebugMessage.privateMessage(basalMetabolicRate),
                    DebugMessage.publicMessage(" no need to update, device BMR = "),
                    DebugMessage.privateMessage(deviceBasalMetabolicRate),
                    DebugMessage.publicMessage(". Device: "),
                    DebugMessage.serialNumberMessage(serialNumber)
                )
                return
            }

            deviceService.writeBMR(basalMetabolicRate)
            logD(
                "DataWriterImpl",
                DebugMessage.publicMessage("BMR = "),
                DebugMessage.privateMessage(basalMetabolicRate),
                DebugMessage.publicMessage(" update success, device BMR = "),
                DebugMessage.privateMessage(deviceBasalMetabolicRate),
                DebugMessage.publicMessage(". Device: "),
                DebugMessage.serialNumberMessage(serialNumber)
            )
        } catch (e: DeviceCommunicationException) {
            logD(
                "DataWriterImpl",
                DebugMessage.publicMessage("BMR = "),
                DebugMessage.privateMessage(basalMetabolicRate),
                DebugMessage.publicMessage(" update failure. Device: "),
                DebugMessage.serialNumberMessage(serialNumber),
                DebugMessage.publicMessage(". Reason: "),
                *e.healthError.asDebugMessages()
            )
        }
    }

    override suspend fun clearAllData() = dataStorage.clearAllData()

    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult =
        dataStorage.clearLegacyHealthRecords()

    override suspend fun setLegacyHealthRecordsCleared() = dataStorage.setLegacyHealthRecordsCleared()

    /**
     * Returns null when every reboot succeeds, otherwise the error that stopped it.
     */
    override suspend fun rebootDevices(): HealthError? =
        if (deviceManager.getDisconnectedDevices().isNotEmpty()) {
            HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
        } else {
            // Under supervisorScope, one failed reboot does not cancel its siblings. awaitAll
            // throws the first failure, and the scope still waits for the remaining reboots before
            // the caught error is returned. Only that first error is reported, and exceptions of
            // other types propagate.
            supervisorScope {
                try {
                    deviceServices.values.map { deviceService ->
                        async { deviceService.rebootDevice() }
                    }.awaitAll()
                    null
                } catch (e: DeviceCommunicationException) {
                    e.healthError
                }
            }
        }
}
