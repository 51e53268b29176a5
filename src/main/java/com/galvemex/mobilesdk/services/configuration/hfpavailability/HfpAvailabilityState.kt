package com.galvemex.mobilesdk.services.configuration.hfpavailability

/**
 * The [HfpAvailabilityState] is a data class that contains the information whether the use of
 * Bluetooth Classic is allowed for the Hands Free Profile.
 */
public data class HfpAvailabilityState(
    /**
     * True if Bluetooth Classic Hands Free Profile is allowed for the device, false otherwise.
     */
    public val isBluetoothClassicHfpAllowed: Boolean,
)
