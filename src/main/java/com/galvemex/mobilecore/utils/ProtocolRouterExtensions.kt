package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Reboot the hearing instrument. Completes with the result of the reboot request, or with a
 * success as soon as the connection is reported as disconnected, whichever comes first.
 */
suspend fun ProtocolRouter.reboot(connectionState: StateFlow<Connection.ConnectionState>): Result<Unit> {
    // A failed connection check returns before anything is logged or sent.
    connectionState.sanityCheck().onFailure {
        return Result.failure(it)
    }
    logger.logRebooting()
    // The first emission from either flow is the result, and first() cancels the other flow.
    return merge(
        flow {
            send(
                listOf(HpRequest(HpCommandType.HI_REBOOT, byteArrayOf(), 0u)),
            ).map {
                logger.logDisconnectReboot()
                Unit
            }.onFailure {
                logger.logRebootFailed(it)
            }.let {
                emit(it)
            }
        },
        flow {
            // A disconnect also counts as success, because the reboot may drop the link before a
            // reply arrives.
            connectionState.first {
                it == Connection.ConnectionState.Disconnected
            }
            logger.logDisconnectReboot()
            emit(Result.success(Unit))
        },
    ).first()
}
