/*
 * Models the reasons an InvalidArgument event can carry as a sealed hierarchy, where each subclass
 * hands a default or caller-supplied description to the base. InvalidBroadcastAudioUri and
 * InvalidDeviceSet instead wrap a nested reason and take their description from it.
 */
package com.galvemex.mobilesdk.common

// Reasons for InvalidArgument event.
sealed class InvalidArgumentReason(val description: String = "") {

    /**
     * Callers may replace any default text here by passing their own description.
     */
    class DeviceInUse(description: String = "Device in use.") : InvalidArgumentReason(description)

    class DeviceNotInFirmwareUpdateStateIdle(description: String =
        "Device not in the FirmwareUpdateState idle. Please complete the firmware update."
    ) : InvalidArgumentReason(description)

    class DeviceNotPaired(description: String = "Device not paired.") :
        InvalidArgumentReason(description)

    class IncorrectDate(description: String = "Incorrect Date.") :
        InvalidArgumentReason(description)

    class IncorrectDateInterval(description: String = "Incorrect DateInterval.") :
        InvalidArgumentReason(description)

    class InvalidArgument(description: String = "Invalid argument.") :
        InvalidArgumentReason(description)

    /**
     * The description is read from the wrapped reason once, at construction, while the nested
     * reason stays reachable through reason.
     */
    class InvalidBroadcastAudioUri(val reason: InvalidBroadcastAudioUriReason) :
        InvalidArgumentReason(reason.description)

    class InvalidDevice(description: String = "Invalid device") :
        InvalidArgumentReason(description)

    class InvalidDeviceSet(val reason: InvalidDeviceSetReason) :
        InvalidArgumentReason(reason.description)

    class OutOfRange(description: String = "Out of range") :
        InvalidArgumentReason(description)

    class UnsupportedValueType(description: String = "The requested type is not supported.") :
        InvalidArgumentReason(description)

    /**
     * Uses the runtime subclass name, so a default DeviceInUse prints
     * DeviceInUse(description='Device in use.').
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(description='$description')"
    }
}
