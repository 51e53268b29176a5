/*
 * Converts a fitting identifier, which holds only a modification-date stamp, to and from a fixed
 * five-byte binary form. Decoding reads five UInt8 values through StreamSerializableStream and
 * wraps them in a TimeStampGuid. Encoding writes the raw bytes kept in _modificationDate back out.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FittingId(
    val modificationDate: TimeStampGuid
) : StructureType {
    // Raw bytes of modificationDate, used for binary serialization only.
    @Transient
    private val _modificationDate: Array<UInt8> =
        modificationDate.rawValue

    companion object {
        /**
         * Total encoded size; it equals MODIFICATION_DATE_COUNT because the date is the only
         * field.
         */
        const val SERIALIZED_BYTE_COUNT = 5

        const val MODIFICATION_DATE_COUNT = 5

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                FittingId {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val modificationDate = TimeStampGuid(UInt8.deserializeArrayFrom(
                    stream,
                    MODIFICATION_DATE_COUNT
                )
            )
            return FittingId(modificationDate = modificationDate)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder
            = ByteOrder.LITTLE_ENDIAN): Array<FittingId> {
            val result = mutableListOf<FittingId>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count)
                // Each element takes the next five bytes and decodes them with its own stream, so
                // element i uses bytes 5*i to 5*i+4; with count 3, bytes 0 to 14 are read.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes five elements, the same count deserializeFrom reads back.
        stream.serializeArray(_modificationDate, MODIFICATION_DATE_COUNT)
        return stream.getBytes()
    }
}
