/*
 * Wraps one signed step value as a StructureType that can be written to raw bytes and read back
 * through StreamSerializableStream. The constructor value is copied into an SInt8 wrapper, and
 * serialize writes that wrapper. The companion turns bytes back into new instances, either one at
 * a time or as a packed run.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class XDomEqObject(val currentStep: Byte) : StructureType {
  @Transient private val _currentStep: SInt8 = SInt8(currentStep) 

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_currentStep)
    return stream.bytes
  }

  companion object {
    const val SERIALIZED_BYTE_COUNT: Int = 1

    /**
     * Only one SInt8 is read here, and any bytes after it are left untouched. The array form
     * depends on this, passing in slices exactly SERIALIZED_BYTE_COUNT long.
     */
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): XDomEqObject {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      val currentStep: Byte = SInt8.deserializeFrom(stream).get()

      return XDomEqObject(currentStep)
    }

    fun deserializeArrayFrom(
        bytes: Array<Byte>,
        count: Int,
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): Array<XDomEqObject> {
      val item = mutableListOf<XDomEqObject>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

      // A count of 0 returns an empty array and never reads from the stream.
      for (i in 0 until count) {
        item.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }

      return item.toTypedArray()
    }
  }
}
