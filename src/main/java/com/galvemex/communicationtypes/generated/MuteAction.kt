package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This ActionObject is used to mute and unmute.
 *
 * @param mute: Enables or disables mute.
 */
@Serializable
public data class MuteAction(
    public val mute: kotlin.Boolean
) : StructureType {
    /**
     * Excluded from kotlinx serialization so the flag is not encoded twice; it is the byte form
     * that serialize writes.
     */
    @Transient
    private val _mute: Bool8 = Bool8(
    mute
)
    public companion object {
        /** The objects serialized byte count. */
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = (1)
        /**
         * Static helper function to create this [StructureType] from bytes of an byte array.
         *
         * @param bytes: The bytes to be interpreted as an [MuteAction].
         * @param byteOrder: The byte order which is used to deserialize this object from a byte array.
         *   The default is [ByteOrder.LITTLE_ENDIAN].
         */
        public fun deserializeFrom(
            bytes: Array<kotlin.Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): MuteAction {
            val stream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder
            )
            // Reads one Bool8 from the start of the stream, and any later bytes are left unread.
            return MuteAction(
    mute = Bool8.deserializeFrom(
    stream
).get()
)
        }
        /**
         * Static helper function to create an array of this [StructureType] from all bytes of an byte
         * array.
         *
         * @param bytes: The bytes to be interpreted as an array of [MuteAction].
         * @param count: The count to deserialize from the given bytes.
         * @param byteOrder: The byte order which is used to deserialize this object from a byte array.
         *   The default is [ByteOrder.LITTLE_ENDIAN].
         */
        public fun deserializeArrayFrom(
            bytes: Array<kotlin.Byte>,
            count: kotlin.Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<MuteAction> {
            val list = mutableListOf<MuteAction>()
            val stream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder
            )
            repeat(count) {
                // Each element is cut out as its own SERIALIZED_BYTE_COUNT slice, so with count 3
                // the bytes at 0, 1 and 2 become elements 0, 1 and 2.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
    
            // A count of 0 gives an empty array without reading any bytes.
            return list.toTypedArray()
        }
    }
    override fun serialize(byteOrder: ByteOrder): Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This is the only field written, so the layout must stay in step with
        // SERIALIZED_BYTE_COUNT and deserializeFrom.
        stream.serialize(_mute)
        return stream.bytes
    }
}
