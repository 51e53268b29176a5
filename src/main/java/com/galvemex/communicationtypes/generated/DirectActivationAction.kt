/*
 * Converts a direct activation action (an int id, a silent flag and a scenario context foreign
 * key) to bytes and back. The constructor wraps each property in a wire-type field marked
 * transient, so kotlinx serialization writes only the plain properties. serialize writes the
 * wrappers in declared order, and deserializeFrom reads them in that same order.
 * deserializeArrayFrom cuts a buffer into fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DirectActivationAction(val randId: Int, val silent: Boolean, val scenarioContextForeignKey: ForeignKey) : StructureType {
    @Transient
    private val _randId: UInt16 = UInt16(randId)
    @Transient
    private val _silent: Bool8 = Bool8(silent)
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This write order must match the read order in deserializeFrom, or fields come back
        // shifted.
        stream.serialize(_randId)
        stream.serialize(_silent)
        stream.serialize(_scenarioContextForeignKey)
        return stream.getBytes()
    }

    companion object {
        /**
         * Arrays are read in slices of this many bytes, so it must stay equal to what serialize
         * writes.
         */
        const val SERIALIZED_BYTE_COUNT = 4

        /**
         * Byte order defaults to little endian and must match the order used when serializing.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DirectActivationAction {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val randId = UInt16.deserializeFrom(stream).get()
            val silent = Bool8.deserializeFrom(stream).get()
            val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            return DirectActivationAction(randId, silent, scenarioContextForeignKey)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DirectActivationAction> {
            val list: MutableList<DirectActivationAction> = mutableListOf()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // Each record gets SERIALIZED_BYTE_COUNT bytes of its own, so three records use 12
                // bytes; a count of zero yields an empty array.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
