package com.galvemex.health.device.service

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.health.MetricType
import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.cache.SeqNumbersReadResponse
import com.galvemex.health.component.service.sync.toFittingDate
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.toBatteryChargingState
import com.galvemex.health.extensions.toSeqNumbers
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.internal.HealthFeatureGroup

/**
 * Reads and writes the health objects of one hearing aid.
 */
internal interface DeviceDataService {
    val hcHealthDevice: HCHealthDevice
    val heartRateLoggingService: HeartRateLoggingService

    suspend fun readChargingPeriodsStatus(): ChargingPeriods
    suspend fun readUsagePeriodsStatus(): UsagePeriods
    suspend fun readIntervalLoggingStatus(): IntervalLogging

    /** Reads elements of a device table, [pointer] giving the first element and how many. */
    suspend fun readTable(id: DeviceObjectId, pointer: SamReadRequestPointer): List<StructureType>

    suspend fun readCurrentBootCycleId(): BootCycleId

    /** How long the device has run since it booted. */
    suspend fun readDeviceStartTime(): TimeInSeconds
    suspend fun readBatteryChargingState(): ChargingState

    /** The charging state each time the device reports a change. */
    val batteryChargingStateFlow: kotlinx.coroutines.flow.Flow<ChargingState>
    suspend fun readFittingId(): FittingId
    suspend fun readPhoneEarSide(): PhoneEarSide
    /** The basal metabolic rate stored on the device. */
    suspend fun readBMR(): Int
    suspend fun writeBMR(bmr: Int)
    suspend fun rebootDevice()

    /** Reads the live value of [type] with the charging state at the time. */
    suspend fun readLiveValue(type: MetricType): StatefulDeviceLiveValue

    /** Reads the live ambient and streaming times among [types] together. */
    suspend fun readAmbientPlusStreamingTimeLiveValue(types: List<MetricType>): List<StatefulDeviceLiveValue>
}

/**
 * The rolling-log sequence numbers of each feature group the device supports, with its fitting.
 */
internal suspend fun DeviceDataService.readSeqNumbers(
    supportedFeaturesHandler: SupportedFeaturesHandler,
): SeqNumbersReadResponse {
    val fetchGroups = supportedFeaturesHandler.getSupportedFeatures(hcHealthDevice.serialNumber).map { grouped ->
        val seqNumbers = when (grouped.group) {
            HealthFeatureGroup.CHARGING_PERIODS -> readChargingPeriodsStatus().toSeqNumbers()
            HealthFeatureGroup.USAGE_PERIODS -> readUsagePeriodsStatus().toSeqNumbers()
            HealthFeatureGroup.INTERVAL_LOGGING -> readIntervalLoggingStatus().toSeqNumbers()
            HealthFeatureGroup.HR_LOGGING -> heartRateLoggingService.readSeqNumbers().toSeqNumbers()
        }
        FetchGroup(grouped.group, grouped.features.toList(), seqNumbers)
    }
    return SeqNumbersReadResponse(fetchGroups, readFittingId().toFittingDate())
}

/**
 * The boot cycle the device runs in, how long it has run and whether it is charging.
 */
internal suspend fun DeviceDataService.readCurrentBootCycleState() = ExtBootCycleState(
    id = readCurrentBootCycleId().bootCycleId,
    timeSinceBoot = readDeviceStartTime().timeInSeconds,
    state = readBatteryChargingState().toBatteryChargingState(),
)
