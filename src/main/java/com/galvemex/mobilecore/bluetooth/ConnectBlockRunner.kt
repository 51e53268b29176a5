/*
 * Wraps a suspending block returning Result<Unit> and runs it as an extension on whatever scope
 * the caller passes to run.
 */
package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

internal class ConnectBlockRunner(
  private val block: suspend CoroutineScope.() -> Result<Unit>,
) {
  suspend fun run(scope: CoroutineScope): Result<Unit> = scope.block()
}
