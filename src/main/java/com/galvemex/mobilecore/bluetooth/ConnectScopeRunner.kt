/*
 * Wraps a suspending Result<Unit> block; ConnectWithTimeout runs it with the withTimeout scope as
 * receiver.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

internal class ConnectScopeRunner(
  private val block: suspend CoroutineScope.() -> Result<Unit>,
) {
  suspend fun run(scope: CoroutineScope): Result<Unit> = scope.block()
}
