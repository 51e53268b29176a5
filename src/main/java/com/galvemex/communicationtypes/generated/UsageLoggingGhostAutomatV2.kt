/*
 * Holds eight per-sound-class durations and maps them to a 32-byte record. Each Long is wrapped as
 * UInt32 when the instance is built. serialize writes the eight wrappers in constructor order, and
 * deserializeFrom reads eight UInt32 values in that same order into the matching named arguments.
 * deserializeArrayFrom splits a buffer into consecutive 32-byte records and decodes each through
 * deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Usage logging of the sound classes, in seconds.
 */
@Serializable
data class UsageLoggingGhostAutomatV2(
    val conversationOneOnOne: Long,
    val conversationSmallGroup: Long,
    val conversationLargeGroup: Long,
    val conversationNoise: Long,
    val noise: Long,
    val music: Long,
    val quiet: Long,
    val autoStereoZoom: Long,
) : StructureType {
    @Transient
    private val _conversationOneOnOne: UInt32 = UInt32(conversationOneOnOne)
    @Transient
    private val _conversationSmallGroup: UInt32 = UInt32(conversationSmallGroup)
    @Transient
    private val _conversationLargeGroup: UInt32 = UInt32(conversationLargeGroup)
    @Transient
    private val _conversationNoise: UInt32 = UInt32(conversationNoise)
    @Transient
    private val _noise: UInt32 = UInt32(noise)
    @Transient
    private val _music: UInt32 = UInt32(music)
    @Transient
    private val _quiet: UInt32 = UInt32(quiet)
    @Transient
    private val _autoStereoZoom: UInt32 = UInt32(autoStereoZoom)

    /**
     * The order of these calls is the byte layout. conversationOneOnOne fills bytes 0–3, noise
     * bytes 16–19 and autoStereoZoom bytes 28–31.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_conversationOneOnOne)
        stream.serialize(_conversationSmallGroup)
        stream.serialize(_conversationLargeGroup)
        stream.serialize(_conversationNoise)
        stream.serialize(_noise)
        stream.serialize(_music)
        stream.serialize(_quiet)
        stream.serialize(_autoStereoZoom)
        return stream.bytes
    }

    companion object {
        /**
         * 8 fields × 4 bytes = 32.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 32

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Named arguments show the mapping, but the values still come off the stream in order.
            // Each line must therefore stay at the position its field has in serialize.
            return UsageLoggingGhostAutomatV2(
                conversationOneOnOne = UInt32.deserializeFrom(stream).get(),
                conversationSmallGroup = UInt32.deserializeFrom(stream).get(),
                conversationLargeGroup = UInt32.deserializeFrom(stream).get(),
                conversationNoise = UInt32.deserializeFrom(stream).get(),
                noise = UInt32.deserializeFrom(stream).get(),
                music = UInt32.deserializeFrom(stream).get(),
                quiet = UInt32.deserializeFrom(stream).get(),
                autoStereoZoom = UInt32.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomatV2> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Count 3 consumes 96 bytes, with records at offsets 0, 32 and 64. Count 0 returns an
            // empty array.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
