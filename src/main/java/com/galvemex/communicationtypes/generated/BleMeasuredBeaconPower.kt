/*
 * Converts a one-byte signed power value to and from raw bytes. Decoding reads one SInt8 from a
 * stream over the input, and encoding writes the cached SInt8 wrapper into a new stream and
 * returns its bytes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BleMeasuredBeaconPower(
    val power: Byte,
) : StructureType {
    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BleMeasuredBeaconPower {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return BleMeasuredBeaconPower(
                power = SInt8.deserializeFrom(stream).get(),
            )
        }

        // Reads count consecutive fixed-size records from the byte array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BleMeasuredBeaconPower> {
            val list = ArrayList<BleMeasuredBeaconPower>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes and decodes them with a
                // fresh stream, so a count of 3 consumes bytes 0, 1 and 2.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }

    /**
     * Built once at construction and excluded from kotlinx serialization, so only power appears in
     * that serialized form.
     */
    @Transient
    private val _power: SInt8 = SInt8(power)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_power)
        return stream.bytes
    }
}
