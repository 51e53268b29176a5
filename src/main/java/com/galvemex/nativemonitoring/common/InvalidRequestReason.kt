/*
 * Singleton reasons for MonitoringError.InvalidRequest with fixed messages, so both == and
 * is-checks match them.
 */
package com.galvemex.nativemonitoring.common

public sealed class InvalidRequestReason(
    public val message: String = "Invalid request reason",
) {
    public object DataLoggingDisabled : InvalidRequestReason("DataLogging is disabled")
    public object OperationInProgress : InvalidRequestReason("Operation is already in progress")
}
