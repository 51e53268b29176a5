/*
 * Holds one boolean flag and converts it to and from a single Bool8 byte. serialize writes the
 * Bool8 through a StreamSerializableStream in the given byte order, and the companion reads back
 * either one value or a run of fixed-size values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8

/**
 * A flag that indicates if the SBP configuration has changed.
 */
@kotlinx.serialization.Serializable
public data class HasSbpConfigChanged (public val hasSbpConfigChanged: Boolean) : StructureType {
    /**
     * Transient so kotlinx serialization encodes only the Boolean; the Bool8 is built from it on
     * construction and used only by serialize.
     */
    @kotlinx.serialization.Transient
    private val _hasSbpConfigChanged: Bool8 = Bool8(hasSbpConfigChanged)

    override fun serialize(byteOrder: ByteOrder): kotlin.Array<kotlin.Byte> = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder).apply { serialize(_hasSbpConfigChanged) }.bytes

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 1

        public fun deserializeFrom(bytes: kotlin.Array<kotlin.Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HasSbpConfigChanged = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder).run {
            HasSbpConfigChanged(Bool8.deserializeFrom(this).get())
        }
        /**
         * Takes count successive chunks of SERIALIZED_BYTE_COUNT bytes from one stream and decodes
         * each on its own; for example, count 3 reads bytes 0, 1 and 2.
         */
        public fun deserializeArrayFrom(bytes: kotlin.Array<kotlin.Byte>, count: kotlin.Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): kotlin.Array<HasSbpConfigChanged> = mutableListOf<HasSbpConfigChanged>().let { items -> com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder).let { stream -> repeat(count) { items.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) } }; items; }.toTypedArray()
    }
}
