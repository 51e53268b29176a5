/*
 * Carries the event log's status, made of two signed sequence numbers and an element count,
 * between bytes and a kotlinx-serializable data class. deserializeFrom decodes the fields in a
 * fixed order through a StreamSerializableStream. serialize writes the same fields in the same
 * order from wrapper fields created when the object is built. The field order and the 10-byte size
 * must stay in step across both directions.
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
data class EventLogStatus(
    val newestSeqNo: Int,
    val oldestSeqNo: Int,
    val arrayElementCount: Int
) : StructureType {
    companion object {
        /**
         * Slicing in deserializeArrayFrom depends on this matching the output of serialize, so it
         * must change whenever a field is added or resized.
         */
        const val SERIALIZED_BYTE_COUNT = 10

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): EventLogStatus {
            val byteArrayStream = StreamSerializableStream(bytes, byteOrder)

            val newestSeqNo = SInt32.deserializeFrom(byteArrayStream).get()
            val oldestSeqNo = SInt32.deserializeFrom(byteArrayStream).get()
            // The count is decoded as unsigned but stored in a signed Int.
            val arrayElementCount = UInt16.deserializeFrom(byteArrayStream).get()

            return EventLogStatus(newestSeqNo, oldestSeqNo, arrayElementCount)
        }

        /**
         * Each element takes the next SERIALIZED_BYTE_COUNT bytes of the shared stream. For
         * example, count 2 reads bytes 0 to 9, then 10 to 19. A count of 0 returns an empty array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<EventLogStatus> {
            val deserializeElementArray = mutableListOf<EventLogStatus>()
            val byteArrayStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                deserializeElementArray.add(deserializeFrom(byteArrayStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserializeElementArray.toTypedArray()
        }
    }

    // Wire-format wrappers, not part of the kotlinx serialized form
    @Transient
    private val _newestSeqNo: SInt32  = SInt32(newestSeqNo)
    /**
     * Wrappers are evaluated once, at construction from the constructor values, so serialize
     * reflects those values.
     */
    @Transient
    private val _oldestSeqNo: SInt32  = SInt32(oldestSeqNo)
    @Transient
    private val _arrayElementCount: UInt16  = UInt16(arrayElementCount)

    /**
     * Writes newest, oldest and count in the same order that deserializeFrom reads them.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteArrayStream = StreamSerializableStream(byteOrder = byteOrder)
        byteArrayStream.serialize(_newestSeqNo)
        byteArrayStream.serialize(_oldestSeqNo)
        byteArrayStream.serialize(_arrayElementCount)
        return byteArrayStream.getBytes()
    }
}
