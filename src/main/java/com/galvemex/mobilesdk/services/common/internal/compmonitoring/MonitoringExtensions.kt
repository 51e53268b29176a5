/*
 * Translates types from the native monitoring layer into this SDK's public types, and one SDK
 * device state into the native connection state. Each function is a single exhaustive when over a
 * sealed type or enum, with no else branch. A case added on the native side therefore stops
 * compilation here until it is mapped. Feature states carry their not-available reason across.
 * Monitoring errors are sorted into the SDK's InvalidArgument, InvalidRequest and InternalError
 * groups.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.Dynamic
import com.galvemex.communicationtypes.deviceobject.Fixed
import com.galvemex.communicationtypes.deviceobject.ItemCountDescriptor
import com.galvemex.communicationtypes.deviceobject.NotApplicable
import com.galvemex.communicationtypes.deviceobject.Reference
import com.galvemex.communicationtypes.deviceobject.Unknown
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.samaccess.SupportedObjectCount

/**
 * Available and NotSupported are compared as singletons, while NotAvailable is matched by type,
 * because only that case holds a reason that must be converted too.
 */
internal fun com.galvemex.nativemonitoring.feature.FeatureState.toFeatureState(): FeatureState {
    return when (this) {
        com.galvemex.nativemonitoring.feature.FeatureState.Available -> FeatureState.Available
        is com.galvemex.nativemonitoring.feature.FeatureState.NotAvailable -> FeatureState.NotAvailable(
            reason.toFeatureStateReason()
        )
        com.galvemex.nativemonitoring.feature.FeatureState.NotSupported -> FeatureState.NotSupported
    }
}

/**
 * Maps each native reason to the SDK reason of the same name. It is private because only
 * toFeatureState uses it.
 */
private fun com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.toFeatureStateReason(): FeatureStateNotAvailabilityReason {
    return when (this) {
        com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice -> FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice
        com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice -> FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice
        com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.NotConnected -> FeatureStateNotAvailabilityReason.NotConnected
    }
}

/**
 * A one-to-one mapping by name between the two severity enums, covering all five levels.
 */
internal fun com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.toMessageSeverity(): MessageSeverity {
    return when (this) {
        com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
        com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.ERROR -> MessageSeverity.ERROR
        com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.INFO -> MessageSeverity.INFO
        com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
        com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.WARNING -> MessageSeverity.WARNING
    }
}

/**
 * Native argument and request errors keep their category and only convert their reason.
 * NotConnected, NotSupported and Mismatch become InvalidRequest with the native message. For
 * example, NotSupported with message m yields
 * SMError.InvalidRequest(InvalidRequestReason.Unsupported(m)). The device-set and pairing errors
 * become InvalidArgument, and Internal becomes InternalError with its message.
 */
internal fun MonitoringError.toSMError(): SMError {
    return when (this) {
        is MonitoringError.InvalidArgument -> {
            SMError.InvalidArgument(reason.toInvalidArgumentReason())
        }
        is MonitoringError.InvalidRequest -> {
            SMError.InvalidRequest(reason.toInvalidRequestReason())
        }
        is MonitoringError.NotConnected -> {
            SMError.InvalidRequest(
                InvalidRequestReason.NotConnected(message)
            )
        }
        is MonitoringError.NotSupported -> {
            SMError.InvalidRequest(
                InvalidRequestReason.Unsupported(message)
            )
        }
        is MonitoringError.Mismatch -> {
            SMError.InvalidRequest(
                InvalidRequestReason.Mismatch(message)
            )
        }
        is MonitoringError.MissingBinauralGroupDevice -> {
            // These three device-set cases build their reason objects with no arguments, so
            // nothing from the native error is passed into them.
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidDeviceSet(
                    InvalidDeviceSetReason.MissingBinauralGroupDevice()
                )
            )
        }
        is MonitoringError.MissingPhoneEarSideDevice -> {
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidDeviceSet(
                    InvalidDeviceSetReason.MissingPhoneEarSideDevice()
                )
            )
        }
        is MonitoringError.NoBluetoothClassicPairing -> {
            SMError.InvalidArgument(
                InvalidArgumentReason.InvalidDeviceSet(
                    InvalidDeviceSetReason.NoBluetoothClassicPairing()
                )
            )
        }
        is MonitoringError.Internal -> {
            SMError.InternalError(message)
        }
    }
}

/**
 * Both reasons keep their message text; only the wrapping type changes.
 */
internal fun com.galvemex.nativemonitoring.common.InvalidArgumentReason.toInvalidArgumentReason(): InvalidArgumentReason {
    return when (this) {
        is com.galvemex.nativemonitoring.common.InvalidArgumentReason.OutOfRange -> InvalidArgumentReason.OutOfRange(message)
        is com.galvemex.nativemonitoring.common.InvalidArgumentReason.InvalidDevice -> InvalidArgumentReason.InvalidDevice(message)
    }
}

/**
 * Both cases are matched as singletons, yet message is read from this, so the text that is passed
 * on comes from the native reason object itself.
 */
internal fun com.galvemex.nativemonitoring.common.InvalidRequestReason.toInvalidRequestReason(): InvalidRequestReason {
    return when (this) {
        com.galvemex.nativemonitoring.common.InvalidRequestReason.OperationInProgress -> {
            InvalidRequestReason.OperationInProgress(message)
        }
        com.galvemex.nativemonitoring.common.InvalidRequestReason.DataLoggingDisabled -> {
            InvalidRequestReason.DataLoggingDisabled(message)
        }
    }
}

/**
 * Only RUNNING counts as connected. The transitional STARTING and STOPPING states are reported as
 * DISCONNECTED along with STOPPED, so the native side sees a device as connected only while it is
 * fully running.
 */
internal fun DeviceState.toMonitoringDeviceState(): DeviceConnectionState {
    return when (this) {
        DeviceState.STOPPED -> DeviceConnectionState.DISCONNECTED
        DeviceState.STARTING -> DeviceConnectionState.DISCONNECTED
        DeviceState.RUNNING -> DeviceConnectionState.CONNECTED
        DeviceState.STOPPING -> DeviceConnectionState.DISCONNECTED
    }
}

/**
 * Fixed keeps its count, and Reference keeps both count and dimension. Dynamic, NotApplicable and
 * Unknown are singletons that map to the matching singleton and carry no data.
 */
internal fun ItemCountDescriptor.toSupportedObjectCount(): SupportedObjectCount {
    return when (this) {
        is Fixed -> SupportedObjectCount.Fixed(count)
        Dynamic -> SupportedObjectCount.Dynamic
        NotApplicable -> SupportedObjectCount.NotApplicable
        is Reference -> SupportedObjectCount.Reference(count, dimension)
        Unknown -> SupportedObjectCount.Unknown
    }
}
