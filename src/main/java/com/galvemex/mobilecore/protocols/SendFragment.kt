/*
 * Pushes one fragment of bytes to the fragmentation layer within a timeout computed from that
 * data. A timeout or other cancellation becomes a typed failure, which is logged before it is
 * returned.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.common.ProtocolRouterTimeout
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterDisconnectionError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterSendFragmentTimeoutError
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun sendFragment(state: ProtocolRouter.State, data: UByteArray, router: ProtocolRouter): Result<Unit> {
    val timeout: Duration = ProtocolRouterTimeout.getSendTimeout(data)
    val result = try {
        withTimeout(timeout) {
            sendFragmentData(state, data)
        }
    } catch (error: TimeoutCancellationException) {
        Result.failure(ProtocolRouterSendFragmentTimeoutError(timeout))
    } catch (cancellation: CancellationException) {
        Result.failure(ProtocolRouterDisconnectionError(cancellation))
    }
    result.exceptionOrNull()?.let { router.logger.logProtocolRouterSendFragmentError(it) }
    return result
}
