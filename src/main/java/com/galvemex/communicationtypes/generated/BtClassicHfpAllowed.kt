package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This BtClassic HFP was allowed or disallowed.
 */
@Serializable
data class BtClassicHfpAllowed(
    val btClassicHfpAllowed: Boolean
) : StructureType {

    // Wire representation of the flag; not part of the serial descriptor.
    @Transient
    private val _btClassicHfpAllowed: Bool8 = Bool8(value = btClassicHfpAllowed)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).apply {
        // The flag is the only field, so these bytes are the whole wire form, matching
        // SERIALIZED_BYTE_COUNT.
        serialize(_btClassicHfpAllowed)
    }.bytes

    companion object {
        /**
         * The number of bytes that instances of this class occupy when serialized.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        /**
         * Deserializes a single Byte array into a single instance of `BtClassicHfpAllowed`.
         *
         * @param bytes The bytes to deserialize.
         * @param byteOrder The byte order the data is encoded with. Defaults to `ByteOrder.LITTLE_ENDIAN`.
         * @return A new instance of `BtClassicHfpAllowed` deserialized from the byte array.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): BtClassicHfpAllowed {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Only the leading flag is read here; any bytes after it are left unread.
            val _btClassicHfpAllowed: Bool8 = Bool8.deserializeFrom(stream = stream)
            return BtClassicHfpAllowed(
                btClassicHfpAllowed = _btClassicHfpAllowed.get()
            )
        }

        /**
         * Deserializes multiple Byte arrays into an array containing the same number of `BtClassicHfpAllowed` instances.
         *
         * @param bytes The bytes to deserialize.
         * @param count The number of bytes arrays to deserialize.
         * @param byteOrder The byte order the data is encoded with. Defaults to `ByteOrder.LITTLE_ENDIAN`.
         * @return An array containing the same number of `BtClassicHfpAllowed` instances as the number of bytes arrays to deserialize.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BtClassicHfpAllowed> = buildList {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // A count of zero or less gives an empty array and reads nothing.
            repeat(count) {
                // Each item is decoded from its own SERIALIZED_BYTE_COUNT slice of the shared
                // stream, so the stream moves one byte per item; a count of 3 reads bytes 0, 1 and
                // 2.
                BtClassicHfpAllowed.deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder).also { content ->
                    add(content)
                }
            }
        }.toTypedArray()
    }

}
