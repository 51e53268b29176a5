/*
 * Converts a fixed 10-byte record to and from byte arrays: two signed 32-bit sequence numbers,
 * then one unsigned 16-bit count. serialize writes the transient wire wrappers in declaration
 * order, and deserializeFrom reads them back in that same order. deserializeArrayFrom cuts the
 * input into consecutive SERIALIZED_BYTE_COUNT chunks and decodes each one.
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
data class IntervalLogging(
    val newestSeqNo: Int,
    val oldestSeqNo: Int,
    val arrayElementCount: Int
) : StructureType {

    // Wire representations used for the binary stream; not part of the serial descriptor.
    @Transient
    private val _newestSeqNo = SInt32(this.newestSeqNo)
    @Transient
    private val _oldestSeqNo = SInt32(this.oldestSeqNo)
    @Transient
    private val _arrayElementCount = UInt16(this.arrayElementCount)

    companion object {

        // Two SInt32 fields plus one UInt16 gives 4 + 4 + 2 = 10 bytes. Array decoding slices by
        // this value, so it must track the fields.
        const val SERIALIZED_BYTE_COUNT: Int = 
            4 +
            4 +
            2


        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): IntervalLogging {
            val reader = StreamSerializableStream(bytes, byteOrder)

            // These reads must keep serialize's order (newest, oldest, count), or the values land
            // in the wrong fields.
            val newestSeqNo = SInt32.deserializeFrom(reader).get()
            val oldestSeqNo = SInt32.deserializeFrom(reader).get()
            val arrayElementCount = UInt16.deserializeFrom(reader).get()

            return IntervalLogging(
                newestSeqNo,
oldestSeqNo,
arrayElementCount
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<IntervalLogging> {
            val list: MutableList<IntervalLogging> = mutableListOf()
            val reader = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count){
                // Element i is decoded from bytes 10*i to 10*i+9, so a count of 3 consumes 30
                // bytes.
                list.add(deserializeFrom(reader.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }
    }

    /**
     * Callers must pass the byte order the decoder will use.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val writer = StreamSerializableStream(byteOrder = byteOrder)

        writer.serialize(_newestSeqNo)
        writer.serialize(_oldestSeqNo)
        writer.serialize(_arrayElementCount)

        return writer.getBytes()
    }
}
