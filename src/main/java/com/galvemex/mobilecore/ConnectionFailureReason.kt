package com.galvemex.mobilecore

/**
 * The enum lists possible errors that may occur during the connection attempt to a device.
 *
 */
enum class ConnectionFailureReason {
    // Connect fails because internal state is unexpected
    Failed,

    // Connection cancelled internally
    Cancelled,

    // Connect fails because internal state is unexpected or pairing lost
    InvalidState,

    // Remote protocol version is not compatible
    IncompatibleProtocol,

    // Device and/or bluetooth adapter pairing lost or was never achieved
    PairingLost,

    // Remote device closed connection to signal pairing lost
    RemotePairingLost,

    // Connection maintained elsewhere
    ExclusiveConnection,

    // The Bluetooth adapter was turned off
    BluetoothAdapterTurnedOff,

    // Missing at least one permission required for Bluetooth
    InsufficientAppPermissions,

    // Remote device is not allowed to be connected
    DeviceHearingSystemTypeCiBimodalHi
}
