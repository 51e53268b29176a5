/*
 * Calls GattDevice.disconnect directly and returns its Result, with no timeout.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattDevice

internal class DisconnectGattRunner(private val device: GattDevice) {
  suspend fun run(): Result<Unit> = device.disconnect()
}
