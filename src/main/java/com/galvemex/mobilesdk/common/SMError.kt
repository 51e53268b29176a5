/*
 * Models the failures the SDK reports as a closed set of error kinds, each with a readable
 * description and a severity that defaults to ERROR. Most kinds wrap a feature-specific failure
 * reason and copy that reason's description, so callers can branch exhaustively with a when
 * expression and still show text. Some kinds also keep the device, HTTP code or exception
 * involved, and SMException carries any of them through throw and catch.
 */
package com.galvemex.mobilesdk.common

import com.galvemex.mobilesdk.common.internal.description
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.configuration.ConfigurationFailureReason
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDeviceFailureReason
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.health.HealthFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportFailureReason

/**
 * Being sealed, every subclass is listed here, so a when over SMError without an else branch must
 * handle each of them.
 */
sealed class SMError(val description: String = "", val severity: SMSeverity = SMSeverity.ERROR) {
    class OperationReturnedNull(description: String = "Operation returned null results"): SMError(description)
    class InternalError(reason: String = "Internal error"): SMError(reason)

    class InvalidRequest(val reason: InvalidRequestReason): SMError(reason.description)
    /**
     * Unlike the other reason-based kinds, the description also embeds the device's string form
     * ahead of the reason text.
     */
    class PairingFailure(val device: DiscoveredDevice, val reason: PairingFailureReason): SMError("Device: '${device}' failed. Reason: ${reason.description}")
    class ConfigurationFailure(val reason: ConfigurationFailureReason): SMError(reason.description)
    class FirmwareUpdateFailure(val reason: FirmwareUpdateFailureReason): SMError(reason.description)
    /**
     * The only kind whose severity the caller can set; every other kind keeps ERROR.
     */
    class RemoteControlFailure(val reason: RemoteControlFailureReason, severity: SMSeverity = SMSeverity.ERROR): SMError(reason.description, severity)
    class RemoteSupportFailure(val reason: RemoteSupportFailureReason): SMError(reason.description)
    class DiscoveryFailure(val reason: DiscoveryFailureReason): SMError(reason.description)
    class DiscoveredDeviceFailure(val reason: DiscoveredDeviceFailureReason): SMError(reason.description)
    class HealthFailure(val reason: HealthFailureReason): SMError(reason.description)
    class ConnectionFailure(val device: Device, val reason: ConnectionFailureReason): SMError(reason.description)
    class InvalidArgument(val reason: InvalidArgumentReason): SMError(reason.description)
    class Disposed(message: String = "Object is disposed."): SMError(message)
    class RequestCanceled(message: String = "Request canceled."): SMError(message)
    class RequestTimedOut(): SMError("Request timed out.")
    class LowBatteryFailure(val device: Device): SMError("Device battery low - ${device.serialNumber})")
    
    class NetworkError(val exception: Exception? = null): SMError("Network error $exception")
    class HttpError(val code: Int, val reason: String? = null): SMError("Http error, code: $code reason: $reason")
    /**
     * The combined description comes from the imported description() extension applied to the
     * whole list.
     */
    class MultipleErrors(val errors: List<SMError>): SMError(errors.description())


    /**
     * Prints only the class name and description, e.g. RequestTimedOut(description='Request timed
     * out.'); severity and payload fields are left out.
     */
    override fun toString(): String {
        return "${this::class.simpleName}(description='$description')"
    }
}
