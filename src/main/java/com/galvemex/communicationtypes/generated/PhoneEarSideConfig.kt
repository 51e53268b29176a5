/*
 * Holds the phone-ear-side setting as one boolean and converts it to and from bytes. The flag is
 * wrapped in a Bool8 at construction, and serialize writes it through a new
 * StreamSerializableStream in the requested byte order. The companion's deserializeFrom reads one
 * Bool8 back, and deserializeArrayFrom feeds it consecutive SERIALIZED_BYTE_COUNT-sized slices of
 * a larger buffer.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Configuration data containing the Phone Ear Side setting.
 */
@Serializable
public data class PhoneEarSideConfig(
    /**
     * ‘true’ if hearing instrument is fitted in phone ear side otherwise ‘false’.
     */
    public val isPhoneEarSide: Boolean
) : StructureType {
    @Transient
    private val _isPhoneEarSide = Bool8(isPhoneEarSide)
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A new stream on each call keeps the output to this single value.
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serialize(_isPhoneEarSide)

        return serializer.bytes
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): PhoneEarSideConfig {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Reading starts at the front of bytes; trailing bytes are ignored here.
            val isPhoneEarSide = Bool8.deserializeFrom(stream).get()
            return PhoneEarSideConfig(isPhoneEarSide)
        }

        /**
         * Reads [count] consecutive entries of [SERIALIZED_BYTE_COUNT] bytes each.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<PhoneEarSideConfig> {
            val list = ArrayList<PhoneEarSideConfig>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Slices are taken in order, so count 2 over a two-byte buffer yields the entries
                // at offsets 0 and 1; a count of 0 gives an empty array.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
