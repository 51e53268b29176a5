/*
 * Hands the bytes to fragmentation and succeeds once the channel accepts them.
 */
package com.galvemex.mobilecore.protocols

internal suspend fun sendFragmentData(state: ProtocolRouter.State, data: UByteArray): Result<Unit> {
    state.fragmentation.inDown.send(data)
    return Result.success(Unit)
}
