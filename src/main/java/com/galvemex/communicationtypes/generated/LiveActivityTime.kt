/*
 * Holds seven activity and posture counters and converts them to and from a fixed 28-byte binary
 * record. Each Long counter is wrapped in a UInt32 when the object is built. serialize writes
 * those wrappers in declaration order, and deserializeFrom reads them back in the same order,
 * little-endian unless another ByteOrder is given. deserializeArrayFrom takes consecutive 28-byte
 * blocks from one buffer and decodes each of them. The wrappers are transient, so kotlinx
 * serialization sees only the Long properties.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LiveActivityTime(
  val lowActivity: Long,
  val mediumActivity: Long,
  val highActivity: Long,
  val noActivity: Long,
  val uprightPosition: Long,
  val recumbentPosition: Long,
  val offBodyDetection: Long,
) : StructureType {
    companion object {
        /**
         * Seven fields of four bytes each gives 7 × 4 = 28.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 28

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveActivityTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The reads must follow the same field order as serialize, or the values land in the
            // wrong properties.
            val lowActivity = UInt32.deserializeFrom(stream).get()
            val mediumActivity = UInt32.deserializeFrom(stream).get()
            val highActivity = UInt32.deserializeFrom(stream).get()
            val noActivity = UInt32.deserializeFrom(stream).get()
            val uprightPosition = UInt32.deserializeFrom(stream).get()
            val recumbentPosition = UInt32.deserializeFrom(stream).get()
            val offBodyDetection = UInt32.deserializeFrom(stream).get()
            return LiveActivityTime(
                lowActivity = lowActivity,
                mediumActivity = mediumActivity,
                highActivity = highActivity,
                noActivity = noActivity,
                uprightPosition = uprightPosition,
                recumbentPosition = recumbentPosition,
                offBodyDetection = offBodyDetection,
            )
        }

        fun deserializeArrayFrom(
        bytes: Array<Byte>,
        count: Int,
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveActivityTime> {
            val result = mutableListOf<LiveActivityTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // A count of 0 returns an empty array without reading from the stream.
            for (index in 0..<count) {
                // Each element is decoded from its own 28-byte block, taken from the shared stream
                // with the same byte order.
                result.add(LiveActivityTime.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * These wrappers are built once per instance from the constructor values and reused by
     * serialize, and marked transient to keep them out of kotlinx serialization.
     */
    @Transient
    private val _lowActivity = UInt32(lowActivity)
    @Transient
    private val _mediumActivity = UInt32(mediumActivity)
    @Transient
    private val _highActivity = UInt32(highActivity)
    @Transient
    private val _noActivity = UInt32(noActivity)
    @Transient
    private val _uprightPosition = UInt32(uprightPosition)
    @Transient
    private val _recumbentPosition = UInt32(recumbentPosition)
    @Transient
    private val _offBodyDetection = UInt32(offBodyDetection)

    /**
     * The call order sets the byte layout: lowActivity fills bytes 0-3, mediumActivity bytes 4-7,
     * and offBodyDetection bytes 24-27.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowActivity)
        stream.serialize(_mediumActivity)
        stream.serialize(_highActivity)
        stream.serialize(_noActivity)
        stream.serialize(_uprightPosition)
        stream.serialize(_recumbentPosition)
        stream.serialize(_offBodyDetection)
        return stream.getBytes()
    }
}
