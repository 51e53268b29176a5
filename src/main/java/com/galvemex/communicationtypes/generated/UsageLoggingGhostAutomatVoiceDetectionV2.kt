/*
 * Converts 29 voice-detection usage counters between Kotlin objects and a fixed binary record of
 * 116 bytes. Each counter is held as a Long constructor property and mirrored by a private UInt32
 * wrapper built when the object is constructed. serialize writes those wrappers in declaration
 * order into a StreamSerializableStream. The companion reads them back in the same order, one
 * record at a time or as an array of records laid end to end. The field order is the wire format,
 * so the constructor list, the serialize sequence and the deserializeFrom sequence must stay
 * aligned.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * ** AUTO-GENERATED DTO CLASS **
 *
 * Usage logging algorithm counters for Voice Detection v2
 */
@Serializable
data class UsageLoggingGhostAutomatVoiceDetectionV2(
    /** Conversation One On One Own Voice */
    val conversationOneOnOneOwnVoice: Long,
    /** Conversation One On One Other Voice */
    val conversationOneOnOneOtherVoice: Long,
    /** Conversation One On One No Voice */
    val conversationOneOnOneNoVoice: Long,
    /** Conversation Small Group Own Voice */
    val conversationSmallGroupOwnVoice: Long,
    /** Conversation Small Group Other Voice */
    val conversationSmallGroupOtherVoice: Long,
    /** Conversation Small Group No Voice */
    val conversationSmallGroupNoVoice: Long,
    /** Conversation Large Group Own Voice */
    val conversationLargeGroupOwnVoice: Long,
    /** Conversation Large Group Other Voice */
    val conversationLargeGroupOtherVoice: Long,
    /** Conversation Large Group No Voice */
    val conversationLargeGroupNoVoice: Long,
    /** Conversation Noise Own Voice */
    val conversationNoiseOwnVoice: Long,
    /** Conversation Noise Other Voice */
    val conversationNoiseOtherVoice: Long,
    /** Conversation Noise No Voice */
    val conversationNoiseNoVoice: Long,
    /** Noise Own Voice */
    val noiseOwnVoice: Long,
    /** Noise Other Voice */
    val noiseOtherVoice: Long,
    /** Noise No Voice */
    val noiseNoVoice: Long,
    /** Music Own Voice */
    val musicOwnVoice: Long,
    /** Music Other Voice */
    val musicOtherVoice: Long,
    /** Music No Voice */
    val musicNoVoice: Long,
    /** Quiet Own Voice */
    val quietOwnVoice: Long,
    /** Quiet Other Voice */
    val quietOtherVoice: Long,
    /** Quiet No Voice */
    val quietNoVoice: Long,
    /** Auto Stereo Zoom Own Voice */
    val autoStereoZoomOwnVoice: Long,
    /** Auto Stereo Zoom Other Voice */
    val autoStereoZoomOtherVoice: Long,
    /** Auto Stereo Zoom No Voice */
    val autoStereoZoomNoVoice: Long,
    /** Speech In Loud Noise DNN NR Own Voice */
    val speechInLoudNoiseDnnNrOwnVoice: Long,
    /** Speech In Loud Noise DNN NR Other Voice */
    val speechInLoudNoiseDnnNrOtherVoice: Long,
    /** Speech In Loud Noise DNN NR No Voice */
    val speechInLoudNoiseDnnNrNoVoice: Long,
    /** Algorithm output invalid */
    val algorithmOutputInvalid: Long,
    /** Algorithm disabled */
    val algorithmDisabled: Long,
) : StructureType {
    
    /**
     * Writes each counter as a 32-bit unsigned value in the requested byte order and returns the
     * bytes the stream has collected. With 29 counters at 4 bytes each, that amounts to
     * SERIALIZED_BYTE_COUNT bytes. Unlike deserializeFrom, byteOrder has no default here, so
     * callers must choose it explicitly and pass the same order when reading the bytes back.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A new local stream is made on every call, so output from earlier serialize calls never
        // carries over into this result.
        val serializable = StreamSerializableStream(byteOrder = byteOrder)
        
        // The write order sets the byte offsets: this counter lands at offset 0, the next at 4,
        // and so on. Inserting or reordering a line here shifts every later field, and the same
        // change must be made in deserializeFrom.
        serializable.serialize(this._conversationOneOnOneOwnVoice)
        serializable.serialize(this._conversationOneOnOneOtherVoice)
        serializable.serialize(this._conversationOneOnOneNoVoice)
        serializable.serialize(this._conversationSmallGroupOwnVoice)
        serializable.serialize(this._conversationSmallGroupOtherVoice)
        serializable.serialize(this._conversationSmallGroupNoVoice)
        serializable.serialize(this._conversationLargeGroupOwnVoice)
        serializable.serialize(this._conversationLargeGroupOtherVoice)
        serializable.serialize(this._conversationLargeGroupNoVoice)
        serializable.serialize(this._conversationNoiseOwnVoice)
        serializable.serialize(this._conversationNoiseOtherVoice)
        serializable.serialize(this._conversationNoiseNoVoice)
        serializable.serialize(this._noiseOwnVoice)
        serializable.serialize(this._noiseOtherVoice)
        serializable.serialize(this._noiseNoVoice)
        serializable.serialize(this._musicOwnVoice)
        serializable.serialize(this._musicOtherVoice)
        serializable.serialize(this._musicNoVoice)
        serializable.serialize(this._quietOwnVoice)
        serializable.serialize(this._quietOtherVoice)
        serializable.serialize(this._quietNoVoice)
        serializable.serialize(this._autoStereoZoomOwnVoice)
        serializable.serialize(this._autoStereoZoomOtherVoice)
        serializable.serialize(this._autoStereoZoomNoVoice)
        serializable.serialize(this._speechInLoudNoiseDnnNrOwnVoice)
        serializable.serialize(this._speechInLoudNoiseDnnNrOtherVoice)
        serializable.serialize(this._speechInLoudNoiseDnnNrNoVoice)
        // The two status counters close the record: algorithmOutputInvalid sits at offset 108 and
        // algorithmDisabled at offset 112, so the record ends at byte 116.
        serializable.serialize(this._algorithmOutputInvalid)
        serializable.serialize(this._algorithmDisabled)
        
        return serializable.getBytes()
    }
    
    @Transient
    private val _conversationOneOnOneOwnVoice = UInt32(this.conversationOneOnOneOwnVoice)
    @Transient
    private val _conversationOneOnOneOtherVoice = UInt32(this.conversationOneOnOneOtherVoice)
    @Transient
    private val _conversationOneOnOneNoVoice = UInt32(this.conversationOneOnOneNoVoice)
    @Transient
    private val _conversationSmallGroupOwnVoice = UInt32(this.conversationSmallGroupOwnVoice)
    @Transient
    private val _conversationSmallGroupOtherVoice = UInt32(this.conversationSmallGroupOtherVoice)
    @Transient
    private val _conversationSmallGroupNoVoice = UInt32(this.conversationSmallGroupNoVoice)
    @Transient
    private val _conversationLargeGroupOwnVoice = UInt32(this.conversationLargeGroupOwnVoice)
    @Transient
    private val _conversationLargeGroupOtherVoice = UInt32(this.conversationLargeGroupOtherVoice)
    @Transient
    private val _conversationLargeGroupNoVoice = UInt32(this.conversationLargeGroupNoVoice)
    @Transient
    private val _conversationNoiseOwnVoice = UInt32(this.conversationNoiseOwnVoice)
    @Transient
    private val _conversationNoiseOtherVoice = UInt32(this.conversationNoiseOtherVoice)
    @Transient
    private val _conversationNoiseNoVoice = UInt32(this.conversationNoiseNoVoice)
    @Transient
    private val _noiseOwnVoice = UInt32(this.noiseOwnVoice)
    @Transient
    private val _noiseOtherVoice = UInt32(this.noiseOtherVoice)
    @Transient
    private val _noiseNoVoice = UInt32(this.noiseNoVoice)
    @Transient
    private val _musicOwnVoice = UInt32(this.musicOwnVoice)
    @Transient
    private val _musicOtherVoice = UInt32(this.musicOtherVoice)
    @Transient
    private val _musicNoVoice = UInt32(this.musicNoVoice)
    @Transient
    private val _quietOwnVoice = UInt32(this.quietOwnVoice)
    @Transient
    private val _quietOtherVoice = UInt32(this.quietOtherVoice)
    @Transient
    private val _quietNoVoice = UInt32(this.quietNoVoice)
    @Transient
    private val _autoStereoZoomOwnVoice = UInt32(this.autoStereoZoomOwnVoice)
    @Transient
    private val _autoStereoZoomOtherVoice = UInt32(this.autoStereoZoomOtherVoice)
    @Transient
    private val _autoStereoZoomNoVoice = UInt32(this.autoStereoZoomNoVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrOwnVoice = UInt32(this.speechInLoudNoiseDnnNrOwnVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrOtherVoice = UInt32(this.speechInLoudNoiseDnnNrOtherVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrNoVoice = UInt32(this.speechInLoudNoiseDnnNrNoVoice)
    @Transient
    private val _algorithmOutputInvalid = UInt32(this.algorithmOutputInvalid)
    @Transient
    private val _algorithmDisabled = UInt32(this.algorithmDisabled)
    
    companion object {
        // This is the size of one encoded record: 29 counters × 4 bytes per UInt32 = 116.
        // deserializeArrayFrom uses it as the stride between records, so it must change whenever a
        // counter is added or removed.
        const val SERIALIZED_BYTE_COUNT: Int = 116
        
        // Reads the counters in exactly the sequence serialize writes them. It defaults to
        // little-endian, so data written with a different order must be read with that order
        // passed in.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatVoiceDetectionV2 {
            // The stream wraps the whole input, but the 29 reads below take only the first 116
            // bytes; this method ignores any bytes after them.
            val deserializable = StreamSerializableStream(bytes, byteOrder)
            
            // Each call takes the next four bytes from the shared stream, and get() turns the
            // UInt32 back into the Long the constructor expects.
            val conversationOneOnOneOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationOneOnOneOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationOneOnOneNoVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationSmallGroupOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationSmallGroupOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationSmallGroupNoVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationLargeGroupOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationLargeGroupOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationLargeGroupNoVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationNoiseOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationNoiseOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val conversationNoiseNoVoice = UInt32.deserializeFrom(deserializable).get()
            val noiseOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val noiseOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val noiseNoVoice = UInt32.deserializeFrom(deserializable).get()
            val musicOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val musicOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val musicNoVoice = UInt32.deserializeFrom(deserializable).get()
            val quietOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val quietOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val quietNoVoice = UInt32.deserializeFrom(deserializable).get()
            val autoStereoZoomOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val autoStereoZoomOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val autoStereoZoomNoVoice = UInt32.deserializeFrom(deserializable).get()
            val speechInLoudNoiseDnnNrOwnVoice = UInt32.deserializeFrom(deserializable).get()
            val speechInLoudNoiseDnnNrOtherVoice = UInt32.deserializeFrom(deserializable).get()
            val speechInLoudNoiseDnnNrNoVoice = UInt32.deserializeFrom(deserializable).get()
            val algorithmOutputInvalid = UInt32.deserializeFrom(deserializable).get()
            val algorithmDisabled = UInt32.deserializeFrom(deserializable).get()
            
            // The arguments are positional, so their order must match the constructor's parameter
            // list. Every parameter is a Long, so a swap would still compile and would quietly put
            // a counter into the wrong field.
            return UsageLoggingGhostAutomatVoiceDetectionV2(
                conversationOneOnOneOwnVoice,
                conversationOneOnOneOtherVoice,
                conversationOneOnOneNoVoice,
                conversationSmallGroupOwnVoice,
                conversationSmallGroupOtherVoice,
                conversationSmallGroupNoVoice,
                conversationLargeGroupOwnVoice,
                conversationLargeGroupOtherVoice,
                conversationLargeGroupNoVoice,
                conversationNoiseOwnVoice,
                conversationNoiseOtherVoice,
                conversationNoiseNoVoice,
                noiseOwnVoice,
                noiseOtherVoice,
                noiseNoVoice,
                musicOwnVoice,
                musicOtherVoice,
                musicNoVoice,
                quietOwnVoice,
                quietOtherVoice,
                quietNoVoice,
                autoStereoZoomOwnVoice,
                autoStereoZoomOtherVoice,
                autoStereoZoomNoVoice,
                speechInLoudNoiseDnnNrOwnVoice,
                speechInLoudNoiseDnnNrOtherVoice,
                speechInLoudNoiseDnnNrNoVoice,
                algorithmOutputInvalid,
                algorithmDisabled,
            )
        }
        
        // Decodes count records laid end to end: record i comes from bytes i*116 through
        // i*116+115, so with count 3 the records start at offsets 0, 116 and 232. A count of zero
        // or less runs no iterations and returns an empty array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomatVoiceDetectionV2> {
            val deserializedArray: MutableList<UsageLoggingGhostAutomatVoiceDetectionV2> = mutableListOf()
            // One stream is shared across all iterations, so each getBytes call picks up where the
            // previous record ended.
            val deserializableStream = StreamSerializableStream(bytes, byteOrder)
            
            repeat(count) {
                // Each slice is decoded in a stream of its own with the same byteOrder. The stride
                // comes from SERIALIZED_BYTE_COUNT and not from how many bytes deserializeFrom
                // actually reads, so one record's decoding cannot move where the next record
                // starts.
                deserializedArray.add(deserializeFrom(deserializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            
            // The list is turned into an array to match the return type, with records kept in the
            // order they appear in the input.
            return deserializedArray.toTypedArray()
        }
    }
}
