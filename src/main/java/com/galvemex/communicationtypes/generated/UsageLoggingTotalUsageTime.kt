package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Structure type of the @ref UsageLoggingTotalUsageTimeType device object.
 */
@Serializable
data class UsageLoggingTotalUsageTime(
    /**
     * Total number of seconds during which the hearing instruments were turned on.
     */
    val totalSecondsOfUsage: Long
): StructureType {
    /**
     * Kept out of kotlinx serialization, so only totalSecondsOfUsage appears in that form; the
     * wrapper is rebuilt from it whenever an instance is constructed or decoded.
     */
    @Transient
    private val _totalSecondsOfUsage = UInt32(totalSecondsOfUsage)
    /**
     * Byte order has no default here, while the deserializers default to little endian; write with
     * the same order they read.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).apply { serialize(_totalSecondsOfUsage) }.bytes
    companion object {
        /**
         * The number of bytes that this structure type uses when serialized.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 4
        /**
         * Deserialize this structure from a byte array.
         * @param bytes the serialized data
         * @param byteOrder the byte order of the data stored in the stream
         * @return the deserialized value.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingTotalUsageTime = StreamSerializableStream(bytes, byteOrder).let {
            UsageLoggingTotalUsageTime(
                totalSecondsOfUsage = UInt32.deserializeFrom(it).get()
            )
        }
        /**
         * Deserialize an array of this structure from a byte array.
         * @param bytes the serialized data
         * @param byteOrder the byte order in which the data is stored in the @ref bytes array.
         * @return The deserialized array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingTotalUsageTime> {
            val list = mutableListOf<UsageLoggingTotalUsageTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0..<count) {
                // Elements sit back to back, each SERIALIZED_BYTE_COUNT bytes long, so a count of
                // 3 reads bytes 0 to 11. A count of 0 returns an empty array.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
