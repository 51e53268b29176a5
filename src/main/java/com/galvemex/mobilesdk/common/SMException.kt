/*
 * Lets an SMError be thrown, using its description as the exception message.
 */
package com.galvemex.mobilesdk.common

data class SMException(val error: SMError): Exception(error.description)
