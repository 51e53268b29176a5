/*
 * Holds the five operating-seconds counters and converts them to and from a fixed binary record.
 * Construction wraps each Long in UInt32. serialize writes those wrapped values through a
 * byte-order-aware stream. The companion reads them back, or slices a buffer into consecutive
 * fixed-size records. equals, hashCode and toString work on array contents rather than array
 * identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable

@Serializable
public data class DataLoggingProgressiveLevel(
  public val totalSecondsOfOperation: Array<Long>,
): StructureType {
  // Wire representation of totalSecondsOfOperation; not part of the serial form
  @kotlinx.serialization.Transient
  private val _totalSecondsOfOperation: Array<UInt32> =
      totalSecondsOfOperation.map { UInt32(it) }.toTypedArray()

  /**
   * The stream is told to write exactly TOTAL_SECONDS_OF_OPERATION_COUNT elements. How a
   * constructor array of another length is handled is left to serializeArray.
   */
  public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serializeArray(_totalSecondsOfOperation, TOTAL_SECONDS_OF_OPERATION_COUNT)
    return stream.bytes
  }

  public override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other == null -> return false
      this::class != other::class -> return false
    }
    other as DataLoggingProgressiveLevel
    // Arrays compare by identity with ==, so contentEquals gives value equality here; hashCode
    // below must stay consistent with it.
    if (!totalSecondsOfOperation.contentEquals(other.totalSecondsOfOperation)) return false
    return true
  }

  public override fun hashCode(): Int =
      totalSecondsOfOperation.contentHashCode()

  public override fun toString(): String =
      "DataLoggingProgressiveLevel(totalSecondsOfOperation=${totalSecondsOfOperation.contentToString()})"

  public companion object {
    /**
     * Reads five values from the start of bytes. The default order is little-endian, so data
     * serialized with another order must pass that order here.
     */
    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingProgressiveLevel {
      val stream = StreamSerializableStream(bytes, byteOrder)
      val totalSecondsOfOperation = UInt32.deserializeArrayFrom(stream,
          TOTAL_SECONDS_OF_OPERATION_COUNT).get()
      return DataLoggingProgressiveLevel(totalSecondsOfOperation = totalSecondsOfOperation)
    }

    /**
     * For count = 3, the buffer must hold at least 60 bytes: each pass takes the next 20-byte
     * slice and decodes it as a separate record.
     */
    public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingProgressiveLevel>
        {
      val array = mutableListOf<DataLoggingProgressiveLevel>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        array.add(DataLoggingProgressiveLevel.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return array.toTypedArray()
    }

    public const val TOTAL_SECONDS_OF_OPERATION_COUNT: Int = 5

    /**
     * Must match the encoded size of one record, because deserializeArrayFrom advances by this
     * many bytes per element; 20 is five elements of four bytes each.
     */
    public const val SERIALIZED_BYTE_COUNT: Int = 20
  }
}
