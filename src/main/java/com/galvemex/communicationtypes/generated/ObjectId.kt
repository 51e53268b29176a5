/*
 * Holds a 16-bit object identifier as a StructureType that moves to and from bytes through
 * StreamSerializableStream in a chosen byte order. The Int is wrapped in a UInt16 at construction,
 * and serialize writes that wrapper. The companion reads one identifier or a run of identifiers,
 * defaulting to little endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16

@kotlinx.serialization.Serializable
public data class ObjectId(
    public val objectId: Int
) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serialize(_objectId)
        return serializableStream.bytes
    }

    /**
     * Marked Transient so kotlinx serialization encodes only objectId; the wrapper is always
     * rebuilt from it.
     */
    @kotlinx.serialization.Transient
    private val _objectId: UInt16 = UInt16(objectId)

    init {
    }

    public companion object {
        /**
         * Number of bytes per identifier; deserializeArrayFrom uses it to slice the input.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ObjectId {
            val serializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // get() unwraps the UInt16 into the Int that the constructor expects.
            return ObjectId(UInt16.deserializeFrom(serializableStream).get())
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ObjectId> {
            val elements = mutableListOf<ObjectId>()
            val serializableStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Each pass requests SERIALIZED_BYTE_COUNT bytes from the shared stream, so a count of
            // 3 asks for 6 bytes.
            for (size in 0 until count) {
                // byteOrder is passed on again because each slice is decoded by a new stream.
                elements.add(deserializeFrom(serializableStream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder))
            }
            return elements.toTypedArray()
        }
    }
}
