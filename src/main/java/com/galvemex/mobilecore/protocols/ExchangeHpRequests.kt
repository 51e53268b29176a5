/*
 * Sends the whole request batch down the HP channel and then waits for a single result back. That
 * result is logged and returned unchanged.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

internal suspend fun exchangeHpRequests(state: ProtocolRouter.State, hpRequests: List<HpRequest>, router: ProtocolRouter): Result<List<HpCommandResponse>> {
    state.hp.inDown.send(hpRequests)
    val result = state.hp.outUp.receive()
    router.logger.logHpRequestsResults(result)
    return result
}
