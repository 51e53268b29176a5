package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Power source which is attached to the hearing device.
 *
 *  @property attachedPowerSource Power source which is attached to the hearing device.
 */
@Serializable
data class AttachedPowerSourceBox(
    val attachedPowerSource: AttachedPowerSource
) : StructureType {

    /**
     * Transient keeps this wrapper out of kotlinx serialization. It is built once from
     * attachedPowerSource, so the two always hold the same value.
     */
    @Transient
    private val _attachedPowerSource = Enum8(attachedPowerSource.value)

    /**
     * Serializes this object with the provided byte order.
     * @param byteOrder Defines the byte order.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // The output is exactly the one Enum8 byte that SERIALIZED_BYTE_COUNT declares.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_attachedPowerSource)
        return stream.bytes
    }

    companion object {
        /**
         * Byte amount of the serialized type.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1
        /**
         * Deserializes a [ByteArray] to its object model.
         * @param bytes [ByteArray] to deserialize from
         * @param byteOrder Defines the byte order.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): AttachedPowerSourceBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Reads the single leading byte. Any bytes after it are ignored.
            val _attachedPowerSource = Enum8.deserializeFrom(stream)

            return AttachedPowerSourceBox(
                attachedPowerSource = AttachedPowerSource.createFromValue(_attachedPowerSource.get())
            )
        }

        /**
         * Deserializes a [ByteArray] to an array with the provided target type.
         * @param bytes [ByteArray] to deserialize an array from
         * @param arraySize Number of elements in array
         * @param byteOrder Defines the byte order.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            arraySize: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<AttachedPowerSourceBox> {
            // Items come out in stream order. A zero or negative arraySize makes repeat run no
            // times, so the result is an empty array.
            val items = mutableListOf<AttachedPowerSourceBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(arraySize) {
                // Each element takes the next SERIALIZED_BYTE_COUNT bytes. For example, arraySize
                // 3 reads bytes 0, 1 and 2 into three separate boxes.
                items.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return items.toTypedArray()
        }
    }
}
