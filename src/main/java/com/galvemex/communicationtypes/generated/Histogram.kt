/*
 * Converts a Histogram of ten UInt16 values to and from raw bytes in a chosen byte order, with
 * little-endian as the default when reading. Construction wraps each Int as a UInt16 for writing,
 * and reading decodes the stream back into Ints to rebuild the data class.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Arrays

@Serializable
data class Histogram(
  val numericValues: Array<Int>
) : StructureType {
  
  @Transient
  private val _numericValues = numericValues.map() { it -> UInt16(it) }.toTypedArray()
  
  companion object {
    const val NUMERIC_VALUES_COUNT = 10
    const val SERIALIZED_BYTE_COUNT = 20
    
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Histogram {
      val stream = StreamSerializableStream(bytes, byteOrder)
      val numericValues = UInt16.deserializeArrayFrom(stream, NUMERIC_VALUES_COUNT).get()
      return Histogram(numericValues)
    }
  
    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Histogram> {
      val list = ArrayList<Histogram>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        // Each record gets its own 20-byte slice, decoded with a fresh stream; for example, count
        // 3 reads bytes 0–19, 20–39 and 40–59.
        list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return list.toTypedArray()
    }
  }
  
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serializeArray(_numericValues, NUMERIC_VALUES_COUNT)
    return stream.bytes
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as Histogram
    // Compares the arrays by content, because the generated data class equality would compare
    // array references.
    if (!Arrays.equals(numericValues, other.numericValues)) return false
    return true
  }

  override fun hashCode(): Int {
    return Arrays.hashCode(numericValues)
  }
}
