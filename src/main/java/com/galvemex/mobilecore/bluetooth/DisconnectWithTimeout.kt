/*
 * Disconnects the device's GATT link within BluetoothTimeout.DISCONNECT and returns a Result
 * instead of throwing. A DisconnectGattRunner call is wrapped in a DisconnectBlockRunner and run
 * inside withTimeout. A timeout becomes a GattTimeoutError naming "disconnect". Any other
 * Exception, including a cancellation, is returned as the failure.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.common.BluetoothTimeout
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

internal class DisconnectWithTimeout(private val device: GalvemexBluetoothDevice) {
  suspend fun run(): Result<Unit> {
    val timeoutDuration = BluetoothTimeout.DISCONNECT
    val operationName = "disconnect"
    return try {
      // Stops before disconnecting if the coroutine is already cancelled, and that case ends in
      // the catch.
      coroutineContext.ensureActive()
      val disconnectBlock = DisconnectBlockRunner { DisconnectGattRunner(device.gattDevice).run() }
      withTimeout(timeoutDuration) {
        disconnectBlock.run(this)
      }      
    } catch (e: Exception) {
      val error = if (e is TimeoutCancellationException) {
        GattTimeoutError("\"$operationName\" didn't finish in $timeoutDuration")
      } else {
        e
      }
      Result.failure(error)
    }
  }
}
