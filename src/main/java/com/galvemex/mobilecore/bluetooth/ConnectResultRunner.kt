/*
 * Wraps a suspending block returning Result<Int> and runs it as an extension on the caller's
 * scope.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

internal class ConnectResultRunner(
  private val block: suspend CoroutineScope.() -> Result<Int>,
) {
  suspend fun run(scope: CoroutineScope): Result<Int> = scope.block()
}
