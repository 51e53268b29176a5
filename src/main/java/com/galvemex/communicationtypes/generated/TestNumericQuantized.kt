/*
 * Holds one quantized 16-bit test value and converts it to and from bytes. Serializing writes only
 * the raw UInt16 taken at construction, and deserializing reads a UInt16 back and wraps it again
 * as a TestQuantizedUInt16. The array reader cuts fixed two-byte chunks from one stream and
 * decodes each chunk on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.semantictypes.TestQuantizedUInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TestNumericQuantized(val value: TestQuantizedUInt16): StructureType {

    /**
     * The raw value is read once and kept out of kotlinx serialization, so only value appears in
     * that format.
     */
    @Transient
    private val _value: UInt16 = value.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_value)
        return stream.bytes
    }

    companion object {
        /**
         * Byte width of one element, which is the size of the single UInt16 written by serialize.
         */
        const val SERIALIZED_BYTE_COUNT = 2


        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TestNumericQuantized {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val quantizedValue: TestQuantizedUInt16 = TestQuantizedUInt16(UInt16.deserializeFrom(stream = stream))
            return TestNumericQuantized(quantizedValue)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TestNumericQuantized> {
            val list: MutableList<TestNumericQuantized> = mutableListOf()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for(i in 0 until count) {
                // Each pass consumes the next two bytes in order, so count times two bytes are
                // read, and a count of zero returns an empty array.
                list.add(deserializeFrom(bytes = (stream.getBytes(SERIALIZED_BYTE_COUNT)), byteOrder = byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
