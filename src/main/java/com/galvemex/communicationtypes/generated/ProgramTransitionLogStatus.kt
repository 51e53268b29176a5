/*
 * Holds the program transition log status (newest and oldest sequence numbers plus an element
 * count) and converts it to and from a fixed binary record. serialize writes two SInt32 values and
 * then a UInt16, and deserializeFrom reads them back in that same order. deserializeArrayFrom cuts
 * a buffer into consecutive records of SERIALIZED_BYTE_COUNT bytes and decodes each one.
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
 * Status of the program transition log
 */
@Serializable
data class ProgramTransitionLogStatus(
    /**
     * Logical sequence number of the newest log entry.
     */
    val newestSeqNo: Int,

    /**
     * Logical sequence number of the oldest log entry.
     */
    val oldestSeqNo: Int,

    val arrayElementCount: Int
) : StructureType {
    @Transient
    private val _newestSeqNo = SInt32(newestSeqNo)
    @Transient
    private val _oldestSeqNo = SInt32(oldestSeqNo)
    @Transient
    private val _arrayElementCount = UInt16(arrayElementCount)
    /**
     * The order of the calls below is the wire order, and deserializeFrom must read the fields in
     * the same order.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_newestSeqNo)
        stream.serialize(_oldestSeqNo)
        stream.serialize(_arrayElementCount)
        return stream.bytes
    }

    companion object {
        /**
         * This must equal the number of bytes serialize writes, and deserializeArrayFrom uses it
         * as the record stride.
         */
        const val SERIALIZED_BYTE_COUNT = 10;

        /**
         * Little-endian is the default, so pass the byte order that was used when serializing.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ProgramTransitionLogStatus {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val newestSeqNo = SInt32.deserializeFrom(stream).get()
            val oldestSeqNo = SInt32.deserializeFrom(stream).get()
            val arrayElementCount = UInt16.deserializeFrom(stream).get()
            return ProgramTransitionLogStatus(
                newestSeqNo,
                oldestSeqNo,
                arrayElementCount
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ProgramTransitionLogStatus> {
            val list = mutableListOf<ProgramTransitionLogStatus>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // A count of 0 returns an empty array. For example, a count of 3 requests three
            // 10-byte slices, 30 bytes in all.
            for (i in 0..<count) {
                list.add(
                    deserializeFrom(
                        stream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder
                    )
                )
            }
            return list.toTypedArray()
        }
    }
}
