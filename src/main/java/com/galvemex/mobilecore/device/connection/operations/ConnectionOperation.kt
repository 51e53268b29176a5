package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

/**
 * Connection operation to extend the [ProtocolRouter]
 */
interface ConnectionOperation {

    /**
     * List of [HpRequest]s to be executed in combination.
     */
    val hpRequests: List<HpRequest>

    /**
     * Defines if the operation is required or not.
     */
    val shouldBeExecuted: Boolean

    /**
     * Preparations before the [hpRequests] are sent
     *
     * Note: This function should be used to prepare the [HpRequest]s in particular
     */
    suspend fun prepare() {}

    /**
     * Cleanup after the [hpRequests] were executed
     *
     * Note: This function gets called no matter if there was a success or failure response for
     * the [HpRequest]s in particular
     */
    suspend fun cleanUp() {}

    /**
     * Handle a successful execution of [hpRequests] in combination by the [ProtocolRouter]
     *
     * @param responses responses received [HpCommandResponse]
     * @return [Result] of this operation; a failure stops the execution of the following operations.
     */
    suspend fun onOperationSuccess(
        responses: List<HpCommandResponse>
    ): Result<Unit>

    /**
     * Handle an **unsuccessful** execution of [hpRequests] in combination by the [ProtocolRouter]
     *
     * @param throwable that was received.
     * @return [ConnectionInitilizationError.CommunicationFailureError] of this error.
     */
    suspend fun onOperationFailure(
        throwable: Throwable
    ): ConnectionInitilizationError.CommunicationFailureError
}
