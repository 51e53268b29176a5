package com.galvemex.nativemonitoring.services.configuration.hfpavailability

/**
 * Represents the state of the HfpAvailabilityFeature.
 *
 * @param isBluetoothClassicHfpAllowed An indication whether HFP via Bluetooth Classic is allowed (enabled) currently.
 */
public data class HfpAvailabilityState(
    public val isBluetoothClassicHfpAllowed: Boolean
)
