/*
 * Write error wrapping a serialization failure; the cause's message is appended.
 */
package com.galvemex.mobilecore.device.sam

class SamWriteSerializationError(cause: Throwable) : SamWriteError(cause) {
    override val message: String = "Cannot serialize the object to write: ${cause.message}"
}
