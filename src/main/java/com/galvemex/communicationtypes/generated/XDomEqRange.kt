/*
 * Holds a signed-byte range (lower limit, upper limit and nominal value) and converts it to and
 * from a packed three-byte layout. serialize pushes the three SInt8 wrappers into a fresh
 * StreamSerializableStream in declaration order. deserializeFrom reads them back in that same
 * order, so the two methods must change together. deserializeArrayFrom cuts a buffer into
 * SERIALIZED_BYTE_COUNT-sized slices and decodes each slice as one range.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class XDomEqRange(val lowerLimit: Byte, val upperLimit: Byte, val nominal: Byte) : StructureType {
  @Transient private val _lowerLimit: SInt8 = SInt8(lowerLimit) 
  @Transient private val _upperLimit: SInt8 = SInt8(upperLimit) 
  @Transient private val _nominal: SInt8 = SInt8(nominal) 

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_lowerLimit)
    stream.serialize(_upperLimit)
    stream.serialize(_nominal)
    return stream.bytes
  }

  companion object {
    /**
     * This must match what serialize writes, one byte per SInt8 field. Any other value would
     * misalign every item after the first in deserializeArrayFrom.
     */
    const val SERIALIZED_BYTE_COUNT: Int = 3

    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): XDomEqRange {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      val lowerLimit: Byte = SInt8.deserializeFrom(stream).get()
      val upperLimit: Byte = SInt8.deserializeFrom(stream).get()
      val nominal: Byte = SInt8.deserializeFrom(stream).get()

      return XDomEqRange(lowerLimit, upperLimit, nominal)
    }

    fun deserializeArrayFrom(
        bytes: Array<Byte>,
        count: Int,
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<XDomEqRange> {
      val item = mutableListOf<XDomEqRange>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

      // With count 2, the first item is decoded from the first three-byte slice and the second
      // from the next slice, using six bytes in all.
      for (i in 0 until count) {
        item.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }

      return item.toTypedArray()
    }
  }
}
