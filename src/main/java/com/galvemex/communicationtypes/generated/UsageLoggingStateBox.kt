/*
 * Wraps a UsageLoggingState so it can be turned into bytes and read back as a StructureType. The
 * enum's short value is held as an Enum8 and written through a StreamSerializableStream. Reading
 * decodes an Enum8 and maps its value back with UsageLoggingState.createFromValue, which throws
 * when no constant has that value.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Box type for UsageLoggingState. */
@Serializable
data class UsageLoggingStateBox(val usageLoggingState: UsageLoggingState) : StructureType {
    /**
     * Marked transient so kotlinx serialization sees only usageLoggingState; this copy is used
     * just for the byte form.
     */
    @Transient
    private val _usageLoggingState: Enum8 = Enum8(usageLoggingState.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val s = StreamSerializableStream(byteOrder = byteOrder)
        s.serialize(_usageLoggingState)
        return s.getBytes()
    }

    companion object {

        /** The byte size of the serialized type. */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingStateBox {
            val s = StreamSerializableStream(bytes, byteOrder)
            return UsageLoggingStateBox(
                    UsageLoggingState.createFromValue(
                        Enum8.deserializeFrom(s).get()
                    )
            )
        }

        /**
         * Builds each box from its own SERIALIZED_BYTE_COUNT-byte slice taken from one shared
         * stream, so count 3 reads three one-byte slices in turn.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder:
        ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingStateBox> {
            val result = mutableListOf<UsageLoggingStateBox>()
            val s = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count)
                result.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            return result.toTypedArray()
        }
    }
}
