/*
 * Converts a two-field activation action between a Kotlin data class and its packed byte form, a
 * Bool8 flag followed by a UInt8 key. serialize writes the fields in that order, and
 * deserializeFrom reads them back in the same order. The transient wrapper fields are built from
 * the constructor values, so serialize only has to stream them. deserializeArrayFrom cuts a buffer
 * into fixed-size records and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DirectActivationActionV2(
    val silent: Boolean,
    val scenarioContextForeignKey: ForeignKey
) : StructureType {
    /**
     * Marked transient so kotlinx serialization skips the wrappers and only the two constructor
     * properties appear in its output.
     */
    @Transient
    private val _silent: Bool8 = Bool8(silent)

    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)

        // This order must match deserializeFrom; swapping the two calls would make each side read
        // the other's field.
        serializableStream.serialize(_silent)
        serializableStream.serialize(_scenarioContextForeignKey)

        return serializableStream.getBytes()
    }

    companion object {
        /**
         * Per-record stride that deserializeArrayFrom uses to slice records out of one shared
         * stream.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DirectActivationActionV2 {
            val serializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val silent: Bool8 = Bool8.deserializeFrom(serializableStream)
            val scenarioContextForeignKey: ForeignKey = ForeignKey(UInt8.deserializeFrom(serializableStream))

            return DirectActivationActionV2(
                silent = silent.get(),
                scenarioContextForeignKey = scenarioContextForeignKey
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DirectActivationActionV2> {
            val output: MutableList<DirectActivationActionV2> = mutableListOf<DirectActivationActionV2>()
            val stream: StreamSerializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // Each pass hands deserializeFrom a SERIALIZED_BYTE_COUNT-byte slice of the shared
                // stream, so a count of 3 decodes three 2-byte records in sequence.
                output.add(deserializeFrom(stream.getBytes(DirectActivationActionV2.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return output.toTypedArray()
        }
    }
}
