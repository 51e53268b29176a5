/*
 * Calls GattDevice.requestMtu and returns its Result<Int> directly.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattDevice

internal class RequestMtuRunner(private val device: GattDevice) {
  suspend fun run(): Result<Int> = device.requestMtu()
}
