/*
 * Holds a blob of 248 byte values stored as Shorts and converts it to and from a byte array. At
 * construction each value is wrapped as UInt8 in a transient copy, which serialize writes through
 * a StreamSerializableStream. The companion's deserializeFrom reads BLOB_COUNT UInt8 values back,
 * and deserializeArrayFrom splits a buffer into 248-byte records and parses them in order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class TestBlob248Bytes (
  public val blob : Array<Short>,
) : StructureType {

  // Blob values wrapped as UInt8 for stream serialization; not part of the serial form.
  @Transient
  private val _blob: Array<UInt8> = blob.map { UInt8(it) }.toTypedArray()

  /**
   * Writes the UInt8 copy built at construction, not blob itself, passing BLOB_COUNT as the
   * element count.
   */
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val s = StreamSerializableStream(byteOrder = byteOrder)
    s.serializeArray(_blob, BLOB_COUNT)

    return s.getBytes()
  }

  /**
   * A data class compares Array properties by reference, so equality and hashCode use the array
   * contents instead.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TestBlob248Bytes

    if (!blob.contentEquals(other.blob)) return false

    return true
  }

  override fun hashCode(): Int {
    return blob.contentHashCode()
  }

  public companion object {
    public const val BLOB_COUNT: Int = 248

    public const val SERIALIZED_BYTE_COUNT: Int = 248

    public fun deserializeFrom(
      bytes: Array<Byte>,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): TestBlob248Bytes {
      val s = StreamSerializableStream(bytes, byteOrder)

      // get turns the UInt8 array read from the stream into the Array<Short> the constructor
      // takes.
      val blob = UInt8.deserializeArrayFrom(s, BLOB_COUNT).get()

      return TestBlob248Bytes(blob)
    }

    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): Array<TestBlob248Bytes> {
      val structureTypes = mutableListOf<TestBlob248Bytes>()
      val s = StreamSerializableStream(bytes, byteOrder)
      // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream and parses
      // them separately. With count 2, records come from bytes 0–247 and 248–495. A count of 0
      // returns an empty array.
      repeat(count) {
        val structureType = deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
        structureTypes += structureType
      }

      return structureTypes.toTypedArray()
    }
  }
}
