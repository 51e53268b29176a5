/*
 * Wraps a single TapSensitivity as a 1-byte record. Its value is wrapped as Enum8 at construction,
 * and serialize writes that wrapper. deserializeFrom reads one Enum8 and turns the number back
 * into a TapSensitivity with createFromValue.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Box holding a tap sensitivity.
 */
@Serializable
data class TapSensitivityBox(
    val tapSensitivity: TapSensitivity,
) : StructureType {
    /**
     * Left out of the kotlinx format. It is rebuilt from tapSensitivity.value whenever an instance
     * is built, including by the decoder.
     */
    @Transient
    private val _tapSensitivity: Enum8 = Enum8(tapSensitivity.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_tapSensitivity)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TapSensitivityBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return TapSensitivityBox(
                tapSensitivity = TapSensitivity.createFromValue(Enum8.deserializeFrom(stream).get()),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TapSensitivityBox> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // One byte per record, so count 3 reads bytes 0, 1 and 2 as three boxes.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
