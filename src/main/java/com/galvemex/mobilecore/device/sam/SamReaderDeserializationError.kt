/*
 * Reader error wrapping a deserialization failure, with the cause's message appended.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderDeserializationError(cause: Throwable) : SamReaderError(cause) {
    override val message: String = "Cannot deserialize the received object: ${cause.message}"
}
