/*
 * Converts one enable flag to and from its binary form. serialize writes the flag through a Bool8
 * wrapper in the requested byte order, and the companion functions read one record, or count
 * consecutive records, back from a byte array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BinauralBeamformerEnable(
    val enabled: Boolean
): StructureType {

    /**
     * Marked transient so kotlinx serialization only sees enabled; it is rebuilt from enabled on
     * every construction, so the two always agree.
     */
    @Transient
    private val _enabled = Bool8(enabled)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_enabled)
        return stream.bytes
    }

    companion object {

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): BinauralBeamformerEnable {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return BinauralBeamformerEnable(
                enabled = Bool8.deserializeFrom(stream).get()
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BinauralBeamformerEnable> {
            val list = mutableListOf<BinauralBeamformerEnable>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // One stream is shared across iterations, so each element receives its own
                // SERIALIZED_BYTE_COUNT-byte slice; with count 3 that takes three bytes.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }

        const val SERIALIZED_BYTE_COUNT = 1

    }

}
