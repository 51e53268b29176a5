/*
 * Encodes one interval's per-class sound-classifier outputs and input level as eight single-byte
 * UInt8 values. Each Short property is wrapped in a transient UInt8 at construction. serialize
 * writes the eight wrappers in declaration order, and deserializeFrom reads them back in the same
 * order. The field list and widths match LiveAmbientClassification exactly, but the two are
 * separate classes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Output of the sound classifier per ambient class over one log interval, and the classifier
 * input level, in the field order of LiveAmbientClassification.
 */
@Serializable
data class IntervalLoggingAmbientClassification(
    val speechInQuiet: Short,
    val quiet: Short,
    val speechInNoise: Short,
    val noise: Short,
    val reverberantSpeech: Short,
    val inCar: Short,
    val music: Short,
    val inputLevel: Short,
) : StructureType {
    /**
     * Transient keeps these wrappers out of kotlinx serialization and out of data-class equality,
     * both of which use only the Short properties.
     */
    @Transient
    private val _speechInQuiet: UInt8 = UInt8(speechInQuiet)
    @Transient
    private val _quiet: UInt8 = UInt8(quiet)
    @Transient
    private val _speechInNoise: UInt8 = UInt8(speechInNoise)
    @Transient
    private val _noise: UInt8 = UInt8(noise)
    @Transient
    private val _reverberantSpeech: UInt8 = UInt8(reverberantSpeech)
    @Transient
    private val _inCar: UInt8 = UInt8(inCar)
    @Transient
    private val _music: UInt8 = UInt8(music)
    @Transient
    private val _inputLevel: UInt8 = UInt8(inputLevel)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_speechInQuiet)
        stream.serialize(_quiet)
        stream.serialize(_speechInNoise)
        stream.serialize(_noise)
        stream.serialize(_reverberantSpeech)
        stream.serialize(_inCar)
        stream.serialize(_music)
        stream.serialize(_inputLevel)
        // The result is eight bytes, one per field, so the order of the fields fixes the layout.
        return stream.bytes
    }

    companion object {
        /**
         * Eight UInt8 fields at one byte each.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 8

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingAmbientClassification {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // UInt8.get() yields a Short here, which matches the property types. speechInQuiet
            // comes from byte 0 and inputLevel from byte 7.
            return IntervalLoggingAmbientClassification(
                speechInQuiet = UInt8.deserializeFrom(stream).get(),
                quiet = UInt8.deserializeFrom(stream).get(),
                speechInNoise = UInt8.deserializeFrom(stream).get(),
                noise = UInt8.deserializeFrom(stream).get(),
                reverberantSpeech = UInt8.deserializeFrom(stream).get(),
                inCar = UInt8.deserializeFrom(stream).get(),
                music = UInt8.deserializeFrom(stream).get(),
                inputLevel = UInt8.deserializeFrom(stream).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingAmbientClassification> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Two records take bytes 0-7 and 8-15 of the input.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
