package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Serializable type defining factory state. */
@Serializable
data class FactoryState(
    /**  Flag indicating if the hearing system is in the factory state. */
     val isFactoryState: Boolean
): StructureType {
    /**
     * Marked transient so kotlinx serialization ignores this wrapper. It is built once from
     * isFactoryState and used only by serialize().
     */
    @Transient
    private val _isFactoryState = Bool8(isFactoryState)

    companion object {
        /** Serialized size of the type in bytes. */
        const val SERIALIZED_BYTE_COUNT = 1

        /**
         * Deserialize and create an instance from the given `bytes` in `byteOrder`.
         * @param bytes The raw data byte array.
         * @param byteOrder The byte order of the serialized bytes.
         * @return The deserialized `FactoryState` instance.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): FactoryState {
            // Reading starts at the beginning of bytes and takes one Bool8 for the single field.
            var stream = StreamSerializableStream(bytes, byteOrder)
            return FactoryState(
                isFactoryState = Bool8.deserializeFrom(stream).get(),
            )
        }

        /**
         * Deserialize and create an array instance with `count` items from the given `bytes` in `byteOrder`.
         * @param bytes The raw data byte array.
         * @param count The number of items to deserialize.
         * @param byteOrder The byte order of the serialized bytes.
         * @return The deserialized result array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<FactoryState> {
            val result = ArrayList<FactoryState>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each item gets its own SERIALIZED_BYTE_COUNT slice of the shared stream, so item
                // i comes from byte i. For example, count 3 reads bytes 0, 1 and 2; count 0
                // returns an empty array.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * The layout must match deserializeFrom: one Bool8, SERIALIZED_BYTE_COUNT bytes in total.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_isFactoryState)
        return stream.getBytes()
    }
}
