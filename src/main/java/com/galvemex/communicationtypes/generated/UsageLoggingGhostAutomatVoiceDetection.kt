/*
 * Holds 26 durations and maps them to a 104-byte record. There is one duration per pair of sound
 * class and voice state, plus one each for the time the algorithm output was invalid and the time
 * it was disabled. The constructor values are wrapped as UInt32 at construction. serialize writes
 * the wrappers in constructor order, and deserializeFrom reads 26 UInt32 values back in that same
 * order, so the constructor, the writes and the reads must stay aligned. deserializeArrayFrom
 * decodes consecutive 104-byte records, each through its own call to deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Usage logging of the sound classes, each split by own, other and no voice, in seconds.
 */
@Serializable
data class UsageLoggingGhostAutomatVoiceDetection(
    val conversationOneOnOneOwnVoice: Long,
    val conversationOneOnOneOtherVoice: Long,
    val conversationOneOnOneNoVoice: Long,
    val conversationSmallGroupOwnVoice: Long,
    val conversationSmallGroupOtherVoice: Long,
    val conversationSmallGroupNoVoice: Long,
    val conversationLargeGroupOwnVoice: Long,
    val conversationLargeGroupOtherVoice: Long,
    val conversationLargeGroupNoVoice: Long,
    val conversationNoiseOwnVoice: Long,
    val conversationNoiseOtherVoice: Long,
    val conversationNoiseNoVoice: Long,
    val noiseOwnVoice: Long,
    val noiseOtherVoice: Long,
    val noiseNoVoice: Long,
    val musicOwnVoice: Long,
    val musicOtherVoice: Long,
    val musicNoVoice: Long,
    val quietOwnVoice: Long,
    val quietOtherVoice: Long,
    val quietNoVoice: Long,
    val autoStereoZoomOwnVoice: Long,
    val autoStereoZoomOtherVoice: Long,
    val autoStereoZoomNoVoice: Long,
    val algorithmOutputInvalid: Long,
    val algorithmDisabled: Long,
) : StructureType {
    @Transient
    private val _conversationOneOnOneOwnVoice: UInt32 = UInt32(conversationOneOnOneOwnVoice)
    @Transient
    private val _conversationOneOnOneOtherVoice: UInt32 = UInt32(conversationOneOnOneOtherVoice)
    @Transient
    private val _conversationOneOnOneNoVoice: UInt32 = UInt32(conversationOneOnOneNoVoice)
    @Transient
    private val _conversationSmallGroupOwnVoice: UInt32 = UInt32(conversationSmallGroupOwnVoice)
    @Transient
    private val _conversationSmallGroupOtherVoice: UInt32 = UInt32(conversationSmallGroupOtherVoice)
    @Transient
    private val _conversationSmallGroupNoVoice: UInt32 = UInt32(conversationSmallGroupNoVoice)
    @Transient
    private val _conversationLargeGroupOwnVoice: UInt32 = UInt32(conversationLargeGroupOwnVoice)
    @Transient
    private val _conversationLargeGroupOtherVoice: UInt32 = UInt32(conversationLargeGroupOtherVoice)
    @Transient
    private val _conversationLargeGroupNoVoice: UInt32 = UInt32(conversationLargeGroupNoVoice)
    @Transient
    private val _conversationNoiseOwnVoice: UInt32 = UInt32(conversationNoiseOwnVoice)
    @Transient
    private val _conversationNoiseOtherVoice: UInt32 = UInt32(conversationNoiseOtherVoice)
    @Transient
    private val _conversationNoiseNoVoice: UInt32 = UInt32(conversationNoiseNoVoice)
    @Transient
    private val _noiseOwnVoice: UInt32 = UInt32(noiseOwnVoice)
    @Transient
    private val _noiseOtherVoice: UInt32 = UInt32(noiseOtherVoice)
    @Transient
    private val _noiseNoVoice: UInt32 = UInt32(noiseNoVoice)
    @Transient
    private val _musicOwnVoice: UInt32 = UInt32(musicOwnVoice)
    @Transient
    private val _musicOtherVoice: UInt32 = UInt32(musicOtherVoice)
    @Transient
    private val _musicNoVoice: UInt32 = UInt32(musicNoVoice)
    @Transient
    private val _quietOwnVoice: UInt32 = UInt32(quietOwnVoice)
    @Transient
    private val _quietOtherVoice: UInt32 = UInt32(quietOtherVoice)
    @Transient
    private val _quietNoVoice: UInt32 = UInt32(quietNoVoice)
    @Transient
    private val _autoStereoZoomOwnVoice: UInt32 = UInt32(autoStereoZoomOwnVoice)
    @Transient
    private val _autoStereoZoomOtherVoice: UInt32 = UInt32(autoStereoZoomOtherVoice)
    @Transient
    private val _autoStereoZoomNoVoice: UInt32 = UInt32(autoStereoZoomNoVoice)
    @Transient
    private val _algorithmOutputInvalid: UInt32 = UInt32(algorithmOutputInvalid)
    @Transient
    private val _algorithmDisabled: UInt32 = UInt32(algorithmDisabled)

    /**
     * Each write appends four bytes, so a field's offset is 4 × its position. For example,
     * musicOwnVoice at position 15 starts at byte 60, and algorithmDisabled at position 25 starts
     * at byte 100.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // One-on-one triple, bytes 0–11.
        stream.serialize(_conversationOneOnOneOwnVoice)
        stream.serialize(_conversationOneOnOneOtherVoice)
        stream.serialize(_conversationOneOnOneNoVoice)
        // Small-group triple, bytes 12–23.
        stream.serialize(_conversationSmallGroupOwnVoice)
        stream.serialize(_conversationSmallGroupOtherVoice)
        stream.serialize(_conversationSmallGroupNoVoice)
        // Large-group triple, bytes 24–35.
        stream.serialize(_conversationLargeGroupOwnVoice)
        stream.serialize(_conversationLargeGroupOtherVoice)
        stream.serialize(_conversationLargeGroupNoVoice)
        // Conversation-in-noise triple, bytes 36–47.
        stream.serialize(_conversationNoiseOwnVoice)
        stream.serialize(_conversationNoiseOtherVoice)
        stream.serialize(_conversationNoiseNoVoice)
        // Noise triple, bytes 48–59.
        stream.serialize(_noiseOwnVoice)
        stream.serialize(_noiseOtherVoice)
        stream.serialize(_noiseNoVoice)
        // Music triple, bytes 60–71.
        stream.serialize(_musicOwnVoice)
        stream.serialize(_musicOtherVoice)
        stream.serialize(_musicNoVoice)
        // Quiet triple, bytes 72–83.
        stream.serialize(_quietOwnVoice)
        stream.serialize(_quietOtherVoice)
        stream.serialize(_quietNoVoice)
        // Auto-stereo-zoom triple, bytes 84–95.
        stream.serialize(_autoStereoZoomOwnVoice)
        stream.serialize(_autoStereoZoomOtherVoice)
        stream.serialize(_autoStereoZoomNoVoice)
        // The two algorithm counters, bytes 96–99 and 100–103, close the record.
        stream.serialize(_algorithmOutputInvalid)
        stream.serialize(_algorithmDisabled)
        return stream.bytes
    }

    companion object {
        /**
         * 26 fields × 4 bytes = 104.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 104

        /**
         * Defaults to little-endian. A record that serialize wrote with another byte order must be
         * read back with that same order.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatVoiceDetection {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each argument reads the next four bytes, so a line placed out of order would shift
            // every later value. The sequence here mirrors serialize exactly.
            return UsageLoggingGhostAutomatVoiceDetection(
                conversationOneOnOneOwnVoice = UInt32.deserializeFrom(stream).get(),
                conversationOneOnOneOtherVoice = UInt32.deserializeFrom(stream).get(),
                conversationOneOnOneNoVoice = UInt32.deserializeFrom(stream).get(),
                conversationSmallGroupOwnVoice = UInt32.deserializeFrom(stream).get(),
                conversationSmallGroupOtherVoice = UInt32.deserializeFrom(stream).get(),
                conversationSmallGroupNoVoice = UInt32.deserializeFrom(stream).get(),
                conversationLargeGroupOwnVoice = UInt32.deserializeFrom(stream).get(),
                conversationLargeGroupOtherVoice = UInt32.deserializeFrom(stream).get(),
                conversationLargeGroupNoVoice = UInt32.deserializeFrom(stream).get(),
                conversationNoiseOwnVoice = UInt32.deserializeFrom(stream).get(),
                conversationNoiseOtherVoice = UInt32.deserializeFrom(stream).get(),
                conversationNoiseNoVoice = UInt32.deserializeFrom(stream).get(),
                noiseOwnVoice = UInt32.deserializeFrom(stream).get(),
                noiseOtherVoice = UInt32.deserializeFrom(stream).get(),
                noiseNoVoice = UInt32.deserializeFrom(stream).get(),
                musicOwnVoice = UInt32.deserializeFrom(stream).get(),
                musicOtherVoice = UInt32.deserializeFrom(stream).get(),
                musicNoVoice = UInt32.deserializeFrom(stream).get(),
                quietOwnVoice = UInt32.deserializeFrom(stream).get(),
                quietOtherVoice = UInt32.deserializeFrom(stream).get(),
                quietNoVoice = UInt32.deserializeFrom(stream).get(),
                autoStereoZoomOwnVoice = UInt32.deserializeFrom(stream).get(),
                autoStereoZoomOtherVoice = UInt32.deserializeFrom(stream).get(),
                autoStereoZoomNoVoice = UInt32.deserializeFrom(stream).get(),
                algorithmOutputInvalid = UInt32.deserializeFrom(stream).get(),
                algorithmDisabled = UInt32.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomatVoiceDetection> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 2 the records span bytes 0–103 and 104–207. Count 0 yields an empty array
            // and reads nothing.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
