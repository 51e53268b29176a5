/*
 * Reasons for MonitoringError.InvalidArgument, each with a default message a caller can replace;
 * because the class is sealed, a when over them can be exhaustive.
 */
package com.galvemex.nativemonitoring.common

public sealed class InvalidArgumentReason(
    public val message: String = "Invalid argument reason",
) {
    public class InvalidDevice(
        message: String = "Invalid device",
    ): InvalidArgumentReason(message)
    public class OutOfRange(
        message: String = "Out of range argument",
    ): InvalidArgumentReason(message)
}
