/*
 * Sends a batch of HP requests under a timeout computed from the batch. A timeout becomes a typed
 * send-timeout failure and any other cancellation a disconnection failure, and every failure is
 * logged before it is returned.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.common.ProtocolRouterTimeout
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterDisconnectionError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterSendTimeoutError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun sendHpRequests(state: ProtocolRouter.State, hpRequests: List<HpRequest>, router: ProtocolRouter): Result<List<HpCommandResponse>> {
    router.logger.logHpRequests(hpRequests)
    // An empty batch is still logged but never reaches the channels, and it succeeds with no
    // responses.
    if (hpRequests.isEmpty()) {
        return Result.success(listOf())
    }
    val timeout: Duration = ProtocolRouterTimeout.getSendTimeout(hpRequests)
    val result = try {
        withTimeout(timeout) {
            exchangeHpRequests(state, hpRequests, router)
        }
    } catch (error: TimeoutCancellationException) {
        Result.failure(ProtocolRouterSendTimeoutError(hpRequests, timeout))
    } catch (cancellation: CancellationException) {
        Result.failure(ProtocolRouterDisconnectionError(cancellation))
    }
    // This also logs failures that the exchange itself returned, not only timeouts and
    // disconnections.
    result.exceptionOrNull()?.let { router.logger.logProtocolRouterSendHpError(it) }
    return result
}
