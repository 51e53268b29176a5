/*
 * Converts a hearing-side and microphone-selection pair to and from a byte array using the given
 * byte order. serialize writes the two enum values as Enum8 fields, and the companion's
 * deserializeFrom reads them back in the same order. deserializeArrayFrom decodes packed records
 * by slicing fixed-size chunks.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class SetCiDigitalListeningCheckModeAction(
    public val side: HiSide,
    public val micSelection: ListeningCheckMicSelection,
) : StructureType {
    /**
     * Enum8 wrappers are built once at construction, and Transient keeps them out of kotlinx
     * serialization.
     */
    @Transient
    private val _side = Enum8(side.value)

    @Transient
    private val _micSelection = Enum8(micSelection.value)

    /**
     * Side is written before micSelection, matching the read order in deserializeFrom; swapping
     * either breaks round trips.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_side)
        stream.serialize(_micSelection)
        return stream.bytes
    }

    public companion object {
        /**
         * Stride used by deserializeArrayFrom to slice each record from the input.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): SetCiDigitalListeningCheckModeAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val side = HiSide.createFromValue(
                Enum8.deserializeFrom(stream).get()
            )
            val micSelection = ListeningCheckMicSelection.createFromValue(
                Enum8.deserializeFrom(stream).get()
            )
            return SetCiDigitalListeningCheckModeAction(side = side, micSelection = micSelection)
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<SetCiDigitalListeningCheckModeAction> {
            val result = mutableListOf<SetCiDigitalListeningCheckModeAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from one shared stream; a count
            // of zero yields an empty array.
            for (i in 0..<count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }
}
