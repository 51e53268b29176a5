/*
 * Wraps one SignalProcessingControlAvailabilityType value as a StructureType so it can travel
 * either as binary bytes or through kotlinx serialization. The binary path goes through a private
 * Enum16 built from the typed value's number. serialize writes it into a StreamSerializableStream,
 * and the companion reads bytes back the opposite way, either one value or a run of fixed-size
 * records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class SignalProcessingControlAvailabilityTypeBox(
  @Serializable(with = SignalProcessingControlAvailabilityTypeSerializer::class)
  public val signalProcessingControlAvailabilityType: SignalProcessingControlAvailabilityType,
) : StructureType {
  // Wire representation; rebuilt from the typed value and left out of serialization
  @Transient
  private val _signalProcessingControlAvailabilityType: Enum16 =
      Enum16(signalProcessingControlAvailabilityType.value)

  /**
   * The output holds only the Enum16, so its length is expected to equal SERIALIZED_BYTE_COUNT;
   * the caller must pick the byte order, while both readers default to little-endian.
   */
  public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_signalProcessingControlAvailabilityType)

    return stream.getBytes()
  }

  public companion object {
    /**
     * Fixed record width that deserializeArrayFrom uses to slice consecutive values out of one
     * buffer.
     */
    public const val SERIALIZED_BYTE_COUNT: Int = 2

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        SignalProcessingControlAvailabilityTypeBox {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      // Reads the raw 16-bit number, then maps it to the typed value through createFromValue
      // instead of the constructor.
      val signalProcessingControlAvailabilityType = Enum16.deserializeFrom(stream).let {
        com.galvemex.communicationtypes.generated.SignalProcessingControlAvailabilityType.createFromValue(it.get())
      }

      return SignalProcessingControlAvailabilityTypeBox(signalProcessingControlAvailabilityType)
    }

    /**
     * Consumes count records back to back, each decoded on its own fresh stream with the same byte
     * order; for example, count 3 takes 6 bytes, and count 0 returns an empty array.
     */
    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): Array<SignalProcessingControlAvailabilityTypeBox> {
      val deserializedObjects = mutableListOf<SignalProcessingControlAvailabilityTypeBox>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      repeat(count) {
        stream.getBytes(SERIALIZED_BYTE_COUNT).let {
          deserializeFrom(it, byteOrder).also { deserializedObject ->
            deserializedObjects.add(deserializedObject)
          }
        }
      }

      return deserializedObjects.toTypedArray()
    }
  }
}
