package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Executes [block] after the [mutex] is acquired and returns its [Result]. The [mutex] is released afterwards, also
 * when [block] throws.
 *
 * The [block] is invoked with this [CoroutineScope] as its receiver.
 *
 * @param mutex The mutual exclusion lock within which the [block] needs to be run.
 * @param block The computation that shall be queued.
 *
 * @return The [Result] of [block].
 */
suspend fun CoroutineScope.queuedStringResult(
    mutex: Mutex,
    block: suspend CoroutineScope.() -> Result<String>
): Result<String> =
    mutex.withLock { block() }
