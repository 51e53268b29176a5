/*
 * Converts a record of eleven classification values to and from a flat byte array. Each property
 * is a Short that holds a UInt8 value. At construction, each one is wrapped in a private UInt8,
 * and serialize writes these wrappers to a fresh StreamSerializableStream in declaration order.
 * The companion reads the fields back in the same order, and deserializeArrayFrom splits a buffer
 * into fixed-size records. The read order and the write order must stay identical, or values land
 * in the wrong fields. The companion functions default to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class IntervalLoggingConversationalClassificationV3 (
    // ClassConvOneOnOne (UInt8)
    val classConvOneOnOne: Short,

    // ClassConvSmallGroup (UInt8)
    val classConvSmallGroup: Short,

    // ClassConvLargeGroup (UInt8)
    val classConvLargeGroup: Short,

    // ClassConvNoise (UInt8)
    val classConvNoise: Short,

    // ClassNoise (UInt8)
    val classNoise: Short,

    // ClassMusic (UInt8)
    val classMusic: Short,

    // ClassQuiet (UInt8)
    val classQuiet: Short,

    // ClassAutoStereoZoom (UInt8)
    val classAutoStereoZoom: Short,

    // ClassSpeechInLoudNoiseDnnNr (UInt8)
    val classSpeechInLoudNoiseDnnNr: Short,

    // BackgroundMusic (UInt8)
    val backgroundMusic: Short,

    // MixedClass (UInt8)
    val mixedClass: Short,
) : StructureType {

    companion object {
        /**
         * Eleven bytes, one per UInt8 field. Adding, removing or resizing a field means changing
         * this count too, or deserializeArrayFrom will slice the buffer into records of the wrong
         * size.
         */
        const val SERIALIZED_BYTE_COUNT = 11

        /**
         * Reads every field from one shared stream, so each call takes the next value. The Shorts
         * are then passed to the constructor by position, which also depends on the order matching
         * the declarations.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): IntervalLoggingConversationalClassificationV3 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classConvOneOnOne = UInt8.deserializeFrom(stream).get()
            val classConvSmallGroup = UInt8.deserializeFrom(stream).get()
            val classConvLargeGroup = UInt8.deserializeFrom(stream).get()
            val classConvNoise = UInt8.deserializeFrom(stream).get()
            val classNoise = UInt8.deserializeFrom(stream).get()
            val classMusic = UInt8.deserializeFrom(stream).get()
            val classQuiet = UInt8.deserializeFrom(stream).get()
            val classAutoStereoZoom = UInt8.deserializeFrom(stream).get()
            val classSpeechInLoudNoiseDnnNr = UInt8.deserializeFrom(stream).get()
            val backgroundMusic = UInt8.deserializeFrom(stream).get()
            val mixedClass = UInt8.deserializeFrom(stream).get()
            return IntervalLoggingConversationalClassificationV3(
                classConvOneOnOne,
                classConvSmallGroup,
                classConvLargeGroup,
                classConvNoise,
                classNoise,
                classMusic,
                classQuiet,
                classAutoStereoZoom,
                classSpeechInLoudNoiseDnnNr,
                backgroundMusic,
                mixedClass
            )
        }

        /**
         * Decodes each record on its own from a slice of SERIALIZED_BYTE_COUNT bytes taken from
         * the stream. A count of 3 requests 33 bytes in three slices of 11, and a count of zero
         * returns an empty array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<IntervalLoggingConversationalClassificationV3> {
            val result = ArrayList<IntervalLoggingConversationalClassificationV3>()
            var stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * Transient keeps kotlinx serialization to the Short properties only, leaving these wrappers
     * out. Each wrapper is built once at construction and reused by every serialize call.
     */
    @Transient
    private val _classConvOneOnOne = UInt8(classConvOneOnOne)
    @Transient
    private val _classConvSmallGroup = UInt8(classConvSmallGroup)
    @Transient
    private val _classConvLargeGroup = UInt8(classConvLargeGroup)
    @Transient
    private val _classConvNoise = UInt8(classConvNoise)
    @Transient
    private val _classNoise = UInt8(classNoise)
    @Transient
    private val _classMusic = UInt8(classMusic)
    @Transient
    private val _classQuiet = UInt8(classQuiet)
    @Transient
    private val _classAutoStereoZoom = UInt8(classAutoStereoZoom)
    @Transient
    private val _classSpeechInLoudNoiseDnnNr = UInt8(classSpeechInLoudNoiseDnnNr)
    @Transient
    private val _backgroundMusic = UInt8(backgroundMusic)
    @Transient
    private val _mixedClass = UInt8(mixedClass)

    /**
     * Writes the wrappers in the same sequence deserializeFrom reads them, which keeps the layout
     * that deserializeFrom and SERIALIZED_BYTE_COUNT expect.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_classConvOneOnOne)
        stream.serialize(_classConvSmallGroup)
        stream.serialize(_classConvLargeGroup)
        stream.serialize(_classConvNoise)
        stream.serialize(_classNoise)
        stream.serialize(_classMusic)
        stream.serialize(_classQuiet)
        stream.serialize(_classAutoStereoZoom)
        stream.serialize(_classSpeechInLoudNoiseDnnNr)
        stream.serialize(_backgroundMusic)
        stream.serialize(_mixedClass)
        // Returns everything written to this stream, which was created empty at the start of the
        // call.
        return stream.getBytes()
    }
}
