/*
 * Wraps one UnixTime boot timestamp as a fixed 4-byte structure. serialize writes its raw UInt32
 * through a StreamSerializableStream in the requested byte order. The companion rebuilds one
 * value, or a run of back-to-back values, from bytes, using little-endian unless told otherwise.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.semantictypes.UnixTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class UsagePeriodsUnixTimeOfBoot(

    public val unixTimeOfBoot: UnixTime
) : StructureType {

    /**
     * Left out of kotlinx serialization and set once at construction from unixTimeOfBoot, so
     * serialize writes the raw 32-bit value.
     */
    @Transient
    private val _unixTimeOfBoot: UInt32 = unixTimeOfBoot.rawValue

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_unixTimeOfBoot)
        return stream.bytes
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 4

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
            UsagePeriodsUnixTimeOfBoot {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Reads the first four bytes as a UInt32; byteOrder must match the order the bytes
            // were written in, or the timestamp comes out scrambled.
            val unixTimeOfBoot = UnixTime(UInt32.deserializeFrom(stream))
            return UsagePeriodsUnixTimeOfBoot(unixTimeOfBoot)
        }
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<UsagePeriodsUnixTimeOfBoot> {
            val res = mutableListOf<UsagePeriodsUnixTimeOfBoot>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 3 the shared stream hands out bytes 0–3, 4–7 and 8–11 in turn; a count of
            // 0 or less gives an empty range and an empty array.
            for (i in 1..count) {
                res.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return res.toTypedArray()
        }
    }
}
