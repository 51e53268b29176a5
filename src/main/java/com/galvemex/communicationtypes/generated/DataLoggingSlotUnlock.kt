package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Do Not Edit.  This is generated file.

@Serializable
data class DataLoggingSlotUnlock(
  val situationForeignKey: ForeignKey,

  val scenarioContextForeignKey: ForeignKey,

  val secondsOfUnlockTimeSinceLastLoggingReset: Long,

  val unlockCountSinceLastLoggingReset: Long
) : StructureType {
  @Transient private val _situationForeignKey = situationForeignKey.rawValue
  @Transient private val _scenarioContextForeignKey = scenarioContextForeignKey.rawValue
  @Transient private val _secondsOfUnlockTimeSinceLastLoggingReset = UInt32(secondsOfUnlockTimeSinceLastLoggingReset)
  @Transient private val _unlockCountSinceLastLoggingReset = UInt32(unlockCountSinceLastLoggingReset)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val s = StreamSerializableStream(byteOrder = byteOrder)
    s.serialize(_situationForeignKey)
    s.serialize(_scenarioContextForeignKey)
    s.serialize(_secondsOfUnlockTimeSinceLastLoggingReset)
    s.serialize(_unlockCountSinceLastLoggingReset)
    return s.bytes
  }

  companion object {
    /** How many bytes it takes to serialize this object. */
    const val SERIALIZED_BYTE_COUNT: Int = 10

    /** Read a single element from [bytes] */
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingSlotUnlock {
      val s = StreamSerializableStream(bytes, byteOrder = byteOrder)
      return DataLoggingSlotUnlock(
        ForeignKey(UInt8.deserializeFrom(s)),
        ForeignKey(UInt8.deserializeFrom(s)),
        UInt32.deserializeFrom(s).get(),
        UInt32.deserializeFrom(s).get()
      )
    }

    /**
     * Read a series of [count] elements from [bytes]
     * @param bytes is the raw source bytes to read from
     * @param count is the number of elements to read.
     */
    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingSlotUnlock> {
    val deserialized = mutableListOf<DataLoggingSlotUnlock>()
      val s = StreamSerializableStream(bytes, byteOrder = byteOrder)
      for (ix in 0 until count) {
        deserialized.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
      }
      return deserialized.toTypedArray<DataLoggingSlotUnlock>()
    }
  }
}
