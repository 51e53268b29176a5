package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Structure for representing the time in seconds.
 */
@Serializable
public data class TimeInSeconds constructor(
    /**
    * The time in seconds.
    */
    public val timeInSeconds: Long
) : StructureType {

  // Wire representation of the value; not part of the serialized descriptor.
  @Transient
  private val _timeInSeconds: UInt32 = UInt32(timeInSeconds)

  /**
   * Encodes/serializes an instance of TimeInSeconds to byte array
   *
   * @param byteOrder Byte order for the encoding/serialization.
   *
   * @return The structure type encoded to byte array.
   */
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
    serializableStream.serialize(_timeInSeconds)
    return serializableStream.getBytes()
  }

  public companion object {

    /**
    * Number of bytes when serializing a structure to bytes.
    */
    public const val SERIALIZED_BYTE_COUNT: Int = 4

    /**
     * Creates a new instance of the TimeInSeconds struct from decoding/deserializing the bytes
     *
     * @param bytes   The bytes that serialize a structure of this type.
     * @param byteOrder Optional byte order for the decoding/deserialization. DEFAULT: little endian.
     *
     * @return A decoded/deserialized instance of the structure
     */
    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        TimeInSeconds {
      // Byte order must match what serialize was given; it has no default there, while reading
      // defaults to little endian.
      val structureStream = StreamSerializableStream(bytes, byteOrder)
      val timeInSeconds: UInt32 = UInt32.deserializeFrom(structureStream)
      // The UInt32 value is handed back as a Long, matching the constructor's type.
      return TimeInSeconds(
  		timeInSeconds = timeInSeconds.get()
  	  )

    }

    /**
     * Creates an array of new instances of the TimeInSeconds struct from decoding/deserializing the bytes
     *
     * @param bytes   The bytes that serialize an array of structures of this type.
     * @param count The number of expected deserialized structures.
     * @param byteOrder Optional byte order for the decoding/deserialization. DEFAULT: little endian.
     *
     * @return A decoded/deserialized instance of the structure
     */
    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<TimeInSeconds> {
      val elementsList = mutableListOf<TimeInSeconds>()
      val structureStream = StreamSerializableStream(bytes, byteOrder)
      // count is used as given; zero or a negative count runs no iterations and returns an empty
      // array.
      repeat(count.toInt()) {
        // Each pass asks the one shared stream for SERIALIZED_BYTE_COUNT bytes, so input should
        // hold count × 4 bytes (12 for count 3).
        elementsList.add(TimeInSeconds.deserializeFrom(structureStream.getBytes(TimeInSeconds.SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
      }
      return elementsList.toTypedArray()
    }
  }
}
