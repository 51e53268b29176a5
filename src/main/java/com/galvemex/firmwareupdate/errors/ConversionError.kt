/*
 * Defines a closed hierarchy of conversion failures, each passing a message and an optional cause
 * up to Error, so catch blocks for Exception do not catch them. Subtypes that take a device
 * identifier append it to the message in parentheses.
 */
package com.galvemex.firmwareupdate.errors

sealed class ConversionError(
    message: String,
    cause: Throwable? = null
) : Error(message, cause) {
    
    data class InvalidFormat(
        val reason: String,
        val throwable: Throwable? = null
    ) : ConversionError(
        message = reason,
        cause = throwable
    ) {
        /**
         * Example: ("Bad header", "D1") gives the message "Bad header (D1)" with no cause.
         */
        constructor(
            reason: String,
            deviceIdentifier: String
        ) : this(
            "$reason ($deviceIdentifier)"
        )
    }
    
    data class Base64Encoding(
        val reason: String,
        val error: Throwable?
    ) : ConversionError(
        message = reason,
        cause = error
    )
    
    data class MissingAttribute(
        val reason: String,
        val deviceIdentifier: String
    ) : ConversionError("$reason ($deviceIdentifier)")
    
    data class InvalidVersion(
        val reason: String,
        val error: Throwable
    ) : ConversionError(
        message = reason,
        cause = error
    )
    
    data class NothingToConvert(
        val reason: String,
        val error: Throwable? = null
    ) : ConversionError(
        message = reason,
        cause = error
    )
}
