/*
 * Sealed set of reasons a request is refused, such as a wrong state, no connection, an operation
 * already running or an unsupported feature. Each subclass holds a description whose default text
 * a caller may replace when constructing it.
 */
package com.galvemex.mobilesdk.common

sealed class InvalidRequestReason(
    val description: String = ""
) {

    class InvalidState(
        description: String = "Invalid state."
    ) : InvalidRequestReason(description)

    class Mismatch(
        description: String = "Mismatch."
    ) : InvalidRequestReason(description)

    class Unavailable(
        description: String = "Unavailable"
    ) : InvalidRequestReason(description)

    class NotConnected(
        description: String = "Not connected."
    ) : InvalidRequestReason(description)

    class OperationInProgress(
        description: String = "Operation in progress."
    ) : InvalidRequestReason(description)

    class Unsupported(
        description: String = "Unsupported."
    ) : InvalidRequestReason(description)

    class UnsupportedForCrosDevice(
        description: String = "Unsupported for CROS Device"
    ) : InvalidRequestReason(description)

    class DataLoggingDisabled(
        description: String = "DataLogging is disabled."
    ) : InvalidRequestReason(description)

    class UnsupportedWhileDeviceIsInStreamingProgram(
        description: String = "Device is in streaming program."
    ) : InvalidRequestReason(description)

    /**
     * Uses the runtime class's simple name, so NotConnected() prints as
     * NotConnected(description='Not connected.') instead of the default identity-hash form.
     */
    override fun toString(): String =
        "${javaClass.simpleName}(description='$description')"

}
