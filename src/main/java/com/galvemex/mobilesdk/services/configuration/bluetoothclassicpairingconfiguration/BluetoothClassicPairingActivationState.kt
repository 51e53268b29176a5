package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration

/**
 * State of classic Bluetooth pairing capability.
 */
enum class BluetoothClassicPairingActivationState {
    /**
     * Each native activation state maps to exactly one value here.
     */
    INACTIVE,
    ACTIVE,
}
