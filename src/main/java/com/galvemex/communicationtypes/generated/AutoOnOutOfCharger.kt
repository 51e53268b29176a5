/*
 * Holds one auto-on flag as a structure type that turns into bytes and back through
 * StreamSerializableStream, with the Boolean wrapped in Bool8 both ways. Each call takes the byte
 * order as a parameter, and the read methods default to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable

@Serializable
public data class AutoOnOutOfCharger(public val autoOn: Boolean) : StructureType {
  /**
   * Marked Transient so that kotlinx serialization sees only autoOn; this wrapper is used just for
   * the byte format.
   */
  @kotlinx.serialization.Transient
  private val _autoOn: Bool8 = Bool8(autoOn)

  public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_autoOn)
    return stream.getBytes()
  }

  public companion object {
    public const val SERIALIZED_BYTE_COUNT: Int = 1

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): AutoOnOutOfCharger {
      val stream = StreamSerializableStream(bytes, byteOrder)
      return AutoOnOutOfCharger(autoOn = Bool8.deserializeFrom(stream).get())
    }

    /**
     * If count is 0 the loop never runs and an empty array is returned. Otherwise each pass asks
     * the one shared stream for SERIALIZED_BYTE_COUNT bytes and decodes them with deserializeFrom.
     */
    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<AutoOnOutOfCharger> {
      val result = mutableListOf<AutoOnOutOfCharger>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return result.toTypedArray()
    }
  }
}
