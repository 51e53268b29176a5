package com.galvemex.communicationtypes.controller.internal

/**
 * A fixed-width value that appends its bytes to a [StreamSerializableStream].
 */
interface StreamSerializable {
    fun serialize(stream: StreamSerializableStream)
}
