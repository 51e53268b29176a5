/*
 * Wraps an AttachedHeadPiece so it can travel as a single Enum8 in a byte stream. Serializing
 * writes an Enum8 built from the enum's value, and deserializing decodes an Enum8 and maps it back
 * through AttachedHeadPiece.createFromValue.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class AttachedHeadPieceBox(
    public val attachedHeadPiece: AttachedHeadPiece
) : StructureType {
    @Transient
    private val _attachedHeadPiece: Enum8 = Enum8(this.attachedHeadPiece.value)

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream: StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._attachedHeadPiece)
        return stream.bytes
    }

    public companion object {
        /**
         * Sets how many bytes deserializeArrayFrom takes for each box.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                AttachedHeadPieceBox {
            val stream: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            return AttachedHeadPieceBox(
                AttachedHeadPiece.createFromValue(Enum8.deserializeFrom(stream).get())
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<AttachedHeadPieceBox> {
            val arr: MutableList<AttachedHeadPieceBox> = mutableListOf()
            val stream: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so a count of 3 reads bytes 0,
            // 1 and 2 in order. A count of 0 or less returns an empty array.
            for (x in 0..<count) {
                arr.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return arr.toTypedArray()
        }
    }
}
