package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.supports
import com.galvemex.nativemonitoring.common.internal.extensions.toArraySAMReadRequest
import com.galvemex.nativemonitoring.common.internal.extensions.toFittingDate
import com.galvemex.nativemonitoring.common.internal.extensions.toRollingLogState
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The readout time stamped on every data-lake payload. */
internal object OffsetDateTimeProvider {
    fun now(): OffsetDateTime = OffsetDateTime.now()
}

/** True when the device supports every given object. */
internal fun MonitoringDevice.areObjectsSupported(vararg deviceObjectIds: DeviceObjectId): Boolean =
    deviceObjectIds.all { supports(it) }

/** Log readouts run in the background, behind user-facing accesses. */
internal suspend fun MonitoringDevice.readArrayDeviceObject(request: ArraySamReadRequest): Result<ArrayDeviceObject<*>> =
    read(request, ObjectAccessPriority.BACKGROUND).mapCatching { it as ArrayDeviceObject<*> }

internal suspend fun MonitoringDevice.readRollingLogState(objectId: DeviceObjectId): Result<RollingLogState> =
    read(SingularSamReadRequest(objectId), ObjectAccessPriority.BACKGROUND).mapCatching { it.toRollingLogState() }

internal suspend fun MonitoringDevice.readFittingDate(): Result<Instant> =
    read(SingularSamReadRequest(DeviceObjectId.FITTING_ID), ObjectAccessPriority.BACKGROUND).mapCatching { it.toFittingDate() }

internal suspend fun readSingularDeviceObject(device: MonitoringDevice, id: DeviceObjectId): Result<DeviceObject> =
    device.read(SingularSamReadRequest(id), ObjectAccessPriority.BACKGROUND)

/**
 * Reads the requests one after another and emits each chunk; a failed read ends the flow with its
 * error.
 */
internal fun readArrayDeviceObjects(
    device: MonitoringDevice,
    readArrayDeviceObjectRequests: List<ArrayDeviceObjectRequest>,
): Flow<ArrayDeviceObject<*>> = flow {
    readArrayDeviceObjectRequests.forEach { request ->
        emit(device.readArrayDeviceObject(request.toArraySAMReadRequest()).getOrThrow())
    }
}

/**
 * Requests for the entries from readStartSequenceNumber up to the newest one, at most readoutSize
 * entries each and none across the end of the rolling array.
 */
internal fun RollingLogState.translateIntoArrayDeviceObjectRequests(
    objectId: DeviceObjectId,
    readStartSequenceNumber: Int?,
    readoutSize: Int,
): List<ArrayDeviceObjectRequest> =
    rangesWithReadSequenceNumbers(start = readStartSequenceNumber, by = readoutSize).map { indexes ->
        ArrayDeviceObjectRequest(objectId, indexes.first, indexes.last - indexes.first + 1)
    }

/** With nothing stored, reading starts at sequence number 0. */
internal fun AnalyticsDeviceLogReadoutStateStorage.getReadStartSequenceNumberOrDefault(
    device: MonitoringDevice,
    deviceObjectId: DeviceObjectId,
): Int = getReadStartSequenceNumber(device, deviceObjectId) ?: 0

/** The first failure among the devices' results, or null when all succeeded. */
internal fun List<Result<Unit>>.reduceDataLoggingResults(): Result<Unit>? = firstOrNull { it.isFailure }
