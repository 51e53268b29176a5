package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SteeringOverrideBox(val steeringOverride: SteeringOverride) : StructureType {
  companion object {
    /**
     * One byte per entry, the width of the Enum8 written by serialize.
     */
    const val SERIALIZED_BYTE_COUNT: Int = 1

    /**
     * Deserialize a [SteeringOverrideBox] from the given [bytes] array.
     *
     * @param bytes The byte array to read the [SteeringOverrideBox] from.
     * @param byteOrder The byte order of the [bytes] array. The default is little endian.
     * @return The deserialized [SteeringOverrideBox].
     */
    fun deserializeFrom(
      bytes: Array<Byte>,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ) = SteeringOverrideBox(
      steeringOverride = SteeringOverride.createFromValue(value = Enum8.deserializeFrom(StreamSerializableStream(bytes, byteOrder)).get()),
    )

    /**
     * Deserialize [count] consecutive [SteeringOverrideBox] entries from the given [bytes] array.
     */
    fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): Array<SteeringOverrideBox> {
      // Each entry comes from its own SERIALIZED_BYTE_COUNT slice of one shared stream, so entry i
      // comes from byte i (count 3 reads bytes 0, 1, 2). A count of 0 returns an empty array.
      val list = ArrayList<SteeringOverrideBox>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return list.toTypedArray()
    }
  }

  /**
   * Derived from steeringOverride, so it is left out of kotlinx serialization and rebuilt whenever
   * an instance is created.
   */
  @Transient
  private val _steeringOverride = Enum8(value = steeringOverride.value)

  override fun serialize(byteOrder: ByteOrder) = StreamSerializableStream(byteOrder = byteOrder)
      .apply { serialize(_steeringOverride) }
      .bytes
}
