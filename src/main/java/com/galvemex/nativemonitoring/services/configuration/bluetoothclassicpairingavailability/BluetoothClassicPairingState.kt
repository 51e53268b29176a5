package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability

/** Provides the Bluetooth Classic pairing state of the [MonitoringDevice] */
data class BluetoothClassicPairingState(
  val isPairedWithBluetoothClassic: Boolean,
)
