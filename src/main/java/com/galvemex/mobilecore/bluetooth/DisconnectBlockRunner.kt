/*
 * Wraps a suspending Result<Unit> block and runs it with the caller's scope as receiver.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

internal class DisconnectBlockRunner(
  private val block: suspend CoroutineScope.() -> Result<Unit>,
) {
  suspend fun run(scope: CoroutineScope): Result<Unit> = scope.block()
}
