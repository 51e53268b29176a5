/*
 * Holds a usage-logging baseline of start time, seconds of usage and boot count, and converts it
 * to and from a fixed 11-byte layout. Construction converts each property to its wire type once,
 * so serialize only writes the three parts in order. The companion reads them back in the same
 * order, and deserializeArrayFrom splits a buffer into consecutive 11-byte records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The baseline of usage logging.
 *
 * @property startTime The start time.
 * @property secondsOfUsage The number of seconds of usage.
 * @property bootCount The number of boots.
 */
@Serializable
public data class UsageLoggingBaseline constructor(
    public val startTime: TimeStampGuid,

    public val secondsOfUsage: Long,

    public val bootCount: Int
) : StructureType {
    /**
     * These wire-form copies are built once at construction and marked transient, so kotlinx
     * serialization skips them and handles only the three constructor properties.
     */
    @Transient
    private val _startTime: Array<UInt8> = startTime.rawValue

    @Transient
    private val _secondsOfUsage: UInt32 = UInt32(secondsOfUsage)

    @Transient
    private val _bootCount: UInt16 = UInt16(bootCount)

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // The order must match deserializeFrom: the START_TIME_COUNT start-time bytes, then
        // seconds, then boot count. Swapping any two steps would misread every later field.
        stream.serializeArray(_startTime, START_TIME_COUNT)
        stream.serialize(_secondsOfUsage)
        stream.serialize(_bootCount)

        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UsageLoggingBaseline

        // Only the constructor properties are compared, because the transient wire fields are
        // derived from them.
        if (startTime != other.startTime) return false
        if (secondsOfUsage != other.secondsOfUsage) return false
        return bootCount == other.bootCount
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + secondsOfUsage.hashCode()
        result = 31 * result + bootCount.hashCode()
        return result
    }

    public companion object {
        public const val START_TIME_COUNT: Int = 5

        /**
         * The 5 start-time bytes, plus 4 for the UInt32 and 2 for the UInt16, give 11. This is the
         * record stride that deserializeArrayFrom uses.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 11

        /**
         * Deserializes a UsageLoggingBaseline.
         */
        public fun deserializeFrom(bytes: Array<Byte>,
                                   byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingBaseline {
            // Little-endian is the default here, but serialize has no default, so callers must
            // pass the same order in both directions.
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)

            val rawStartTime = UInt8.deserializeArrayFrom(stream, START_TIME_COUNT)
            val startTime: TimeStampGuid = TimeStampGuid(rawStartTime)

            val secondsOfUsage: Long = UInt32.deserializeFrom(stream).get()

            val bootCount: Int = UInt16.deserializeFrom(stream).get()

            return UsageLoggingBaseline(
                startTime = startTime,

                secondsOfUsage = secondsOfUsage,

                bootCount = bootCount
            )
        }

        /**
         * Deserializes an array of UsageLoggingBaseline elements.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<UsageLoggingBaseline> {
            val result: MutableList<UsageLoggingBaseline> = mutableListOf()

            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)

            for (i in 0 until count) {
                // Each pass takes the next 11 bytes from the shared stream and parses them with a
                // fresh stream. A count of 0 returns an empty array.
                val item = UsageLoggingBaseline.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                result.add(item)
            }
            return result.toTypedArray()
        }
    }
}
