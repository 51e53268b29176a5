package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration

/**
 * An enum representing possible bluetooth classic pairing activation states.
 */
public enum class BluetoothClassicPairingActivationState {
    /**
     * Inactive state.
     */
    INACTIVE,

    /**
     * Active state.
     */
    ACTIVE
}
