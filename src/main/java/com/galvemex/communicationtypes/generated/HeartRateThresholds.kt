/*
 * Holds a pair of heart rate thresholds and converts it to and from a binary form. serialize
 * writes the moderate value and then the vigorous value as unsigned bytes, in the given byte
 * order. deserializeFrom reads them back in that same order, so the two must stay in step.
 * deserializeArrayFrom cuts a buffer into fixed-size records and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class HeartRateThresholds(val moderateHeartRateThreshold: Short, val vigorousHeartRateThreshold: Short) : StructureType {
    // Unsigned byte wrappers used for the binary encoding only
    @Transient
    private val _moderateHeartRateThreshold: UInt8 = UInt8(moderateHeartRateThreshold)
    @Transient
    private val _vigorousHeartRateThreshold: UInt8 = UInt8(vigorousHeartRateThreshold)

    public override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_moderateHeartRateThreshold)
        stream.serialize(_vigorousHeartRateThreshold)
        return stream.getBytes()
    }

    public companion object {
        /**
         * deserializeArrayFrom advances by this many bytes per record, so it must match what
         * serialize writes.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): HeartRateThresholds {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val _moderateHeartRateThreshold = UInt8.deserializeFrom(stream).get()
            val _vigorousHeartRateThreshold = UInt8.deserializeFrom(stream).get()
            return HeartRateThresholds(_moderateHeartRateThreshold, _vigorousHeartRateThreshold)
        }

        /**
         * Reads count consecutive records; for example, a count of 3 consumes 6 bytes, and a count
         * of 0 or less yields an empty array.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<HeartRateThresholds> {
            val result: MutableList<HeartRateThresholds> = mutableListOf()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            var y = 0
            while (y < count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                y++
            }

            return result.toTypedArray()
        }
    }
}
