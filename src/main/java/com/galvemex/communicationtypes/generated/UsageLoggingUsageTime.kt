/*
 * Holds a usage time in seconds and converts it to and from a fixed 4-byte form through the UInt32
 * wrapper. The constructor value is wrapped once into a transient UInt32 field, and serialize
 * writes that field to a StreamSerializableStream in the requested byte order. The companion reads
 * the same layout back, either as one record or as a run of consecutive records cut into
 * SERIALIZED_BYTE_COUNT-byte slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Suppress("PrivatePropertyName")
data class UsageLoggingUsageTime(
    val secondsOfUsage: Long,
) : StructureType {

    // Properties using InternalTypes
    @Transient
    private val _secondsOfUsage: UInt32 = UInt32(secondsOfUsage)

    companion object {
        // Total number of serialized bytes
        const val SERIALIZED_BYTE_COUNT: Int = 4


        // Function deserializing a single instance of UsageLoggingUsageTime from bytes
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingUsageTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val _secondsOfUsage = UInt32.deserializeFrom(stream)


            return UsageLoggingUsageTime(
                secondsOfUsage = _secondsOfUsage.get(),
            )
        }


        // Function deserializing an array of instances of UsageLoggingUsageTime from bytes
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingUsageTime> {
            val list: MutableList<UsageLoggingUsageTime> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass consumes the next 4 bytes, so a count of 3 reads 12 bytes, and a count of
            // 0 returns an empty array.
            for (i in 0 until count) {
                // Each slice is decoded on its own fresh stream, so byteOrder has to be passed
                // again.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }


    // Function serializing UsageLoggingUsageTime to bytes
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_secondsOfUsage)


        return stream.getBytes()
    }
}
