/*
 * Maps a record of seven 4-byte counters to and from raw bytes in a chosen byte order, and also
 * lets kotlinx serialization handle it through its Long properties. The constructor wraps each
 * Long in a UInt32 helper, and serialize writes these wrappers to a stream. deserializeFrom reads
 * seven UInt32 values back in the same order and builds a new instance. deserializeArrayFrom
 * splits a buffer into fixed-size records and passes each one to deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsageLoggingGhostAutomat (
    val conversationOneOnOne: Long,
    val conversationSmallGroup: Long,
    val conversationLargeGroup: Long,
    val conversationNoise: Long,
    val noise: Long,
    val music: Long,
    val quiet: Long
) : StructureType {

    @Transient
    private val _conversationOneOnOne = UInt32(conversationOneOnOne)
    @Transient
    private val _conversationSmallGroup = UInt32(conversationSmallGroup)
    @Transient
    private val _conversationLargeGroup = UInt32(conversationLargeGroup)
    @Transient
    private val _conversationNoise = UInt32(conversationNoise)
    @Transient
    private val _noise = UInt32(noise)
    @Transient
    private val _music = UInt32(music)
    @Transient
    private val _quiet = UInt32(quiet)

    companion object {
        // Reads fields in exactly the order serialize writes them, so swapping two lines on either
        // side would silently mix up counters; the byte order defaults to little-endian.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomat {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val conversationOneOnOne = UInt32.deserializeFrom(stream).get()
            val conversationSmallGroup = UInt32.deserializeFrom(stream).get()
            val conversationLargeGroup = UInt32.deserializeFrom(stream).get()
            val conversationNoise = UInt32.deserializeFrom(stream).get()
            val noise = UInt32.deserializeFrom(stream).get()
            val music = UInt32.deserializeFrom(stream).get()
            val quiet = UInt32.deserializeFrom(stream).get()
            return UsageLoggingGhostAutomat(conversationOneOnOne, conversationSmallGroup, conversationLargeGroup, conversationNoise, noise, music, quiet)
        }

        // Seven 4-byte fields give 7 × 4 = 28 bytes.
        const val SERIALIZED_BYTE_COUNT = 28

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomat> {
            val array = mutableListOf<UsageLoggingGhostAutomat>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each iteration takes the next 28 bytes, so with count 3 the records come from bytes
            // 0–27, 28–55 and 56–83; with count 0 the result is an empty array.
            for (index in 0 until count) {
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_conversationOneOnOne)
        stream.serialize(_conversationSmallGroup)
        stream.serialize(_conversationLargeGroup)
        stream.serialize(_conversationNoise)
        stream.serialize(_noise)
        stream.serialize(_music)
        stream.serialize(_quiet)
        return stream.getBytes()
    }

}
