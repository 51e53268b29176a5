/*
 * Converts a toggle action (an Int id, a silent flag and a signed byte step) to and from a byte
 * array. Serialization wraps each value in a wire type and writes them through one stream in a
 * fixed order. The companion reads them back in that same order, either as one record or as a run
 * of fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ToggleAction(
    val randId: Int,
    val silent: Boolean,
    val increment: Byte
) :
    StructureType {
    // Wire representations, not part of the serialized form
    @Transient
    private val _randId = UInt16(randId)
    /**
     * These wrappers are built from the constructor values, so copy() rebuilds them, and equality
     * ignores them.
     */
    @Transient
    private val _silent = Bool8(silent)
    @Transient
    private val _increment = SInt8(increment)

    /**
     * This field order defines the wire layout and must match the read order in deserializeFrom,
     * with the same byteOrder on both sides.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_randId)
        stream.serialize(_silent)
        stream.serialize(_increment)
        return stream.bytes
    }

    companion object {
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ToggleAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Arguments are evaluated in written order, so each read advances the shared stream
            // past the previous field.
            return ToggleAction(
                randId = UInt16.deserializeFrom(stream).get(),
                silent = Bool8.deserializeFrom(stream).get(),
                increment = SInt8.deserializeFrom(stream).get()

            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ToggleAction> {
            val result = mutableListOf<ToggleAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass slices the next SERIALIZED_BYTE_COUNT bytes and decodes them as a separate
            // record, so a count of 0 returns an empty array.
            for (i in 0 until count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }

        /**
         * This must equal the combined wire size of the three fields, or array decoding misaligns
         * every record after the first.
         */
        const val SERIALIZED_BYTE_COUNT = 4
    }
}
