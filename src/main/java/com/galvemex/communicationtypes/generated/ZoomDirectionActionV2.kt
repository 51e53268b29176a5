/*
 * Encodes a zoom action, made of a silent flag and a Direction, into a fixed two-byte binary form
 * and decodes it back, either as one record or as an array of consecutive records. The order of
 * fields must match between serialize and deserializeFrom: the flag comes first, then the
 * direction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

@kotlinx.serialization.Serializable
data class ZoomDirectionActionV2(val silent: Boolean, val direction: Direction) : StructureType {

    /**
     * The binary wrappers are built from the constructor values and marked Transient, so kotlinx
     * serialization emits only silent and direction.
     */
    @kotlinx.serialization.Transient
    private val _silent = Bool8(silent)
    @kotlinx.serialization.Transient
    private val _direction = com.galvemex.communicationtypes.controller.internal.Enum8(direction.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).run {
        serialize(_silent)
        serialize(_direction)
        bytes
    }

    companion object{
        /**
         * This is the width of one record, and deserializeArrayFrom slices its input by it, so it
         * must change with any added field.
         */
        const val SERIALIZED_BYTE_COUNT = 2
                    
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ZoomDirectionActionV2 = StreamSerializableStream(bytes, byteOrder).run {
          
            val _silent = Bool8.deserializeFrom(this)
            val silent = _silent.get()
            
            val rawDirection = com.galvemex.communicationtypes.controller.internal.Enum8.deserializeFrom(this)
            val direction = Direction.createFromValue(rawDirection.get())
            
            ZoomDirectionActionV2(silent, direction)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ZoomDirectionActionV2>{
            val result = mutableListOf<ZoomDirectionActionV2>()
            val s = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream, so a
            // count of 3 consumes bytes 0 to 5, and each slice is decoded by its own stream.
            for (i in 0 until count) {result.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))}
            return result.toTypedArray()
        }
    }
}
