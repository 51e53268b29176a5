/*
 * Turns a device discovery event into a DiscoveryAnalyticsEvent record for the data lake.
 * toAnalyticsEvent gets the device through discoveredDevice, gets the event type from
 * toAnalyticsType and gets the failure text from toDataLakeFailureReason. Error events carry no
 * device, so every device field in the record is null for them. Failure reasons are stored as the
 * string value of a generated schema enum; Error events use the termination schema and other
 * events use the discovery schema.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason
import com.galvemex.mobilecore.discovery.DiscoveredDevice
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryError
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEventType
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.deviceContextId

import java.util.UUID

import kotlin.text.Charsets

/**
 * Pairing and session ids come from appSettings and are the same for every event type.
 * nameUUIDFromBytes gives a name-based (MD5) UUID, so the same Bluetooth address always maps to
 * the same id across events.
 */
internal fun DeviceDiscoveryEvent.toAnalyticsEvent(appSettings: ConnectionAnalyticsSettings) =
    DiscoveryAnalyticsEvent(
        0L,
        discoveredDevice?.deviceContextId,
        // Name-based UUID of the Bluetooth address, so the raw address is not reported
        discoveredDevice?.let { UUID.nameUUIDFromBytes(it.bluetoothAddress.toByteArray(Charsets.UTF_8)) },
        discoveredDevice?.bluetoothName,
        type.toAnalyticsType(),
        startDate,
        endDate,
        toDataLakeFailureReason(),
        null,
        appSettings.pairingId,
        appSettings.appSessionId
    )

/**
 * Only Discovered and Disappeared carry a device. The when has no else, so adding a new event type
 * stops this from compiling until the new type is handled here.
 */
internal val DeviceDiscoveryEvent.discoveredDevice: DiscoveredDevice?
    get() = when (val type = type) {
        is DeviceDiscoveryEventType.Discovered -> type.device
        is DeviceDiscoveryEventType.Disappeared -> type.device
        is DeviceDiscoveryEventType.Error -> null
    }

/**
 * Any Error event, whatever its cause, is recorded as DISCOVERY_TERMINATED.
 */
internal fun DeviceDiscoveryEventType.toAnalyticsType() = when (this) {
    is DeviceDiscoveryEventType.Discovered -> DiscoveryAnalyticsEvent.Type.DEVICE_DISCOVERED
    is DeviceDiscoveryEventType.Disappeared -> DiscoveryAnalyticsEvent.Type.DEVICE_DISAPPEARED
    is DeviceDiscoveryEventType.Error -> DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED
}

/**
 * For an Error event, the reason comes from the discovery error itself. For other events, it comes
 * from the device's errorInDiscovery. For example, a Discovered device whose errorInDiscovery is a
 * DiscoveredDeviceNameNotAllowedError yields the value of Device_Name_Not_Allowed. A device with
 * no error yields null.
 */
internal fun DeviceDiscoveryEvent.toDataLakeFailureReason(): String? = when (val type = type) {
    is DeviceDiscoveryEventType.Error -> type.error.toDataLakeDiscoveryTerminationFailureReason().value
    else -> discoveredDevice?.errorInDiscovery?.toDataLakeErrorInDiscoveryFailureReason()?.value
}

/**
 * The pairing extensions use the same error-to-name mapping, but this one returns the
 * discovery-event schema enum, so the two are not interchangeable.
 */
internal fun DiscoveredDeviceError.toDataLakeErrorInDiscoveryFailureReason() = when (this) {
    is DiscoveredDeviceBimodalDeviceBlockingError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Bimodal_Device_Not_Allowed
    is DiscoveredDeviceConnectionError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Connection_Failed
    is DiscoveredDeviceDescriptorUnavailableError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Descriptor_Reading_Failed
    is DiscoveredDeviceNameNotAllowedError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Name_Not_Allowed
    is DiscoveredDeviceNotSupportedError -> SchemasMobileSdkConnectionDiscoveryEvent010FailureReason.Device_Product_Not_Supported
}

/**
 * Matches on the error values themselves rather than on types, and covers every case without an
 * else.
 */
internal fun DeviceDiscoveryError.toDataLakeDiscoveryTerminationFailureReason() = when (this) {
    DeviceDiscoveryError.BluetoothAdapterTurnedOff -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Bluetooth_Adapter_Turned_Off
    DeviceDiscoveryError.OperationAborted -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Operation_Aborted
    DeviceDiscoveryError.OperationInProgress -> SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Operation_In_Progress
}
