package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Specifies when a usage period started relative to its boot cycle id and how long the usage period was active.
 *
 * This structure is used within UsagePeriodsTimeTableDeviceObject.
 */
@Serializable
data class UsagePeriodsTime(
    /**
     * Contains the boot cycle id of this usage period.
     */
    val bootCycleId : Long,
    /**
     * Time at which this usage period started.
     */
    val startTime : Int,
    /**
     * Time spent during this usage period.
     */
    val duration : Int
) : StructureType {
    @Transient
    private val _bootCycleId = UInt32(bootCycleId)
    @Transient
    private val _startTime = UInt24(startTime)
    @Transient
    private val _duration = UInt24(duration)

    /**
     * Serializes the structure into a byte array.
     */

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializationStream = StreamSerializableStream(byteOrder = byteOrder)

        // The field order here is the wire order. deserializeFrom reads fields in the same order,
        // so both must change together.
        serializationStream.serialize(_bootCycleId)
    
        serializationStream.serialize(_startTime)
    
        serializationStream.serialize(_duration)
    
        return serializationStream.getBytes()
    }


    companion object {

        /**
         * Deserializes a UsagePeriodsTime from a byte array.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsagePeriodsTime {

        val serializationStream = StreamSerializableStream(bytes, byteOrder)
        // Reads 4, then 3, then 3 bytes, matching the order serialize wrote them.
        val bootCycleId = UInt32.deserializeFrom(serializationStream).get()

        val startTime = UInt24.deserializeFrom(serializationStream).get()

        val duration = UInt24.deserializeFrom(serializationStream).get()

            return UsagePeriodsTime(bootCycleId, startTime, duration)
        }

        /**
         * Deserializes a list of UsagePeriodsTime from a byte array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsagePeriodsTime> {
            val result = mutableListOf<UsagePeriodsTime>()

            val serializationStream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count) {
                // Each entry takes exactly SERIALIZED_BYTE_COUNT bytes, so bytes must hold count *
                // 10 (3 entries = 30 bytes). Trailing bytes beyond that are not read.
                val data = serializationStream.getBytes(UsagePeriodsTime.SERIALIZED_BYTE_COUNT)
                result.add(deserializeFrom(data, byteOrder))
            }

            return result.toTypedArray()
        }
        /**
         * 4 bytes for the UInt32 boot cycle id plus 3 bytes for each UInt24 field gives 10. This
         * must stay equal to what serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 10
    }

}
