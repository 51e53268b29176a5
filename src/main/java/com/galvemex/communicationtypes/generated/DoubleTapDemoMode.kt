package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Remark: Double tap demo mode.
 */
@Serializable
data class DoubleTapDemoMode(
    val demoModeEnable: Boolean,
) : StructureType {

    companion object {
        /**
         * One byte, matching the single Bool8 field this structure holds.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DoubleTapDemoMode {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return DoubleTapDemoMode(
                demoModeEnable = Bool8.deserializeFrom(stream).get(),
            )
        }

        /**
         * Parses [count] consecutive structures from the given bytes array.
         *
         * @param bytes The serialized bytes to parse the structures from.
         * @param count The number of structures to parse.
         * @param byteOrder The endianness of the byte array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<DoubleTapDemoMode> {
            val structures = mutableListOf<DoubleTapDemoMode>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each structure gets its own slice of SERIALIZED_BYTE_COUNT bytes taken in order from
            // the stream, so parsing count structures consumes count bytes.
            repeat(count) {
                structures.add(
                    DoubleTapDemoMode.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder),
                )
            }
            return structures.toTypedArray()
        }
    }

    /**
     * Excluded from kotlinx serialization, where only demoModeEnable is encoded; serialize below
     * writes this wrapper to the byte stream instead.
     */
    @Transient
    private val _demoModeEnable = Bool8(demoModeEnable)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_demoModeEnable)
        return stream.bytes
    }
}
