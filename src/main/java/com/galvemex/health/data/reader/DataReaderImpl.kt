/*
 * Reads health data from two sources: stored records from DataStorage and live readings from each
 * connected device. Storage reads (logs, boot cycles, profiles, sync states) pass straight
 * through, and log metadata comes from the cache state manager. Device reads get a
 * per-serial-number service from DeviceManager and first ask SupportedFeaturesHandler whether the
 * live metric is supported. They then turn device responses or communication errors into Result
 * values keyed by DeviceInfo. Live values for several devices are read in parallel coroutines,
 * while heart rate and charging state are per-device flows merged into one stream.
 */
package com.galvemex.health.data.reader

import com.galvemex.communicationtypes.generated.ChargingState

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.toBatteryChargingState
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.dto.toDomain
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.model.ambientTimeOrNull
import com.galvemex.health.device.model.streamingTimeOrNull
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toFailureResult
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.isCharging
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.datetime.Interval

import java.time.Instant

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Holds no mutable state of its own, only the four injected collaborators, so its methods can be
 * called in any order and independently of each other.
 */
internal class DataReaderImpl(
    private val dataStorage: DataStorage,
    private val deviceManager: DeviceManager,
    private val healthLogCacheStateManager: HealthLogCacheStateManager,
    private val featuresHandler: SupportedFeaturesHandler,
) : DataReader {

    /**
     * Provides the health logs matching the given request from [dataStorage].
     **/
    override suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> =
        dataStorage.getHealthLog(request)

    /**
     * Type, offset and count go to storage unchanged; how paging is applied is decided there.
     */
    override suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        type: MetricType,
        offset: Int,
        count: Int,
    ): Map<DeviceInfo, HealthLog<T>> = dataStorage.getDeviceSyncedHealthLog(type, offset, count)

    /**
     * Reads devices one after another rather than in parallel. A device whose read throws is
     * simply absent from the result, so the map can be smaller than the input list, and it is
     * empty for an empty list.
     */
    override suspend fun getBootCycleStateData(devices: List<DeviceInfo>): Map<DeviceInfo, BootCycleState> {
        val bootCycleInfoResponses = mutableMapOf<DeviceInfo, BootCycleState>()
        devices.forEach { targetDevice ->
            val targetDeviceService = deviceManager.getDeviceService(targetDevice.serialNumber)
            // Any exception here except cancellation, not only communication failures, skips just this device so the
            // remaining devices are still read.
            try {
                // Both reads must succeed before an entry is stored; if the start-time read
                // throws, the boot cycle id already read is discarded.
                val bootCycleIdResult = targetDeviceService.readCurrentBootCycleId()
                val deviceStartTimeResult = targetDeviceService.readDeviceStartTime()
                bootCycleInfoResponses[targetDevice] = BootCycleState(
                    bootCycleIdResult.bootCycleId,
                    deviceStartTimeResult.timeInSeconds
                )
            } catch (error: CancellationException) {
                // Rethrowing keeps cancellation working; otherwise the generic Exception catch
                // below would swallow it and the loop would go on reading after the coroutine was
                // cancelled.
                throw error
            } catch (error: Exception) {
                // Only the serial number is logged and the error itself is dropped, so the caller
                // sees nothing but the missing map entry.
                logE(
                    "DataReaderImpl",
                    DebugMessage.publicMessage("Live value service data read failed for: "),
                    DebugMessage.serialNumberMessage(targetDevice.serialNumber),
                )
            }
        }
        return bootCycleInfoResponses
    }

    /**
     * Builds the list of metrics to request in one device call. The requested type always comes
     * first, and its counterpart is added only if the device supports it live. For example,
     * STREAMING_TIME gives [STREAMING_TIME, AMBIENT_TIME_STATISTICS] when ambient time is
     * supported, and [STREAMING_TIME] otherwise.
     */
    private fun resolveAmbientAndStreamingTimeSupportedTypes(
        metricType: MetricType,
        device: String,
    ): List<MetricType> {
        val targetTypes = mutableListOf(metricType)
        // Any other metric throws IllegalArgumentException, which getLiveValue turns into an
        // InvalidArgument failure for that device.
        val additionalTypes = when (metricType) {
            MetricType.AMBIENT_TIME_STATISTICS -> MetricType.STREAMING_TIME
            MetricType.STREAMING_TIME -> MetricType.AMBIENT_TIME_STATISTICS
            else -> throw IllegalArgumentException()
        }
        if (featuresHandler.isLiveMetricSupportedByDevice(additionalTypes, device)) {
            targetTypes.add(additionalTypes)
        }
        return targetTypes
    }

    /**
     * Starts one async per device inside coroutineScope and waits for all of them, so every device
     * is answered in one map. Exceptions other than the two caught ones are not turned into
     * Results: they cancel the sibling reads and fail the whole call. If the same device appears
     * twice, toMap keeps the later pair.
     */
    override suspend fun <T : HealthValue<T>> getLiveValue(
        devices: List<DeviceInfo>,
        request: HealthLiveDataRequest,
    ): Map<DeviceInfo, Result<LiveValue<T>>> = coroutineScope {
        devices.map { device ->
            val liveValueResult = async<Pair<DeviceInfo, Result<LiveValue<T>>>> {
                // An unsupported metric never reaches the device; the device still gets an entry,
                // holding an Unsupported failure.
                if (featuresHandler.isLiveMetricSupportedByDevice(
                        request.type,
                        device.serialNumber
                    )
                ) {
                    val deviceService = deviceManager.getDeviceService(device.serialNumber)
                    device to try {
                        // Ambient and streaming time share one combined device read so both can
                        // come back together. Every other metric uses a single readLiveValue.
                        when (request.type) {
                            MetricType.AMBIENT_TIME_STATISTICS,
                            MetricType.STREAMING_TIME,
                            -> {
                                val targetTypes = resolveAmbientAndStreamingTimeSupportedTypes(
                                    request.type,
                                    device.serialNumber
                                )
                                processLiveAmbientAndStreamingTime(
                                    deviceService.readAmbientPlusStreamingTimeLiveValue(targetTypes)
                                )
                            }
                            else -> {
                                val liveValueResponse = deviceService.readLiveValue(request.type)
                                processDeviceLiveValue<T>(liveValueResponse)
                            }
                        } as Result<LiveValue<T>>
                    } catch (error: IllegalArgumentException) {
                        // Raised, for example, by an empty ambient/streaming response or an
                        // unexpected metric type, and reported as an incorrect health value.
                        Result.Failure(
                            HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectHealthValue)
                        )
                    } catch (error: DeviceCommunicationException) {
                        // Communication failures become this device's failure entry instead of
                        // failing the other devices.
                        error.toFailureResult()
                    }
                } else {
                    device to Result.Failure(
                        HealthError.InvalidRequest(
                            reason = HealthError.InvalidRequestReason.Unsupported
                        )
                    )
                }
            }
            liveValueResult
        }.awaitAll().toMap()
    }

    /**
     * A device that reports it is charging gives a DeviceInCharger failure instead of a value.
     * Otherwise the DTO variant is mapped to its domain type. The cast to T is unchecked because
     * of erasure, so a type that does not match request.type only fails where the caller uses the
     * value.
     */
    private fun <T : HealthValue<T>> processDeviceLiveValue(
        liveValueResponse: StatefulDeviceLiveValue,
    ): Result<LiveValue<T>> =
        if (liveValueResponse.samChargingState.toBatteryChargingState().isCharging()) {
            Result.Failure(
                HealthError.LiveValueFailure(
                    HealthError.LiveValueFailureReason.DeviceInCharger
                )
            )
        } else {
            // The when has no else branch, so it must cover every DeviceLiveValue subtype; a new
            // subtype has to be added here before this compiles.
            val liveValue = when (val deviceLiveValue = liveValueResponse.deviceLiveValue) {
                is DeviceLiveValue.UsageTime -> deviceLiveValue.toDomain()
                is DeviceLiveValue.StepCount -> deviceLiveValue.toDomain()
                is DeviceLiveValue.HeartRate -> deviceLiveValue.toDomain()
                is DeviceLiveValue.EnergyResult -> deviceLiveValue.toDomain()
                is DeviceLiveValue.DistanceResult -> deviceLiveValue.toDomain()
                is DeviceLiveValue.ActivityTime -> deviceLiveValue.toDomain()
                is DeviceLiveValue.AmbientTime -> deviceLiveValue.toDomain()
                is DeviceLiveValue.StreamingTime -> deviceLiveValue.toDomain()
            } as T
            Result.Success(
                LiveValue(liveValue)
            )
        }

    /**
     * Only the first element decides the charging check, so it assumes all entries come from the
     * same device state. An empty list throws, and getLiveValue catches that.
     */
    private fun processLiveAmbientAndStreamingTime(
        response: List<StatefulDeviceLiveValue>,
    ): Result<LiveValue<AmbientAndStreamingTime>> = if (response.isEmpty()) {
        throw IllegalArgumentException()
    } else if (response.first().samChargingState.toBatteryChargingState().isCharging()) {
        Result.Failure(
            HealthError.LiveValueFailure(
                HealthError.LiveValueFailureReason.DeviceInCharger
            )
        )
    } else {
        // Either part may be null, for example when the device did not support the counterpart
        // type and it was never requested; the success result then carries just one field.
        val ambientTime = ambientTimeOrNull(response)?.toDomain()
        val streamingTime = streamingTimeOrNull(response)?.toDomain()
        Result.Success(
            LiveValue(
                value = AmbientAndStreamingTime(
                    ambientTimeAccumulated = ambientTime,
                    streamingTimeAccumulated = streamingTime
                )
            )
        )
    }

    /**
     * Builds one flow per device and merges them, so values from different devices interleave in
     * arrival order, each tagged with its DeviceInfo.
     */
    override fun getLiveHeartRateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>> =
        devices.map { device ->
            val deviceService = deviceManager.getDeviceService(device.serialNumber)

            // Supported devices stream SAM heart-rate readings. Unsupported devices emit a single
            // Unsupported failure and then complete.
            if (featuresHandler.isLiveMetricSupportedByDevice(MetricType.HEART_RATE, device.serialNumber)) {
                deviceService
                    .heartRateLoggingService
                    .getSAMHeartRateFlow()
                    .map<DeviceLiveValue.HeartRate, Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>> { heartRate ->
                        device to Result.Success(
                            LiveValueInternal(
                                value = heartRate.toDomain(),
                                phoneEarDevice = device
                            )
                        )
                    }
                    .catch {
                        // An error ends only this device's upstream after one failure element is
                        // emitted; the other devices' flows in the merge keep emitting.
                        emit(device to Result.Failure(it.toHealthError()))
                    }
            } else {
                flowOf(
                    device to Result.Failure(HealthError.InvalidRequest(reason = HealthError.InvalidRequestReason.Unsupported))
                )
            }
        }.merge()

    /**
     * Unlike the heart-rate flow, there is no feature check, so every listed device's charging
     * stream is collected.
     */
    override fun getBatteryChargingStateFlow(devices: List<DeviceInfo>): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>> =
        devices.map { device ->
            deviceManager.getDeviceService(device.serialNumber)
                .batteryChargingStateFlow
                .map<ChargingState, Pair<DeviceInfo, Result<HCBatteryChargingState>>> {
                    device to Result.Success(it.toBatteryChargingState())
                }
                .catch {
                    // Errors become a single failure element for that device rather than
                    // cancelling the merged flow.
                    emit(device to Result.Failure(it.toHealthError()))
                }
        }.merge()

    /**
     * Reads devices sequentially. associateWith keeps input order and collapses duplicate devices.
     * Only DeviceCommunicationException is converted, so any other exception aborts the whole map.
     */
    override suspend fun getBatteryChargingState(devices: List<DeviceInfo>): Map<DeviceInfo, Result<HCBatteryChargingState>> =
        devices.associateWith { device ->
            val deviceService = deviceManager.getDeviceService(device.serialNumber)
            try {
                Result.Success(deviceService.readBatteryChargingState().toBatteryChargingState())
            } catch (error: DeviceCommunicationException) {
                error.toFailureResult()
            }
        }

    override suspend fun getPhoneEarDevices(): List<DeviceInfo> =
        dataStorage.getPhoneEarDevices()

    /**
     * The single-device overload returns null when storage has nothing; the list overload returns
     * a map keyed by serial number.
     */
    override fun getLastKnownBootCycle(ofDevice: String): BootCycle? =
        dataStorage.getLastKnownBootCycle(ofDevice)

    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle> =
        dataStorage.getLastKnownBootCycle(ofDevices)

    override fun getBootCycle(id: Long): BootCycle? =
        dataStorage.getBootCycle(id)

    override fun getBootCycles(ids: List<Long>): List<BootCycle> =
        dataStorage.getBootCycles(ids)

    override fun getAllProfileHistory(): List<DatedHealthProfile> =
        dataStorage.getAllProfileHistory()

    override fun getCurrentHealthProfile(): DatedHealthProfile? =
        dataStorage.getCurrentHealthProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        dataStorage.getCurrentHealthProfileSuspend()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? =
        dataStorage.getHealthProfileOn(instant)

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> =
        dataStorage.getHealthProfilesWithin(interval)

    override suspend fun isNotNullHealthProfileAvailable(): Boolean =
        dataStorage.isNotNullHealthProfileAvailable()

    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> =
        dataStorage.getSyncEnabledStatesWithin(interval)

    /**
     * Metadata comes from the cache state manager's check for this type and interval, not from
     * DataStorage.
     */
    override suspend fun getHealthLogMetadata(type: MetricType, interval: Interval): HealthLogMetadata =
        healthLogCacheStateManager.checkHealthLogCacheState(type, interval)

    override suspend fun isLegacyHealthRecordsCleared(): Boolean =
        dataStorage.isLegacyHealthRecordsCleared()
}
