package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The wire form is one byte, written and read as an Enum8. The kotlinx form carries only
 * wirelessProtocol.
 */
@Serializable
data class WirelessProtocolBox(
    val wirelessProtocol: WirelessProtocol
) : StructureType {
    companion object {
        /**
         * The serialized size (number of bytes) of an instance of this box type.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Deserializes wirelessProtocolBox data from stream.
         * @param bytes the array of bytes to be deserialized from, where value 0 is considered to be the first element
         * @param byteOrder: the byte order of the value for the endianness
         * @return Object of WirelessProtocolBox class containing parsed information
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): WirelessProtocolBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val wirelessProtocol: WirelessProtocol
            // The decoded number is kept as read, so a byte with no named constant still yields a
            // box.
            wirelessProtocol =
                WirelessProtocol.createFromValue(Enum8.deserializeFrom(stream).get())
            val wirelessProtocolBox = WirelessProtocolBox(
                wirelessProtocol = wirelessProtocol
            )
            return wirelessProtocolBox
        }

        /**
         * Deserializes an array of `WirelessProtocolBox` data from stream.
         * @param bytes The array of bytes to be deserialized from, where value 0 is considered to be the first element.
         * @param count The number of `WirelessProtocolBox` objects to be parsed.
         * @param byteOrder: the byte order of the value for the endianness
         * @returns An array of `WirelessProtocolBox` instances containing parsed information.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<WirelessProtocolBox> {

            var items = mutableListOf<WirelessProtocolBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The range is empty when count is zero or less, so the result is an empty array. Each
            // pass takes the next one-byte slice, so a count of 3 reads bytes 0, 1 and 2 in order.
            for (i in 0..count - 1) {
                val item =
                    WirelessProtocolBox.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                items.add(item)
            }
            return items.toTypedArray()
        }
    }

    /**
     * This field is derived from wirelessProtocol at construction and left out of kotlinx
     * serialization. A decoded or copied box rebuilds it instead of reading it.
     */
    @Transient
    private val _wirelessProtocol: Enum8 = Enum8(this.wirelessProtocol.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // byteOrder is passed through unchanged. A single byte reads the same in either order.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._wirelessProtocol)
        return stream.getBytes()
    }
}
