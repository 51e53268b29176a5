/*
 * Calls GattDevice.discoverServices directly and returns its Result, with no timeout.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattDevice

internal class DiscoverServicesRunner(private val device: GattDevice) {
  suspend fun run(): Result<Unit> = device.discoverServices()
}
