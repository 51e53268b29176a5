/*
 * Converts a HomeAction, holding a randId and a silent flag, to and from a 3-byte record in a
 * chosen byte order. The fields are wrapped as UInt16 and Bool8 at construction; serialize writes
 * them in declaration order and deserializeFrom reads them back in the same order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class HomeAction(
  val randId: Int,
  val silent: Boolean
) : StructureType {
  
  @Transient
  private val _randId = UInt16(randId)
  @Transient
  private val _silent = Bool8(silent)
  
  companion object {
    // Two bytes for randId plus one for silent; deserializeArrayFrom uses it as the stride, so
    // count 2 reads bytes 0–2 and then 3–5.
    const val SERIALIZED_BYTE_COUNT = 3
    
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HomeAction {
      val stream = StreamSerializableStream(bytes, byteOrder)
      val randId = UInt16.deserializeFrom(stream).get()
      val silent = Bool8.deserializeFrom(stream).get()
      return HomeAction(randId, silent)
    }
  
    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HomeAction> {
      val list = ArrayList<HomeAction>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return list.toTypedArray()
    }
  }
  
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    // The write order must match deserializeFrom: randId first, then silent.
    stream.serialize(_randId)
    stream.serialize(_silent)
    return stream.bytes
  }
}
