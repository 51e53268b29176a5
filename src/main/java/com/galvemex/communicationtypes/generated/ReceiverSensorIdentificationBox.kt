/*
 * Packs a ReceiverSensorIdentification into a one-byte structure and reads it back from bytes.
 * Serializing writes the Enum8 built from the enum's code at construction into a fresh
 * StreamSerializableStream. Deserializing reads an Enum8 from a stream over the given bytes and
 * maps its value back through createFromValue. Array decoding cuts consecutive fixed-size slices
 * from one shared stream, so element order follows byte order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ReceiverSensorIdentificationBox(
    val receiverSensorIdentification: ReceiverSensorIdentification
): StructureType {
    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ReceiverSensorIdentificationBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A code outside 0, 1 and 255 makes createFromValue throw here, so decoding fails
            // rather than yielding UNKNOWN.
            val _receiverSensorIdentification = ReceiverSensorIdentification.createFromValue(Enum8.deserializeFrom(stream).get())

            return ReceiverSensorIdentificationBox(
                receiverSensorIdentification = _receiverSensorIdentification,
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ReceiverSensorIdentificationBox> {
            return mutableListOf<ReceiverSensorIdentificationBox>().apply {
                val stream = StreamSerializableStream(bytes, byteOrder)

                // Each element occupies SERIALIZED_BYTE_COUNT bytes of the stream
                for (i in 0 until count) {
                    // Each slice is decoded through its own new stream, so only the outer stream's
                    // position moves through the input; a count of 0 gives an empty array.
                    add(ReceiverSensorIdentificationBox.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                }
            }.toTypedArray()
        }
    }

    /**
     * Transient keeps this cached Enum8 out of kotlinx serialization; it is built from the enum
     * code once for each instance.
     */
    @Transient private val _receiverSensorIdentification = Enum8(receiverSensorIdentification.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        return StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(_receiverSensorIdentification)
        }.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReceiverSensorIdentificationBox

        // Equality and the hash rest on the enum value alone, which leaves the transient Enum8 out
        // of both.
        return receiverSensorIdentification == other.receiverSensorIdentification
    }

    override fun hashCode(): Int {
        return receiverSensorIdentification.hashCode()
    }
}
