/*
 * Holds three step counts and converts them to and from a 12-byte binary form. serialize writes
 * each count as a UInt32 in the order low, medium, high. The companion object reads that same
 * layout back, either as one record or as a packed array of records. The UInt32 wrappers are built
 * once at construction and are left out of kotlinx serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Number of steps in each activity level (low, medium and high)
 */
@Serializable
public data class LiveStepCount(
    public val lowActivity: Long,
    public val mediumActivity: Long,
    public val highActivity: Long,
) : StructureType
{
    // Because of @Transient, kotlinx encodes only the three Long properties; these wrappers serve
    // only the binary path.
    @Transient
    private val _lowActivity: UInt32 = UInt32(lowActivity)

    @Transient
    private val _mediumActivity: UInt32 = UInt32(mediumActivity)

    @Transient
    private val _highActivity: UInt32 = UInt32(highActivity)

    @Suppress("unused")
    @OptIn(ExperimentalUnsignedTypes::class)
    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The write order must match the read order in deserializeFrom, because three 4-byte
        // values give the 12 bytes of SERIALIZED_BYTE_COUNT.
        stream.serialize(_lowActivity)
        stream.serialize(_mediumActivity)
        stream.serialize(_highActivity)
        return stream.bytes
    }

    // Only the Long properties take part in equality, and the wrappers are derived from them
    // anyway.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LiveStepCount
        if (lowActivity != other.lowActivity) return false
        if (mediumActivity != other.mediumActivity) return false
        return highActivity == other.highActivity
    }

    override fun hashCode(): Int
    {
        // Combines the three hashes with the usual multiply-by-31 fold, so the same counts in a
        // different order hash differently.
        var result = lowActivity.hashCode()
        result = result * 31 + mediumActivity.hashCode()
        result = result * 31 + highActivity.hashCode()
        return result
    }

    public companion object
    {
        public const val SERIALIZED_BYTE_COUNT: Int = 12

        @Suppress("unused")
        @OptIn(ExperimentalUnsignedTypes::class)
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveStepCount
        {
            // Each UInt32 is read in turn from one shared stream, so the fields come out in the
            // order they were written.
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val _lowActivity = UInt32.deserializeFrom(stream)
            val _mediumActivity = UInt32.deserializeFrom(stream)
            val _highActivity = UInt32.deserializeFrom(stream)
            return LiveStepCount(_lowActivity.get(),
                 _mediumActivity.get(),
                 _highActivity.get())
        }

        @Suppress("unused")
        @OptIn(ExperimentalUnsignedTypes::class)
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<LiveStepCount>
        {
            val typedList = mutableListOf<LiveStepCount>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Each pass hands deserializeFrom the next 12-byte slice, so count 2 reads bytes 0–11
            // and then 12–23, and count 0 returns an empty array.
            for (i in 0 until count)
            {
                typedList += deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }
            return typedList.toTypedArray()
        }
    }
}
