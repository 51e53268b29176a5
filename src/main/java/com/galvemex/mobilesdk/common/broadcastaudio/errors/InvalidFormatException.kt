package com.galvemex.mobilesdk.common.broadcastaudio.errors

/**
 * Error indicating that a decoded value doesn't fit the needed format.
 *
 * @param description Description of the error.
 */
data class InvalidFormatException(val description: String) : Exception(description)
