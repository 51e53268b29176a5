/*
 * Turns a device pairing event into a PairingAnalyticsEvent record. The status depends only on
 * whether the event has an error. The failure reason comes from a chain of toDataLakeFailureReason
 * overloads, each picked by the error's runtime type. Any failure without a more specific mapping
 * ends up as Other. The failure description is set only when the wrapped error is a PairingError.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent010FailureReason
import com.galvemex.mobilecore.bluetooth.pairing.PairingError
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError
import com.galvemex.mobilecore.discovery.DiscoveryError
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingError
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent

/**
 * Unlike discovery, the device context id here is read without a null check, and the previously
 * paired context ids are passed through as they are.
 */
internal fun DevicePairingEvent.toAnalyticsEvent(appSettings: ConnectionAnalyticsSettings) = PairingAnalyticsEvent(
    0L,
    device.contextId.value,
    startDate,
    endDate,
    status,
    failureReason,
    failureReasonDescription,
    appSettings.pairingId,
    appSettings.appSessionId,
    previouslyPairedDeviceContextIds
)

/**
 * Any non-null error, including an abort, counts as FAILURE.
 */
internal val DevicePairingEvent.status
    get() = when (error) {
        null -> EventStatus.SUCCESS
        else -> EventStatus.FAILURE
    }

/**
 * Null on success, because a null error short-circuits the chain.
 */
internal val DevicePairingEvent.failureReason get() = error?.toDataLakeFailureReason()?.value

/**
 * Set only for an OperationError that wraps a PairingError. In that case it is the runtime class's
 * simple name, so a PairingError subclass named Foo gives "Foo". All other errors give null.
 * Together with Other from the reason mapping, this is the only place a specific pairing failure
 * is kept.
 */
internal val DevicePairingEvent.failureReasonDescription
    get() = (error as? DevicePairingError.OperationError)
        ?.error
        ?.let { operationError ->
            when (operationError) {
                is PairingError -> operationError::class.java.simpleName
                else -> null
            }
        }

/**
 * OperationError hands off to the mapping for the throwable it wraps, while abort and in-progress
 * map directly.
 */
internal fun DevicePairingError.toDataLakeFailureReason() = when (this) {
    is DevicePairingError.OperationError -> error.toDataLakeFailureReason()
    is DevicePairingError.OperationAborted -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Operation_Aborted
    is DevicePairingError.OperationInProgress -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Operation_In_Progress
}

/**
 * Each branch is smart-cast, so it calls the more specific overload rather than recursing into
 * itself. The type checks run in order, so an error matching more than one type takes the first
 * branch. Any unmatched throwable becomes Other.
 */
internal fun Throwable.toDataLakeFailureReason() = when (val throwable = this) {
    is DiscoveryError -> throwable.toDataLakeFailureReason()
    is DiscoveredDeviceError -> throwable.toDataLakeFailureReason()
    is PairingError -> throwable.toDataLakeFailureReason()
    else -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Other
}

/**
 * Every PairingError is reported as Other, and its class name goes to failureReasonDescription
 * instead.
 */
internal fun PairingError.toDataLakeFailureReason() = SchemasMobileSdkConnectionPairingEvent010FailureReason.Other

/**
 * A discovery that has already started and one that is still starting both report as
 * Operation_In_Progress.
 */
internal fun DiscoveryError.toDataLakeFailureReason() = when (this) {
    is DiscoverAlreadyStartedError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Operation_In_Progress
    is DiscoveryStartingError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Operation_In_Progress
    is MissingBluetoothPermissionsError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Bluetooth_Permission_Not_Allowed
}

/**
 * Has the same shape as the discovery-side mapping, but returns the pairing schema enum.
 */
internal fun DiscoveredDeviceError.toDataLakeFailureReason() = when (this) {
    is DiscoveredDeviceBimodalDeviceBlockingError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Bimodal_Device_Not_Allowed
    is DiscoveredDeviceConnectionError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Device_Connection_Failed
    is DiscoveredDeviceDescriptorUnavailableError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Device_Descriptor_Reading_Failed
    is DiscoveredDeviceNameNotAllowedError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Device_Name_Not_Allowed
    is DiscoveredDeviceNotSupportedError -> SchemasMobileSdkConnectionPairingEvent010FailureReason.Device_Product_Not_Supported
}
