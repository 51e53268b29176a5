/*
 * Converts a running distance between an Int and a two-byte encoding in a chosen byte order, apart
 * from kotlinx serialization of the data class. Decoding defaults to little-endian, and the array
 * reader cuts its input into fixed two-byte chunks.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class IntervalLoggingRunningDistance(
  public val distance: Int,
) : StructureType {
  /**
   * Kept out of kotlinx serialization; it is built from distance at construction, so serialize
   * reuses it.
   */
  @Transient
  private val distanceUInt16 = UInt16(distance)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(distanceUInt16)
    return stream.getBytes()
  }

  public companion object {
    public const val SERIALIZED_BYTE_COUNT: Int = 2

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingRunningDistance {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      // The byte order set on the stream decides how the two bytes combine into distance.
      val distance = UInt16.deserializeFrom(stream).get()

      return IntervalLoggingRunningDistance(
        distance = distance,
      )
    }

    public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingRunningDistance> {
      val values = mutableListOf<IntervalLoggingRunningDistance>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      repeat(count) {
        // Each pass asks for SERIALIZED_BYTE_COUNT bytes, so a count of 3 asks for 6 bytes in
        // total.
        values += IntervalLoggingRunningDistance.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
      }
      return values.toTypedArray()
    }
  }
}
