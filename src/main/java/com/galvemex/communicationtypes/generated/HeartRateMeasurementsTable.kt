package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Transient

/**
 * Structure associated with GetLogInfo(Heart_Rate_Measurements)  command results item.
 *
 * It serves as a measurement value representation:
 *
 * - Heart rate in bpm
 *
 * - Start time defined as relative seconds to current boot cycle timestamp (24bit)
 *
 * - Boot cycle id
 *
 * - Heart rate quality factor in [%]
 *
 * - Heart rate measurement mode defined as an enum8
 *
 *   @param bootCycleId uint32 valid range: 0 ..0xFFFFFFFF
 *                  special values: INVALID: 0xFFFFFFFF start time is UNKNOWN: relative start time invalid, resolves to default oldest measurement
 *
 *   @param startTime uint24  valid range: 0 ..0xFFFFFE
 *  in seconds relative to current boot cycle timestamp
 *                  special values: INVALID: 0xFFFFFF startTime unknown, resolves to default oldest measurement
 *
 *   @param heartRate uint8. Heart rate in bpm; range: 0...250.
 *                  special values: 0xFF (invalid; uninitialized)
 *
 *   @param qualityFactor uint8 valid range: 0 ..100
 *                  special values: NOT_USED: 0x00 Use is application layer dependent (optional item) RESERVED: 0x01-0xFE Reserved for future use INVALID_VALUE: 0xFF Value could not be provided in existing dataset
 *
 *   @param measurementMode enum8.
 *
 * @property _bootCycleId uint32 valid range: 0 ..0xFFFFFFFF
 *                                  special values: INVALID: 0xFFFFFFFF start time is UNKNOWN: relative start time invalid, resolves to default oldest measurement
 *
 * @property _startTime uint24  valid range: 0 ..0xFFFFFE
 *          						in seconds relative to current boot cycle timestamp
 *                                  special values: INVALID: 0xFFFFFF startTime unknown, resolves to default oldest measurement
 *
 * @property _heartRate uint8. Heart rate in bpm; range: 0...250.
 *                             special values: 0xFF (invalid; uninitialized)
 *
 * @property _qualityFactor uint8 valid range: 0 ..100
 *                                         special values: NOT_USED: 0x00 Use is application layer dependent (optional item) RESERVED: 0x01-0xFE Reserved for future use INVALID_VALUE: 0xFF Value could not be provided in existing dataset
 *
 * @property _measurementMode enum8.
 */
@kotlinx.serialization.Serializable
data class HeartRateMeasurementsTable(
    val bootCycleId: Long,
    val startTime: Int,
    val heartRate: Short,
    val qualityFactor: com.galvemex.communicationtypes.semantictypes.Percent,
    val measurementMode: HeartRateMeasurementMode
) : StructureType {

    /**
     * Fields are written in the same order deserializeFrom reads them: bootCycleId, startTime,
     * heartRate, qualityFactor, measurementMode. Changing the order on either side breaks
     * round-tripping of stored or received records.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bootCycleId)
        stream.serialize(_startTime)
        stream.serialize(_heartRate)
        stream.serialize(_qualityFactor)
        stream.serialize(_measurementMode)
        return stream.bytes
    }

    @Transient
    private val _bootCycleId = UInt32(bootCycleId)

    @Transient
    private val _startTime = UInt24(startTime)

    @Transient
    private val _heartRate = UInt8(heartRate)

    @Transient
    private val _qualityFactor = qualityFactor.rawValue

    @Transient
    private val _measurementMode = Enum8(measurementMode.value)

    /**
     * SERIALIZED_BYTE_COUNT is 4 (UInt32) + 3 (UInt24) + 1 + 1 + 1 (three single-byte fields) =
     * 10. It must be updated with any field change.
     */
    companion object {

        /** Total number of bytes required to serialize this object. */
        const val SERIALIZED_BYTE_COUNT: Int = 10

        // Reads from the start of bytes. The byte order defaults to little-endian, but serialize
        // has no default, so callers should pass the same order both ways.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateMeasurementsTable {
            val deserializer = StreamSerializableStream(bytes, byteOrder = byteOrder)
            return HeartRateMeasurementsTable(
                bootCycleId = UInt32.deserializeFrom(deserializer).get(),
                startTime = UInt24.deserializeFrom(deserializer).get(),
                heartRate = UInt8.deserializeFrom(deserializer).get(),
                qualityFactor = com.galvemex.communicationtypes.semantictypes.Percent(UInt8.deserializeFrom(deserializer)),
                measurementMode = HeartRateMeasurementMode.createFromValue(Enum8.deserializeFrom(deserializer).get())
            )
        }

        // Records are packed back to back with no separator, so count 3 consumes 30 bytes. A count
        // of 0 returns an empty array.
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateMeasurementsTable> {
            val result = arrayListOf<HeartRateMeasurementsTable>()
            val deserializer = StreamSerializableStream(bytes, byteOrder = byteOrder)
            repeat(count) {
                // Each record is decoded from its own fixed-size slice. The outer stream only
                // advances past each 10-byte block.
                result.add(deserializeFrom(deserializer.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return result.toTypedArray()
        }
    }
}
