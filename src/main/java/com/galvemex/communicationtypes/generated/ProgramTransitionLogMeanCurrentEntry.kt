/*
 * Converts one 16-bit mean-current value to and from its two-byte wire form, and decodes runs of
 * such values. The constructor's Int is wrapped once into a transient UInt16, and serialize writes
 * it through a stream in the requested byte order. deserializeFrom reads one UInt16 back.
 * deserializeArrayFrom cuts the buffer into fixed-size chunks and decodes each one the same way.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProgramTransitionLogMeanCurrentEntry(
    val previousProgramMeanCurrent: Int
) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the wrapped UInt16 rather than the raw Int, so the output is two bytes wide.
        stream.serialize(_previousProgramMeanCurrent)
        return stream.getBytes()
    }

    companion object {
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ProgramTransitionLogMeanCurrentEntry {
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)

            val previousProgramMeanCurrent = UInt16.deserializeFrom(stream).get()

            return ProgramTransitionLogMeanCurrentEntry(
                previousProgramMeanCurrent
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ProgramTransitionLogMeanCurrentEntry> {
            val results = ArrayList<ProgramTransitionLogMeanCurrentEntry>()
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // The chunk size must equal what serialize writes, so with count 3 the loop takes
                // three 2-byte chunks, six bytes in total.
                results.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return results.toTypedArray()
        }

        /**
         * Matches the single UInt16 field; widening the field means changing this.
         */
        const val SERIALIZED_BYTE_COUNT = 2
    }

    @Transient
    private val _previousProgramMeanCurrent: UInt16 = UInt16(previousProgramMeanCurrent)
}
