package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import kotlin.math.min

/**
 * Runs every operation whose shouldBeExecuted is true as one batch. Their requests go out in a
 * single send call, and responses are handed back in the same order. Returns the first failure, or
 * success.
 */
internal suspend fun ProtocolRouter.executeConnectionOperations(
    operations: List<ConnectionOperation>
): Result<Unit> {
    var result: Result<Unit> = Result.success(Unit)
    try {
        val pendingOperations = operations.filter { it.shouldBeExecuted }
        // prepare() runs for all pending operations before hpRequests are collected, since it may
        // set those requests up.
        pendingOperations.forEach { it.prepare() }
        // gather together all the HpRequests for each operation
        val pendingHpRequests = pendingOperations.fold(
            initial = mutableListOf<HpRequest>(),
            operation = { total, next ->
                total.apply { addAll(next.hpRequests) }
            }
        )
        // send the HpRequests to the protocolRouter
        send(pendingHpRequests).onSuccess {
            // remove the response results for each HpRequest as the operations are executed
            val remainingResponses = ArrayList(it)
            // set initial result to Success
            result = Result.success(Unit)
            // Responses are matched by position. An operation with 2 requests followed by one with
            // 3 takes responses 0-1, then 2-4. The loop stops at the first failure.
            for (operation in pendingOperations) {
                // check result from previous operation
                if (result.isFailure) {
                    break
                } else {
                    // only execute the operation if the previous operations are successful
                    // extract the pending results necessary for this operation
                    val currentPendingResults = remainingResponses.removeFirst(operation.hpRequests.size)
                    // execute the operation with the results
                    result = operation.onOperationSuccess(currentPendingResults)
                }
            }
        }.onFailure {
            // Gets the filtered list so operations line up with the per-request results carried by
            // the error.
            result = handleOperationsError(operations = pendingOperations, throwable = it)
        }
    } finally {
        // clean up operations
        operations.filter { it.shouldBeExecuted }.forEach { it.cleanUp() }
    }
    return result
}

private suspend fun handleOperationsError(
    operations: List<ConnectionOperation>, throwable: Throwable
): Result<Unit> {
    if (throwable is HpMultipleRequestsError) {
        // remove the response results for each HpRequest as the operations are executed
        val remainingResults = ArrayList(throwable.results)

        for (operation in operations) {
            // extract the pending results necessary for this operation
            val currentPendingResults = remainingResults.removeFirst(operation.hpRequests.size)

            // One failed request fails the whole operation, and later operations are never
            // invoked.
            if (currentPendingResults.any { it.isFailure }) {
                return Result.failure(
                    operation.onOperationFailure(throwable = throwable.cause ?: throwable)
                )
            } else {
                // extract the truly successful result
                val successfulResponses = currentPendingResults.map { it.getOrThrow() }
                // execute the operation with the results
                operation.onOperationSuccess(successfulResponses).onFailure {
                    return Result.failure(it)
                }
            }
        }
        // Everything was successful...
        return Result.success(Unit)
    } else {
        // the throwable is of a different type therefore no response result is found for this error,
        // therefore we send an unspecified error
        return Result.failure(
            ConnectionInitilizationError.CommunicationFailureError(
                CommunicationFailureReason.UnspecifiedCommunicationFailure(throwable = throwable)
            )
        )
    }
}

/**
 * Utility function to help remove the first [quantity] elements from [this] and return them
 */
private fun <T> MutableCollection<T>.removeFirst(quantity: Int): List<T> {
    require(quantity >= 0) { "Number of elements to remove must be non-negative" }
    val list = mutableListOf<T>()
    val iterator = this.iterator()
    // Takes at most size elements, so a short collection yields fewer items instead of throwing.
    repeat(min(quantity, this.size)) {
        val element = iterator.next()
        list.add(element)
        iterator.remove()
    }
    return list
}
