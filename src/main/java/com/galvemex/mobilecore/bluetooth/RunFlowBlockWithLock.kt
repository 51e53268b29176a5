/*
 * Runs a flow-producing block under the mutex, so blocks that share that mutex run one at a time.
 */
package com.galvemex.mobilecore.bluetooth

import kotlin.Result
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

internal suspend fun runFlowBlockWithLock(
    scope: CoroutineScope,
    mutex: Mutex,
    block: suspend CoroutineScope.() -> Result<Flow<UByteArray>>,
): Result<Flow<UByteArray>> {
    mutex.lock()
    try {
        // The lock covers only obtaining the result; collecting the returned flow happens after
        // the unlock.
        return block(scope)
    } finally {
        mutex.unlock()
    }
}
