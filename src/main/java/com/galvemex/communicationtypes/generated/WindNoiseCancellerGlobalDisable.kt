/*
 * Converts a single disable flag to and from its one-byte binary form. The Boolean field is what
 * callers see and what kotlinx serialization writes. A Bool8 built from it at construction is used
 * only for the binary form. serialize pushes that wrapper through a StreamSerializableStream, and
 * the companion functions read values back from raw bytes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class WindNoiseCancellerGlobalDisable(val isDisabled: kotlin.Boolean) : StructureType {
    /**
     * Transient keeps the wrapper out of kotlinx output, and it is rebuilt from isDisabled on
     * every construction, including after decoding.
     */
    @Transient
    private val _isDisabled: Bool8 = Bool8(isDisabled)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_isDisabled)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Reads one value from the start of the stream; the default byte order is little-endian.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): WindNoiseCancellerGlobalDisable {
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            return WindNoiseCancellerGlobalDisable(isDisabled = Bool8.deserializeFrom(stream).get())
        }

        /**
         * Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so count 3 decodes bytes 0, 1 and
         * 2 separately.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: kotlin.Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<WindNoiseCancellerGlobalDisable> {
            val result = mutableListOf<WindNoiseCancellerGlobalDisable>()
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            // A count of zero or less makes the range empty and returns an empty array.
            for (i in 0..<count) {
                    result.add(WindNoiseCancellerGlobalDisable.deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return result.toTypedArray()
        }
    }
}
