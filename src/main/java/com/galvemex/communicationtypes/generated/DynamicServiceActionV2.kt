/*
 * Turns two flags into a fixed-size byte record and back again. serialize writes silent and then
 * accept as Bool8 values through a StreamSerializableStream, and deserializeFrom reads them in
 * that same order. Changing the order in only one of them would swap the fields.
 * deserializeArrayFrom splits a buffer into consecutive records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class DynamicServiceActionV2(public val silent: Boolean,public val accept: Boolean) : StructureType {
    /**
     * The Bool8 wrappers are built once at construction and are left out of kotlinx serialization,
     * which sees only silent and accept.
     */
    @Transient
    private val _silent = Bool8(silent)
    @Transient
    private val _accept = Bool8(accept)
    override fun serialize(byteOrder:ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_silent)
        stream.serialize(_accept)
        return stream.bytes
        }

public companion object {
        /**
         * There are two fields and the record is two bytes, so the array reader steps by this
         * amount.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder . LITTLE_ENDIAN): DynamicServiceActionV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return DynamicServiceActionV2(silent = Bool8.deserializeFrom(stream).get(), accept = Bool8.deserializeFrom(stream).get())
        }
    
        /**
         * With count 3, bytes 0 to 5 become records 0 to 2, and any bytes after them are not read.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder . LITTLE_ENDIAN): Array<DynamicServiceActionV2> {
            val array = mutableListOf<DynamicServiceActionV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each element takes the next 2 bytes of the stream
            for (i in 0 until count) array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            return array.toTypedArray()
        }
    }
}
