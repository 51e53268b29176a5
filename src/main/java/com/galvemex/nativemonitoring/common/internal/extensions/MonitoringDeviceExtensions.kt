/*
 * Extension helpers for MonitoringDevice. The side and CROS checks read the device descriptor. The
 * serial number and context id are turned into the wrapper types used by the required interface.
 * The suspend helpers send high-priority singular SAM reads, or writes wrapped in a transaction,
 * and map the outcome into a Result. The data-logging check consults the supported-object map
 * before reading the enable flag, and consent is read from shared client data and decoded by the
 * given container.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingEnableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.UsageDataDisplayingState
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.SerialNumber
import java.util.UUID

/**
 * True when no device in the set is binaural, or when the set holds exactly two devices. For
 * example, a lone binaural device gives false, while a lone non-binaural device gives true.
 */
fun Set<MonitoringDevice>.containsAllBinauralDevices(): Boolean =
    !any { it.descriptor.hearingSystemType == HearingSystemType.BINAURAL } ||
            size == 2

val MonitoringDevice.isCrosRx: Boolean get() =
    descriptor.crosIdentification.value == CrosIdentification.CROS_RX

val MonitoringDevice.isCrosTx: Boolean get() =
    descriptor.crosIdentification.value == CrosIdentification.CROS_TX

fun MonitoringDevice.isLeftSide(): Boolean =
    descriptor.side == Side.LEFT

fun MonitoringDevice.isRightSide(): Boolean =
    descriptor.side == Side.RIGHT

/**
 * Yields the left device's value only when the map has exactly two keys and both sides are
 * present. Two left devices or a single device give null, and so does a left key mapped to null.
 */
fun <T> Map<MonitoringDevice, T>.resolveToLeftValueOrNull(): T? =
    if (size == 2 && !keys.isMissingSide()) {
        keys.find(MonitoringDevice::isLeftSide)?.let { get(it) }
    } else null

/**
 * True when the set lacks a left device or lacks a right device, so an empty set counts as missing
 * a side.
 */
private fun Set<MonitoringDevice>.isMissingSide(): Boolean =
    none { it.isLeftSide() } || none { it.isRightSide() }

fun MonitoringDevice.isConnected(): Boolean =
    connectionState.value == DeviceConnectionState.CONNECTED

/**
 * The cast throws if the context id's current value is not a UUID.
 */
val MonitoringDevice.hdContextId: UUID
    get() = contextId.value as UUID

val MonitoringDevice.serialNumber: String
    get() = descriptor.serialNumber

fun MonitoringDevice.toSerialNumber(): SerialNumber = serialNumber.toSerialNumber()

/**
 * Uses the UUID's string form, with the same cast rule as hdContextId.
 */
fun MonitoringDevice.toPrivateContextId(): Private = (contextId.value as UUID).toString().toPrivate()

/**
 * Read failures pass through unchanged, and a successful read object is converted by
 * toRemoteDeviceId.
 */
suspend fun MonitoringDevice.readRemoteDeviceId(): Result<Array<Short>> =
    read(samReadRequest = SingularSamReadRequest(DeviceObjectId.MY_REMOTE_DEVICE_ID), priority = ObjectAccessPriority.HIGH_PRIORITY).fold(
        onSuccess = { Result.success(it.toRemoteDeviceId()) },
        onFailure = { Result.failure(it) },
    )

suspend fun MonitoringDevice.readBootCycleId(): Result<Long> =
    read(
        samReadRequest = SingularSamReadRequest(DeviceObjectId.BOOT_CYCLE_ID),
        priority = ObjectAccessPriority.HIGH_PRIORITY,
    ).fold(
        onSuccess = { Result.success(it.toBootCycleId()) },
        onFailure = { Result.failure(it) },
    )

/**
 * The request is wrapped by SamWriteRequestCreator.addTransactionToRequest before writing, and the
 * write's own Result is returned.
 */
suspend fun MonitoringDevice.writeSingularDeviceObject(
    deviceObject: SingularDeviceObject
): Result<Unit> =
    write(
        SamWriteRequestCreator.addTransactionToRequest(SingularSamWriteRequest(deviceObject)),
    )

fun MonitoringDevice.supports(deviceObjectId: DeviceObjectId): Boolean =
    supportedDeviceObjects.value.containsKey(deviceObjectId)

/**
 * The && short-circuits, so the device is only read when it lists DATA_LOGGING_ENABLE as
 * supported.
 */
suspend fun MonitoringDevice.isDataLoggingSupportedAndEnabled(): Boolean =
    supports(DeviceObjectId.DATA_LOGGING_ENABLE) && isDataLoggingEnabled()

/**
 * A failed read is reported as false. A successful read is cast to DataLoggingEnableDeviceObject,
 * and the cast throws if another object type comes back.
 */
private suspend fun MonitoringDevice.isDataLoggingEnabled(): Boolean =
    read(
        samReadRequest = SingularSamReadRequest(DeviceObjectId.DATA_LOGGING_ENABLE),
        priority = ObjectAccessPriority.HIGH_PRIORITY,
    ).fold(
        onSuccess = { (it as DataLoggingEnableDeviceObject).content.loggingEnabled },
        onFailure = { false },
    )

internal suspend fun MonitoringDevice.isDataLoggingConsentEnabledFromSharedClientData(
    sharedClientDataContainer: SharedClientDataContainer
): Result<Boolean> {
    // An unreadable buffer becomes MonitoringError.Internal, and the read's own error is dropped.
    val sharedClientDataBuffer = readSharedClientData().getOrNull()
        ?: return Result.failure(MonitoringError.Internal("Failed to read SharedClientData"))

    // Errors from the container pass through, and on success the raw value is compared with
    // ENABLED's value.
    return sharedClientDataContainer.readUsageDataDisplayingState(sharedClientDataBuffer, this)
        .fold(
            onSuccess = { Result.success(it.value == UsageDataDisplayingState.ENABLED.value) },
            onFailure = { Result.failure(it) },
        )
}
