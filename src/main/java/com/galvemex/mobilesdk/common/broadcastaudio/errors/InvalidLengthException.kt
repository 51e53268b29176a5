package com.galvemex.mobilesdk.common.broadcastaudio.errors

/**
 * Error indicating that a decoded value doesn't fit the needed length.
 *
 * @param description Description of error.
 */
data class InvalidLengthException(val description: String) : Exception(description)
