package com.galvemex.mobilecore.bluetooth

import kotlinx.coroutines.CoroutineScope

/**
 * Executes [block] and returns its [Result].
 *
 * The [block] is invoked with this [CoroutineScope] as its receiver.
 *
 * @param block The computation that shall be awaited.
 *
 * @return The [Result] of [block].
 */
suspend fun CoroutineScope.intResult(block: suspend CoroutineScope.() -> Result<Int>): Result<Int> =
    block()
