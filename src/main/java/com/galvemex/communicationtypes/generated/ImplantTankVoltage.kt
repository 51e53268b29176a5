/*
 * Converts a single tank voltage to and from bytes. It reads one UInt16 through a
 * StreamSerializableStream and writes it back through a wrapper built at construction.
 * deserializeArrayFrom decodes consecutive fixed-size slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplantTankVoltage(
    val tankVoltage: Int
) : StructureType
{
    companion object {
        /**
         * Used as the per-record slice size when decoding arrays, so it must match what serialize
         * writes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantTankVoltage {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val tankVoltage = UInt16.deserializeFrom(stream).get()

            return ImplantTankVoltage(
                tankVoltage
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantTankVoltage> {
            val list = mutableListOf<ImplantTankVoltage>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // The loop does nothing for a count of 0, and count 2 reads bytes 0–1 then 2–3; each
            // slice gets its own stream but the same byteOrder.
            for (i in 0..count-1) {
                list.add(deserializeFrom(stream.getBytes(ImplantTankVoltage.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }
    }

    // The wrapper is kept out of kotlinx.serialization and out of the data-class equality, and is
    // reused on every serialize call.
    @Transient private val _tankVoltage: UInt16 = UInt16(tankVoltage)


    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder=byteOrder)

        stream.serialize(this._tankVoltage)

        return stream.getBytes()
    }
}
