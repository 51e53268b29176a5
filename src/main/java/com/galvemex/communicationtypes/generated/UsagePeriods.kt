/*
 * Holds newest and oldest sequence numbers and an element count, and converts them to and from a
 * fixed-size byte record in a chosen byte order. Wrapper values are made at construction and kept
 * out of kotlinx serialization. serialize writes them in field order, and deserializeFrom reads
 * them back in that same order. deserializeArrayFrom splits one buffer into a given number of
 * consecutive records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt32
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsagePeriods(
    val newestSeqNo: Int,
    val oldestSeqNo: Int,
    val arrayElementCount: Int
) : StructureType {
    @Transient
    private val _newestSeqNo: SInt32 = SInt32(newestSeqNo)

    @Transient
    private val _oldestSeqNo: SInt32 = SInt32(oldestSeqNo)

    @Transient
    private val _arrayElementCount: UInt16 = UInt16(arrayElementCount)

    /**
     * The write order must match the read order in deserializeFrom. The total byte count written
     * must equal SERIALIZED_BYTE_COUNT, because deserializeArrayFrom steps by that size.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(_newestSeqNo)
            serialize(_oldestSeqNo)
            serialize(_arrayElementCount)
        }
        return stream.getBytes()
    }

    companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 10

        /**
         * Defaults to little-endian when no byte order is given. The fields are read in the order
         * serialize writes them.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsagePeriods {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val newestSeqNo = SInt32.deserializeFrom(stream).get()
            val oldestSeqNo = SInt32.deserializeFrom(stream).get()
            val arrayElementCount = UInt16.deserializeFrom(stream).get()
            return UsagePeriods(newestSeqNo, oldestSeqNo, arrayElementCount)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<UsagePeriods> {
            val returnValue = mutableListOf<UsagePeriods>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            (0 until count).forEach { _ ->
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return returnValue.toTypedArray()
        }
    }
}
