/*
 * Runs a byte-array block with the given scope as receiver, with no lock, returning its result
 * unchanged.
 */
package com.galvemex.mobilecore.bluetooth

import kotlin.Result
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope

internal suspend fun runUByteArrayBlock(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Result<UByteArray>,
) = block(scope)
