/*
 * Holds one Short and converts it to and from raw bytes in a caller-chosen byte order. Writing
 * passes a transient SInt16 wrapper through a StreamSerializableStream, while reading decodes one
 * SInt16 and defaults to little-endian. The array reader cuts fixed-size chunks from one stream
 * and decodes each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TestNumeric(
  val value: Short,
) : StructureType {
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_value)
    return stream.getBytes()
  }

  /**
   * Transient so kotlinx serialization encodes only value; this wrapper is built from value at
   * construction.
   */
  @Transient
  private val _value = SInt16(value)

  companion object {
    const val SERIALIZED_BYTE_COUNT = 2

    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TestNumeric {
      val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
      return TestNumeric(
        SInt16.deserializeFrom(stream).get()
      )
    }

    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TestNumeric> {
      val result = mutableListOf<TestNumeric>()
      val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
      for (i in 0 until count) {
        // Each chunk is SERIALIZED_BYTE_COUNT bytes, so a count of 3 needs 6 bytes.
        result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return result.toTypedArray()
    }
  }
}
