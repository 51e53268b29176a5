package com.galvemex.mobilecore

/**
 * Why discovery failed, including a conflict with another discovery or a pairing.
 */
enum class DiscoveryFailedReason {

    /**
     * The Bluetooth adapter is turned off.
     */
    BluetoothAdapterTurnedOff,

    /**
     * The app is missing a required permission.
     */
    InsufficientAppPermissions,

    /**
     * An error occurred during the Bluetooth scan.
     */
    BleScanError,

    /**
     * There is already an ongoing device discovery.
     */
    DiscoveryInProgress,

    /**
     * A pairing is in progress.
     */
    PairingInProgress,
}
