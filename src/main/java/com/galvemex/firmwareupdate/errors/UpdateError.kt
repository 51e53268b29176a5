/*
 * Errors for update configuration and write failures; each variant uses its reason as the message.
 */
package com.galvemex.firmwareupdate.errors

sealed class UpdateError(message: String, cause: Throwable? = null): Error(message, cause) {
    data class InvalidConfig(val reason: String): UpdateError(reason)
    data class Write(val reason: String): UpdateError(reason)
}
