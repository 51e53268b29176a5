/*
 * Holds five counters as Longs and converts them to and from a fixed 20-byte wire record. Each
 * value is wrapped in a UInt32 when the object is built. serialize writes front, left, right, back
 * and noTarget in that order, and deserializeFrom reads them back in the same order, so the two
 * sequences must stay matched. deserializeArrayFrom cuts consecutive records out of one buffer.
 * Byte order defaults to little-endian on reads and must match the order used to write.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsageLoggingSpeechLocator(
    val front: Long,
    val left: Long,
    val right: Long,
    val back: Long,
    val noTarget: Long
    ) : StructureType {

    // Wire representations, built once when the object is created
    @Transient
    private val _front = UInt32(front)
    @Transient
    private val _left = UInt32(left)
    @Transient
    private val _right = UInt32(right)
    @Transient
    private val _back = UInt32(back)
    @Transient
    private val _noTarget = UInt32(noTarget)

    companion object {
        // 20 is five fields of four bytes each; deserializeArrayFrom uses it as the size of one
        // record.
        const val SERIALIZED_BYTE_COUNT = 20
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingSpeechLocator {
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            // Each read moves the shared stream forward, so this order must mirror the writes in
            // serialize.
            val _front = UInt32.deserializeFrom(deserializer).get()
            val _left = UInt32.deserializeFrom(deserializer).get()
            val _right = UInt32.deserializeFrom(deserializer).get()
            val _back = UInt32.deserializeFrom(deserializer).get()
            val _noTarget = UInt32.deserializeFrom(deserializer).get()
            return UsageLoggingSpeechLocator(
                _front, _left, _right, _back, _noTarget
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingSpeechLocator> {
            val targetList: MutableList<UsageLoggingSpeechLocator> = mutableListOf()
            val deserializer = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes SERIALIZED_BYTE_COUNT bytes and parses them on their own, so for a
            // count of 3 the records sit at offsets 0, 20 and 40.
            for (i in 0 until count) {
                targetList.add(
                    deserializeFrom(
                        deserializer.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder
                    )
                )
            }
            return targetList.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Starts with no input bytes and collects the five writes below in field order.
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serialize(_front)
        serializer.serialize(_left)
        serializer.serialize(_right)
        serializer.serialize(_back)
        serializer.serialize(_noTarget)
        return serializer.getBytes()
    }
}
