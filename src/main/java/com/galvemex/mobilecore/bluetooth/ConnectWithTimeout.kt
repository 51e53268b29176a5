/*
 * Connects the device's GATT link within BluetoothTimeout.CONNECT and always reports the outcome
 * as a Result rather than throwing. The connect call is wrapped in a ConnectScopeRunner and run
 * inside withTimeout. A timeout becomes a GattTimeoutError naming "connect" and the duration, and
 * any other Exception is returned as a failure as is.
 */
package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.common.BluetoothTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

internal class ConnectWithTimeout(
  private val device: GalvemexBluetoothDevice
) {
  suspend fun run(): Result<Unit> {
    val timeoutDuration = BluetoothTimeout.CONNECT
    val operationName = "connect"
    
    return try {
      // If the caller is already cancelled, this throws a CancellationException before connecting,
      // which the catch below turns into a failure.
      coroutineContext.ensureActive()
      
      val connectBlock: suspend CoroutineScope.() -> Result<Unit> = { device.gattDevice.connect() }
      val connectScopeRunner = ConnectScopeRunner(connectBlock)
      
      withTimeout(timeoutDuration) {
        connectScopeRunner.run(this)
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
