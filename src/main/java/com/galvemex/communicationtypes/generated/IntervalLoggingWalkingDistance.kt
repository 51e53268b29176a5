/*
 * Holds one walking-distance value and converts it to and from two bytes. The constructor wraps
 * distance in a UInt16, which kotlinx serialization skips. serialize writes that UInt16 through a
 * stream in the requested byte order. The companion reads it back, either once or as several
 * entries from consecutive two-byte slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class IntervalLoggingWalkingDistance (
  val distance : Int
) : StructureType {
  @Suppress("PropertyName")
  @Transient
  private val _distance = UInt16(distance)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> =
    StreamSerializableStream(byteOrder = byteOrder).run {
      serialize(_distance)
      bytes
    }

  companion object {
    const val SERIALIZED_BYTE_COUNT: Int = 2

    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingWalkingDistance {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

      val distance = UInt16.deserializeFrom(stream).get()

      return IntervalLoggingWalkingDistance(
        distance = distance
      )
    }

    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingWalkingDistance> {
      val result = mutableListOf<IntervalLoggingWalkingDistance>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      repeat(count) {
        // Each entry is cut from the shared stream as a fixed two-byte chunk, so count 3 uses 6
        // bytes. Each chunk is then decoded with the same byte order.
        result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return result.toTypedArray()
    }

  }
}
