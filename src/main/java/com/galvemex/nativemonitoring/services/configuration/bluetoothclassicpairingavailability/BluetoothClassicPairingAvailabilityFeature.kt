package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

/**
 * SideIndependentFeature to access Bluetooth Classic Pairing Availability info object.
 */
interface BluetoothClassicPairingAvailabilityFeature : SideIndependentFeature {

  /**
   * This method is used to know if any device is paired to the [MonitoringDevice] or not.
   *
   * @return state indicating pairing to one device is active or inactive.
   */
  suspend fun read(): Result<BluetoothClassicPairingState>
}
