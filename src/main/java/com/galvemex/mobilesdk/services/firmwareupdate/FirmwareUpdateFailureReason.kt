package com.galvemex.mobilesdk.services.firmwareupdate

/**
 * Represents the failure reason when firmware update fails.
 */
sealed class FirmwareUpdateFailureReason(val description: String = "") {

    /**
     * Internal firmware update error.
     */
    class Generic(message: String) : FirmwareUpdateFailureReason(message)

    /**
     * Device did not provide necessary data to perform firmware update.
     */
    class DeviceConditionsUnsuitable(message: String) : FirmwareUpdateFailureReason(message)

    /**
     * Device is bricked.
     */
    class DeviceBricked @JvmOverloads constructor(
        message: String = "Device is bricked. Please contact your local HCP"
    ) : FirmwareUpdateFailureReason(message)

    /**
     * The cloud authorization token supplied to a method call is not valid.
     */
    class InvalidAuthToken @JvmOverloads constructor(
        message: String = ""
    ) : FirmwareUpdateFailureReason(message)

    /**
     * Operation is in progress - only one firmware update can be done at a time.
     */
    class OperationIsInProgress(message: String) : FirmwareUpdateFailureReason(message)

    /**
     * Minimum battery level to perform update for HI device not reached.
     */
    class MinHIBatteryPercentageBelowThreshold(message: String) :
        FirmwareUpdateFailureReason(message)

    /**
     * Minimum battery level to perform update for mobile device not reached.
     */
    class MinMobileBatteryPercentageBelowThreshold(message: String) :
        FirmwareUpdateFailureReason(message)

    /**
     * Bluetooth adapter is turned off.
     */
    class BluetoothAdapterTurnedOff(message: String) : FirmwareUpdateFailureReason(message)

    /**
     * Network is unavailable.
     */
    class Network @JvmOverloads constructor(
        message: String = "Internet connectivity lost"
    ) : FirmwareUpdateFailureReason(message)

    /**
     * Device is in use by another service.
     */
    class DeviceInUseByOtherService(message: String) : FirmwareUpdateFailureReason(message)

    /**
     * No firmware is available locally.
     */
    class NoFirmwareLocally @JvmOverloads constructor(
        message: String = "No available firmware locally"
    ) : FirmwareUpdateFailureReason(message)
}
