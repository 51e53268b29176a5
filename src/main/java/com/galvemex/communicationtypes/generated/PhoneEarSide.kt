/*
 * Holds one phone-ear-side flag and converts it to and from bytes. The constructor wraps the flag
 * in a Bool8, serialize writes that Bool8 through a new StreamSerializableStream, and the
 * companion rebuilds instances from byte arrays. deserializeArrayFrom cuts a buffer into
 * SERIALIZED_BYTE_COUNT-sized slices and passes each one to deserializeFrom, so the entries must
 * be packed back to back.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Indicates if hearing device is fitted in portable device ear side or the other ear side.
 */
@Serializable
public data class PhoneEarSide(
    /**
     * ‘true’ if hearing instrument is fitted in phone ear side otherwise ‘false’.
     */
    public val isPhoneEarSide: Boolean
) : StructureType {
    @Transient
    private val _isPhoneEarSide = Bool8(isPhoneEarSide)
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A new stream for each call means the returned bytes hold only this value.
        val serializer = StreamSerializableStream(byteOrder = byteOrder)
        serializer.serialize(_isPhoneEarSide)

        return serializer.bytes
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): PhoneEarSide {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Only the leading value is read; any later bytes in the array are left unread.
            val isPhoneEarSide = Bool8.deserializeFrom(stream).get()
            return PhoneEarSide(isPhoneEarSide)
        }

        /**
         * Reads [count] consecutive entries of [SERIALIZED_BYTE_COUNT] bytes each.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<PhoneEarSide> {
            val list = ArrayList<PhoneEarSide>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each pass takes the next slice, so with count 3 the entries come from offsets 0,
                // 1 and 2; a count of 0 returns an empty array.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
