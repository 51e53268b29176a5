/*
 * Converts a heart-rate stream start command between its Int timeout and a two-byte wire form. The
 * constructor wraps timeout in a UInt16 held in _timeout. serialize writes that one field in the
 * given byte order, and deserializeFrom reads it back. Both sides must agree on byte order, which
 * defaults to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Starts streaming live heart rate for timeout seconds; a timeout of 0 stops the stream.
 */
@Serializable
data class HeartRateStreamStartAction(
    val timeout: Int,
) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_timeout)
        return stream.getBytes()
    }

    companion object {
        /**
         * One UInt16 field.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateStreamStartAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return HeartRateStreamStartAction(
                timeout = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateStreamStartAction> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each element takes the next two bytes of the shared stream, so a count of 3 needs at
            // least 6 bytes.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }

    /**
     * Transient keeps this wrapper out of kotlinx serialization, so timeout is the only serialized
     * property.
     */
    @Transient
    private val _timeout = UInt16(timeout)
}
