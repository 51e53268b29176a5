/*
 * Describes why a device object access fails, wraps each reason in an exception whose message is
 * the reason's text, and maps that exception onto a HealthError; it also offers a
 * background-priority shorthand for reading one object.
 */
package com.galvemex.health.device.samaccess

import com.galvemex.health.component.service.sync.HealthError

/**
 * Why a device object access failed.
 */
sealed class SamAccessExceptionReason {

    sealed class BadRequest : SamAccessExceptionReason() {
        data class Common(val message: String) : BadRequest()
    }

    sealed class CommunicationError : SamAccessExceptionReason() {
        data class OperationFailure(val message: String) : CommunicationError()
    }
}

/**
 * A device object access failed for [reason].
 */
sealed class SamAccessException(val reason: SamAccessExceptionReason) : Exception(reason.toString()) {

    class BadRequestException(reason: SamAccessExceptionReason.BadRequest) : SamAccessException(reason)

    class CommunicationException(reason: SamAccessExceptionReason.CommunicationError) : SamAccessException(reason)
}

/**
 * The when is exhaustive because each sealed branch has a single leaf, so a new reason fails to
 * compile until it is mapped here. A bad request always becomes Unsupported and drops its message,
 * while an operation failure carries its message on.
 */
internal fun SamAccessException.toHealthError(): HealthError = when (val reason = reason) {
    is SamAccessExceptionReason.BadRequest.Common ->
        HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
    is SamAccessExceptionReason.CommunicationError.OperationFailure ->
        HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.OperationFailure(reason.message))
}

/**
 * Reads one object at background priority.
 */
internal suspend fun SamAccess.readObjectInBackground(request: SamReadRequest) =
    readObject(request, SamAccessPriority.BACKGROUND)
