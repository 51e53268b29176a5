/*
 * Runs a block returning a Unit result under the mutex, so blocks that share that mutex do not
 * overlap.
 */
package com.galvemex.mobilecore.bluetooth

import kotlin.Result
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

internal suspend fun runUnitBlockWithLock(
    scope: CoroutineScope,
    mutex: Mutex,
    block: suspend CoroutineScope.() -> Result<Unit>,
): Result<Unit> {
    mutex.lock()
    try {
        return block(scope)
    } finally {
        // Runs even when the block throws, so a failing block does not leave the mutex held.
        mutex.unlock()
    }
}
