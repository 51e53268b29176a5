/*
 * Runs a flow-producing block with the given scope as receiver, with no lock, returning its result
 * unchanged.
 */
package com.galvemex.mobilecore.bluetooth

import kotlin.Result
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun runFlowBlock(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Result<Flow<UByteArray>>,
) = block(scope)
