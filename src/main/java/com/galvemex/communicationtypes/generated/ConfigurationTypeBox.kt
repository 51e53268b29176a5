/*
 * Wraps a ConfigurationType as a structure that converts to and from bytes. serialize writes its
 * value through an Enum8 into a stream, and the companion reads it back, either one at a time or
 * as a run of fixed-size items.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalUnsignedTypes::class)
@Serializable
@kotlinx.serialization.ExperimentalSerializationApi
data class ConfigurationTypeBox(val configurationType: ConfigurationType) : StructureType {
  /**
   * Built from configurationType when the object is constructed and left out of kotlinx
   * serialization, which encodes only the enum property; the byte form goes through this wrapper.
   */
  @Transient
  private val _configurationType = Enum8(configurationType.value)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_configurationType)

    return stream.bytes
  }

  companion object {
    /**
     * Width of one encoded item, which deserializeArrayFrom uses to slice its input, so it must
     * match what serialize writes.
     */
    const val SERIALIZED_BYTE_COUNT = 1

    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ConfigurationTypeBox {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

      return ConfigurationTypeBox(
        configurationType = ConfigurationType.createFromValue(Enum8.deserializeFrom(stream).get())
      )
    }

    fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<ConfigurationTypeBox> {
      val items = mutableListOf<ConfigurationTypeBox>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

      // With count 3, each pass takes the next one-byte slice and parses it alone with the same
      // byte order.
      for (i in 0 until count) {
        val itemBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
        items.add(deserializeFrom(
          bytes = itemBytes,
          byteOrder = byteOrder
        ))
      }

      return items.toTypedArray()
    }
  }
}
