/*
 * Holds a silent flag and a signed byte increment and converts them to and from a fixed binary
 * form. serialize writes the flag then the increment in the chosen byte order, deserializeFrom
 * reads them back in that order, and deserializeArrayFrom decodes consecutive fixed-size chunks.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable

@Serializable
data class ToggleActionV2(
  val silent: Boolean,
  val increment: Byte
) : com.galvemex.communicationtypes.controller.StructureType {

  /**
   * Transient keeps the wrapper out of kotlinx serialization, so only the constructor properties
   * are encoded there.
   */
  @kotlinx.serialization.Transient
  private val _silent: com.galvemex.communicationtypes.controller.internal.Bool8 = com.galvemex.communicationtypes.controller.internal.Bool8(silent)

  @kotlinx.serialization.Transient
  private val _increment: com.galvemex.communicationtypes.controller.internal.SInt8 = com.galvemex.communicationtypes.controller.internal.SInt8(increment)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_silent)
    stream.serialize(_increment)
    return stream.bytes
  }

  override fun toString(): String = "ToggleActionV2(silent=$silent, increment=${increment.toInt()})"

  companion object {
    const val SERIALIZED_BYTE_COUNT: Int = 2

    fun deserializeFrom(
      bytes: Array<Byte>,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): ToggleActionV2 =
      with(StreamSerializableStream(bytes, byteOrder)) {
        // Arguments evaluate left to right, so the Bool8 is read before the SInt8, matching the
        // order serialize writes them.
        ToggleActionV2(
          Bool8.deserializeFrom(this).get(),
          SInt8.deserializeFrom(this).get()
        )
      }

    fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<ToggleActionV2> {
      val result = mutableListOf<ToggleActionV2>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      repeat(count) {
        // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so count 3 reads bytes 0–1, 2–3
        // and 4–5; count 0 yields an empty array.
        result += deserializeFrom(stream.getBytes(ToggleActionV2.SERIALIZED_BYTE_COUNT), byteOrder)
      }
      return result.toTypedArray()
    }
  }
}
