package com.galvemex.mobilesdk.common

// Reasons for ConnectionFailure event.
sealed class ConnectionFailureReason(val description: String = "") {

    /** The bluetooth adapter is turned off and the connection cannot be performed. */
    class BluetoothAdapterTurnedOff : ConnectionFailureReason(description = "Bluetooth adapter turned off.")

    /**
     * These are classes, not objects, so two instances are never equal by equals(); check the
     * reason with `is`.
     */
    class Cancelled : ConnectionFailureReason(description = "Canceled.")

    /** A device of bimodal hearing system type is not supported. */
    class DeviceHearingSystemTypeCiBimodalHi :
        ConnectionFailureReason(description = "Connecting to device of bimodal hearing system type is not supported.")

    /** An exclusive connection is already open. */
    class ExclusiveConnectionAlreadyOpen : ConnectionFailureReason(description = "Exclusive connection already open.")

    /**
     * Each subclass fixes its own description, and callers cannot override it.
     */
    class GeneralFailure : ConnectionFailureReason(description = "General failure.")

    /** Connection to devices with incompatible firmware versions is not supported. */
    class IncompatibleFirmwareVersions :
        ConnectionFailureReason(description = "Connecting devices with incompatible firmware versions is not supported.")

    /**
     * Incompatible protocol.
     */
    class IncompatibleProtocol : ConnectionFailureReason(description = "Incompatible protocol.")

    class InsufficientAppPermissions : ConnectionFailureReason(description = "Insufficient app permissions.")
    class InvalidState : ConnectionFailureReason(description = "Invalid state.")

    /**
     * The mobile or remote device has lost pairing.
     */
    class PairingLostOnMobile : ConnectionFailureReason(
        description = "Pairing lost on mobile or remote device."
    )

    /** The remote device has lost pairing. */
    class PairingLostOnRemoteDevice : ConnectionFailureReason(
        description = "Pairing lost on remote device"
    )

    /**
     * Prints the subclass name with its text, e.g. "Cancelled(description='Canceled.')".
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(description='$description')"
    }
}
