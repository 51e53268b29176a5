/*
 * Sealed exception hierarchy for monitoring failures, so callers can handle every case
 * exhaustively with when. Each subclass supplies a non-null message that overrides Throwable's,
 * and none wraps a cause.
 */
package com.galvemex.nativemonitoring.common

public sealed class MonitoringError(
    override val message: String,
) : Exception() {
    public class Internal(
        message: String = "Internal error",
    ) : MonitoringError(message)

    /**
     * These two take no message of their own; the text comes from the reason, e.g.
     * InvalidRequest(DataLoggingDisabled).message is "DataLogging is disabled".
     */
    public class InvalidArgument(public val reason: InvalidArgumentReason) : MonitoringError(reason.message)
    public class InvalidRequest(public val reason: InvalidRequestReason) : MonitoringError(reason.message)

    /**
     * This subclass and the ones after it have default messages that a caller can replace for each
     * throw.
     */
    public class Mismatch(
        message: String = "Mismatch, the devices have different values",
    ) : MonitoringError(message)

    public class MissingBinauralGroupDevice(
        message: String = "Missing device from a binaural group.",
    ) : MonitoringError(message)

    public class MissingPhoneEarSideDevice(
        message: String = "Missing phone ear side device from a binaural group.",
    ) : MonitoringError(message)

    public class NoBluetoothClassicPairing(
        message: String = "The phone ear side device is not paired with the phone via Bluetooth Classic.",
    ) : MonitoringError(message)

    public class NotConnected(
        message: String = "Not connected to the HD. Connect to the HD and try again",
    ) : MonitoringError(message)

    public class NotSupported(
        message: String = "Feature is not supported by the HD or the Component",
    ) : MonitoringError(message)
}
