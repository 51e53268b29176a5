/*
 * Keeps the result of each request in a batch of HP requests in results, so callers can inspect
 * successes alongside failures.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

internal class HpMultipleRequestsError(
    val results: List<Result<HpCommandResponse>>,
    cause: Throwable? = null
) : HpError(cause) {
    /**
     * Takes the message of the first failed result's exception, so [success, failure("x")] gives
     * "x"; it is null when nothing failed or that exception has no message.
     */
    override val message: String? = results.firstOrNull { it.isFailure }?.exceptionOrNull()?.message
}
