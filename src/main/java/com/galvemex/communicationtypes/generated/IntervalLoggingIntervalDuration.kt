package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.semantictypes.Seconds
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A structure type depicting the current interval duration.
 */
@Serializable
data class IntervalLoggingIntervalDuration(
    /**
     * Interval duration
     */
    val intervalDuration: Seconds
) : StructureType {
    @Transient
    private val _intervalDuration = intervalDuration.rawValue

    companion object {
        /**
         * Width of the single UInt16 field; deserializeArrayFrom slices each item by this count.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        /**
         * Tries to deserialize the bytes as IntervalLoggingIntervalDuration.
         *
         * @param bytes the bytes to deserialize
         * @param byteOrder the byte order of the incoming bytes, the default is [ByteOrder.LITTLE_ENDIAN]
         * @return a generated IntervalLoggingIntervalDuration structure.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): IntervalLoggingIntervalDuration {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Two bytes read in the given order, e.g. little-endian 0x2C, 0x01 gives 300 seconds.
            val intervalDurationRaw = UInt16.deserializeFrom(stream)
            val intervalDuration = Seconds(intervalDurationRaw)

            return IntervalLoggingIntervalDuration(
                intervalDuration = intervalDuration
            )
        }

        /**
         * Tries to deserialize the bytes as an Array of IntervalLoggingIntervalDuration.
         *
         * @param bytes the bytes to deserialize
         * @param count the number of items to deserialize
         * @param byteOrder the byte order of the incoming bytes, the default is [ByteOrder.LITTLE_ENDIAN]
         * @return [Array] of generated IntervalLoggingIntervalDuration structures.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<IntervalLoggingIntervalDuration> {
            val list: MutableList<IntervalLoggingIntervalDuration> = mutableListOf()

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // Each pass takes the next 2 bytes of the shared stream, so count 3 reads bytes 0
                // to 5; count 0 returns an empty array.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }
    }

    /**
     * Serialize a generated IntervalLoggingIntervalDuration to a byte array.
     *
     * @param byteOrder the byte order of the bytes returned
     * @return the generated IntervalLoggingIntervalDuration serialized as a byte array.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the raw value rather than the Seconds wrapper, in the requested byte order.
        stream.serialize(_intervalDuration)

        return stream.bytes
    }
}
