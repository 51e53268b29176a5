/*
 * Immutable value reporting whether the device is paired over Bluetooth Classic.
 */
package com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability

data class BluetoothClassicPairingState(
    val isPairedWithBluetoothClassic: Boolean
)
