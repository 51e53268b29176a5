/*
 * Wraps one UnixTime timestamp as a four-byte structure that can be written to or read from a byte
 * array in either byte order. serialize pushes the timestamp's raw UInt32 through a
 * StreamSerializableStream. The companion reverses this, wrapping the decoded UInt32 back into a
 * UnixTime, and deserializeArrayFrom repeats that decoding for back-to-back records.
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
public data class UnixTimeOfBoot(public val timeStamp: UnixTime) : StructureType {
  /**
   * Kept out of kotlinx serialization, so only timeStamp appears in the serialized form; it is
   * read from timeStamp once, when the object is built.
   */
  @Transient
  private val _timeStamp: com.galvemex.communicationtypes.controller.internal.UInt32 = timeStamp.rawValue
  public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_timeStamp)
    return stream.bytes
  }

  public companion object {
    public const val SERIALIZED_BYTE_COUNT: Int = 4

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        UnixTimeOfBoot {
      val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
      val timeStamp = UnixTime(com.galvemex.communicationtypes.controller.internal.UInt32.deserializeFrom(stream))
      return UnixTimeOfBoot(
        timeStamp = timeStamp,
      )
    }

    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<UnixTimeOfBoot> {
      val result = mutableListOf<UnixTimeOfBoot>()
      val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
      // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so count 3 consumes 12 bytes, while
      // a count of 0 or below yields an empty array.
      for (i in 1.. count) {
        val next = stream.getBytes(SERIALIZED_BYTE_COUNT)
         result += deserializeFrom(next, byteOrder = byteOrder)
      }

      return result.toTypedArray()
    }
  }
}
