/*
 * Holds a rolling log's newest and oldest sequence numbers plus its element count, and maps them
 * to a 10-byte record. Two SInt32 wrappers and one UInt16 wrapper are built at construction, and
 * serialize writes them in that order. deserializeFrom reads an SInt32, an SInt32 and a UInt16
 * back in the same order. deserializeArrayFrom decodes consecutive 10-byte records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt32
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Sequence numbers of a rolling log: newest and oldest entry and the number of entries held.
 */
@Serializable
data class RollingLogStatus(
    val newestSeqNo: Int,
    val oldestSeqNo: Int,
    val arrayElementCount: Int,
) : StructureType {
    /**
     * The two sequence numbers use SInt32 and the count uses UInt16. deserializeFrom must use the
     * same wrapper type at each position, or the offset of every later field shifts.
     */
    @Transient
    private val _newestSeqNo: SInt32 = SInt32(newestSeqNo)
    @Transient
    private val _oldestSeqNo: SInt32 = SInt32(oldestSeqNo)
    @Transient
    private val _arrayElementCount: UInt16 = UInt16(arrayElementCount)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_newestSeqNo)
        stream.serialize(_oldestSeqNo)
        stream.serialize(_arrayElementCount)
        return stream.bytes
    }

    companion object {
        /**
         * 4 + 4 + 2 bytes: two SInt32 and one UInt16.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 10

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): RollingLogStatus {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return RollingLogStatus(
                newestSeqNo = SInt32.deserializeFrom(stream).get(),
                oldestSeqNo = SInt32.deserializeFrom(stream).get(),
                arrayElementCount = UInt16.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<RollingLogStatus> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 2 the records are bytes 0–9 and 10–19.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
