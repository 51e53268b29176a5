/*
 * Connection failure whose reason becomes the message, optionally chaining another Error.
 */
package com.galvemex.firmwareupdate.errors

data class DeviceConnectionError(
    val reason: String,
    val error: Error? = null
) : Error(
    reason,
    error
)
