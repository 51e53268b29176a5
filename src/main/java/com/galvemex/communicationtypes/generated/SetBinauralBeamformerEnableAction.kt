/*
 * Models an action that switches binaural beamforming on or off for the situation named by a
 * foreign key, and converts it to and from a byte form. Decoding reads a Bool8 flag and then a
 * UInt8 key from a StreamSerializableStream. serialize writes the same two fields in the same
 * order, so the two paths must change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SetBinauralBeamformerEnableAction(val enable: Boolean, val situationForeignKey: ForeignKey) : StructureType {
    companion object {
        /**
         * deserializeArrayFrom cuts each element by this size, so it must equal what serialize
         * writes for one action.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) : SetBinauralBeamformerEnableAction {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // The arguments are read in the same order that serialize writes the fields: the flag
            // first, then the key.
            return SetBinauralBeamformerEnableAction(
                Bool8.deserializeFrom(stream).get(),
                ForeignKey(UInt8.deserializeFrom(stream))
            )
        }
        
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) : Array<SetBinauralBeamformerEnableAction> {
            val array = mutableListOf<SetBinauralBeamformerEnableAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count) {
                // Each element is decoded from its own fixed slice, so a count of 3 reads three
                // 2-byte slices, 6 bytes in all.
                array.add(SetBinauralBeamformerEnableAction.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))

            }

            return array.toTypedArray();
        }

    }

    /**
     * These wire-typed copies are Transient, so kotlinx.serialization encodes only the constructor
     * properties.
     */
    @Transient
    private val _enable = Bool8(enable)
    @Transient
    private val _situationForeignKey = situationForeignKey.rawValue


    override fun serialize(byteOrder: ByteOrder) : Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_enable)
        // The key is written as its raw value. deserializeFrom wraps it back into a ForeignKey.
        stream.serialize(_situationForeignKey)

        return stream.getBytes()
    }
}
