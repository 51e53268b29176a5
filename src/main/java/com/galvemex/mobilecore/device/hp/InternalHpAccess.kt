/*
 * Sends hp requests for one device through the protocol router after checking the connection
 * state, and turns router results into hp responses. Both public send methods go through
 * internalSend, which also maps every failure to an HpAccessError whose kind depends on how many
 * requests were passed. Each call gets a telemetry id and logs request and response counts. It
 * stops tracking that id whatever the outcome.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class InternalHpAccess @AssistedInject constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val telemetry: Telemetry,
    hpAccessLoggerFactory: HpAccessLoggerFactory,
) : HpAccess {
    private val logger = hpAccessLoggerFactory.create(serialNumber)

    override suspend fun send(request: HpRequest): Result<HpResponse> {
        val startId = telemetry.start()
        logger.logHpRequests(1)

        // A failure from internalSend already arrives as a SendHpAccessError, because exactly one
        // request is passed. mapCatching turns the throw below into a failed Result instead of
        // letting it escape.
        val requestResult = internalSend(listOf(request))
            .mapCatching {
                if (it.isEmpty()) {
                    throw HpAccessNoResponseError
                        .toHpAccessError(listOf(request))
                }
                // telemetry.end is reached only on success, while stopTracking below runs on every
                // path.
                logger.logReceivedHpResponses(it.size, telemetry.end(startId))
                return@mapCatching it.first()
            }
        requestResult.onFailure { logger.logSendHpError(it) }
        telemetry.stopTracking(startId)
        return requestResult
    }

    override suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>> {
        val startId = telemetry.start()
        logger.logHpRequests(requests.size)
        val result = internalSend(requests)
        result.onSuccess { logger.logReceivedHpResponses(it.size, telemetry.end(startId)) }
        result.onFailure { logger.logMultipleSendHpError(it) }
        telemetry.stopTracking(startId)
        return result
    }

    private suspend fun internalSend(
        requests: List<HpRequest>,
    ): Result<List<HpResponse>> {
        // The connection check comes before the empty-list shortcut, so even an empty list fails
        // when the connection check fails.
        connectionState.sanityCheck().exceptionOrNull()?.let {
            return Result.failure(it.toHpAccessError(requests))
        }

        if (requests.isEmpty()) {
            return Result.success(listOf())
        }

        return protocolRouter.send(requests).fold(
            onSuccess = { response -> Result.success(response.map { it.toHpResponse() }) },
            onFailure = { Result.failure(it.toHpAccessError(requests)) },
        )
    }

    private fun Throwable.toHpAccessError(requests: List<HpRequest>): HpAccessError =
        when (requests.size) {
            // With zero or one request the cause is wrapped directly, so a one-request send whose
            // router call fails yields a SendHpAccessError.
            0, 1 -> SendHpAccessError(this)
            else -> {
                // Per-request outcomes from the router are kept, with each success mapped to an
                // HpResponse. Any other cause becomes the failure of every request, so three
                // requests give three identical failures.
                if (this is HpMultipleRequestsError) {
                    MultipleSendHpAccessError(
                        results.map { it.map { response -> response.toHpResponse() } }
                    )
                } else {
                    MultipleSendHpAccessError(requests.map { Result.failure(this) })
                }
            }
        }
}
