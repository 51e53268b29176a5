/*
 * Holds two signed 32-bit sequence numbers and an unsigned 16-bit element count, and converts them
 * to and from bytes in a chosen byte order. The constructor wraps each Int in its wire type up
 * front. serialize writes the fields in declared order, and deserializeFrom reads them back in
 * that same order, so both must keep matching. deserializeArrayFrom cuts a buffer into fixed-size
 * chunks and decodes each one.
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
public data class ChargingPeriods(
    public val newestSeqNo: Int,
    public val oldestSeqNo: Int,
    public val arrayElementCount: Int,
) : StructureType {
    /**
     * These wrappers are built at construction and excluded from kotlinx serialization, so only
     * the three Int properties appear in that form.
     */
    @Transient
    private val _newestSeqNo: SInt32 = SInt32(newestSeqNo)

    @Transient
    private val _oldestSeqNo: SInt32 = SInt32(oldestSeqNo)

    @Transient
    private val _arrayElementCount: UInt16 = UInt16(arrayElementCount)

    /**
     * Serializes this instance with the given [byteOrder].
     *
     * @return the serialized bytes.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_newestSeqNo)
        stream.serialize(_oldestSeqNo)
        stream.serialize(_arrayElementCount)
        return stream.getBytes()
    }

    /**
     * SERIALIZED_BYTE_COUNT is 4 + 4 + 2 bytes for the two SInt32 fields and the UInt16 field, so
     * changing any field type means updating it.
     */
    public companion object {
        /**
         * Defines the serialized byte count of this class.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 10

        /**
         * Deserializes an object of this class from the given [bytes].
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ChargingPeriods {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val newestSeqNo: Int = SInt32.deserializeFrom(stream).get()
            val oldestSeqNo: Int = SInt32.deserializeFrom(stream).get()
            val arrayElementCount: Int = UInt16.deserializeFrom(stream).get()
            return ChargingPeriods(newestSeqNo, oldestSeqNo, arrayElementCount)
        }

        /**
         * Deserializes the given [bytes] into an array of objects of this class.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<ChargingPeriods> {
            val array = mutableListOf<ChargingPeriods>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each pass takes the next 10 bytes from the shared stream, so three records
                // consume 30 bytes; a count of zero yields an empty array.
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }
}
