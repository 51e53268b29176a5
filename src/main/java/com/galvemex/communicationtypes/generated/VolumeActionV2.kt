/*
 * Converts a volume action (silent flag, signed step, absolute flag) to and from a fixed-length
 * byte record. serialize writes the wrapped fields in one order, and deserializeFrom reads them
 * back in that same order. deserializeArrayFrom splits a buffer into consecutive records of
 * SERIALIZED_BYTE_COUNT bytes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class VolumeActionV2(
  val silent: Boolean,
  val step: Byte,
  val isAbsolute: Boolean
) : StructureType {

  @Transient private val _silent = Bool8(silent)
  @Transient private val _step = SInt8(step)
  @Transient private val _isAbsolute = Bool8(isAbsolute)

  companion object {
    const val SERIALIZED_BYTE_COUNT = 3



    // The byteOrder must match the one used to write the bytes.
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): VolumeActionV2 {
      val stream = StreamSerializableStream(bytes, byteOrder)

      val silent = Bool8.deserializeFrom(stream).get()
      val step = SInt8.deserializeFrom(stream).get()
      val isAbsolute = Bool8.deserializeFrom(stream).get()

      return VolumeActionV2(silent, step, isAbsolute)
    }


    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<VolumeActionV2> {
      var list = mutableListOf<VolumeActionV2>()
      val stream = StreamSerializableStream(bytes, byteOrder)
      for (i in 0 until count) {
        // Each element takes the next fixed slice of the shared stream, so element i starts at
        // byte 3*i; for example, count 2 consumes bytes 0 to 5.
        list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return list.toTypedArray()
    }
  }

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)

    // This write order sets the wire layout and must stay in step with deserializeFrom.
    stream.serialize(_silent)
    stream.serialize(_step)
    stream.serialize(_isAbsolute)

    return stream.bytes
  }
}
