/*
 * Encodes one interval's seconds per conversational class as ten single-byte UInt8 values. The
 * properties are Int while each transient wrapper is a UInt8, so serialize writes one byte per
 * class in constructor order. deserializeFrom widens each read value back to Int with toInt. All
 * three places list the fields in the same order, and SERIALIZED_BYTE_COUNT must stay equal to the
 * field count.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Interval logging of the conversational classification per class, in seconds.
 */
@Serializable
data class IntervalLoggingConversationalClassificationV2(
    val classConvOneOnOne: Int,
    val classConvSmallGroup: Int,
    val classConvLargeGroup: Int,
    val classConvNoise: Int,
    val classNoise: Int,
    val classMusic: Int,
    val classQuiet: Int,
    val classAutoStereoZoom: Int,
    val backgroundMusic: Int,
    val mixedClass: Int,
) : StructureType {
    /**
     * Transient, so neither kotlinx serialization nor data-class equality sees these wrappers;
     * only the Int properties count.
     */
    @Transient
    private val _classConvOneOnOne: UInt8 = UInt8(classConvOneOnOne)
    @Transient
    private val _classConvSmallGroup: UInt8 = UInt8(classConvSmallGroup)
    @Transient
    private val _classConvLargeGroup: UInt8 = UInt8(classConvLargeGroup)
    @Transient
    private val _classConvNoise: UInt8 = UInt8(classConvNoise)
    @Transient
    private val _classNoise: UInt8 = UInt8(classNoise)
    @Transient
    private val _classMusic: UInt8 = UInt8(classMusic)
    @Transient
    private val _classQuiet: UInt8 = UInt8(classQuiet)
    @Transient
    private val _classAutoStereoZoom: UInt8 = UInt8(classAutoStereoZoom)
    @Transient
    private val _backgroundMusic: UInt8 = UInt8(backgroundMusic)
    @Transient
    private val _mixedClass: UInt8 = UInt8(mixedClass)

    /**
     * Writes ten bytes, with classConvOneOnOne first and mixedClass last.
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
        stream.serialize(_backgroundMusic)
        stream.serialize(_mixedClass)
        return stream.bytes
    }

    companion object {
        /**
         * Ten UInt8 fields of one byte each; deserializeArrayFrom steps through its input by this
         * amount.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 10

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingConversationalClassificationV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Argument order sets the byte each field reads: classConvOneOnOne from byte 0,
            // backgroundMusic from byte 8 and mixedClass from byte 9. toInt converts the value
            // that get returns to the Int property type.
            return IntervalLoggingConversationalClassificationV2(
                classConvOneOnOne = UInt8.deserializeFrom(stream).get().toInt(),
                classConvSmallGroup = UInt8.deserializeFrom(stream).get().toInt(),
                classConvLargeGroup = UInt8.deserializeFrom(stream).get().toInt(),
                classConvNoise = UInt8.deserializeFrom(stream).get().toInt(),
                classNoise = UInt8.deserializeFrom(stream).get().toInt(),
                classMusic = UInt8.deserializeFrom(stream).get().toInt(),
                classQuiet = UInt8.deserializeFrom(stream).get().toInt(),
                classAutoStereoZoom = UInt8.deserializeFrom(stream).get().toInt(),
                backgroundMusic = UInt8.deserializeFrom(stream).get().toInt(),
                mixedClass = UInt8.deserializeFrom(stream).get().toInt(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingConversationalClassificationV2> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Four records take 40 bytes, with record i starting at byte 10*i.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
