/*
 * Defines a fixed-layout message of ten scalar fields that converts to and from a byte array
 * through StreamSerializableStream. Construction wraps each Kotlin value in its wire type up
 * front. serialize writes those wrappers in declaration order, and deserializeFrom reads them back
 * in that same order from one shared stream. Both sides must use the same ByteOrder:
 * deserialization defaults to little-endian, while serialize takes the order explicitly.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.SInt24
import com.galvemex.communicationtypes.controller.internal.SInt32
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Unsigned fields use the next wider signed Kotlin type so their full range fits. For example, a
 * uInt8 value of 200 needs Short because Byte stops at 127, and a uInt32 above 2147483647 needs
 * Long.
 */
@Serializable
data class TestStruct1(
  val enumScalar: ErrorCode,
  val uInt8Scalar: Short,
  val sInt8Scalar: Byte,
  val uInt16Scalar: Int,
  val sInt16Scalar: Short,
  val uInt24Scalar: Int,
  val sInt24Scalar: Int,
  val uInt32Scalar: Long,
  val sInt32Scalar: Int,
  val bool8Scalar: Boolean): StructureType {

  companion object {
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TestStruct1 {
      var s = StreamSerializableStream(bytes, byteOrder)
      // Every read consumes from the same stream s, so the calls must run in field order; swapping
      // two lines shifts every later field.
      val enumScalar = ErrorCode.createFromValue(Enum8.deserializeFrom(s).get())
      val uInt8Scalar = UInt8.deserializeFrom(s).get()
      val sInt8Scalar = SInt8.deserializeFrom(s).get()
      val uInt16Scalar = UInt16.deserializeFrom(s).get()
      val sInt16Scalar = SInt16.deserializeFrom(s).get()
      val uInt24Scalar = UInt24.deserializeFrom(s).get()
      val sInt24Scalar = SInt24.deserializeFrom(s).get()
      val uInt32Scalar = UInt32.deserializeFrom(s).get()
      val sInt32Scalar = SInt32.deserializeFrom(s).get()
      val bool8Scalar = Bool8.deserializeFrom(s).get()
      return TestStruct1(
          enumScalar,
          uInt8Scalar,
          sInt8Scalar,
          uInt16Scalar,
          sInt16Scalar,
          uInt24Scalar,
          sInt24Scalar,
          uInt32Scalar,
          sInt32Scalar,
          bool8Scalar
      )
    }

    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TestStruct1> {
      val s = StreamSerializableStream(bytes, byteOrder)
      var result: MutableList<TestStruct1> = mutableListOf()
      for (i in 0 until count) {
        // Each record is sliced off as its own chunk of SERIALIZED_BYTE_COUNT bytes. With count 3,
        // the records start at offsets 0, 22 and 44, and 66 bytes are consumed.
        result.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
      }
      return result.toTypedArray()
    }

    /**
     * Fixed size of one serialized record that deserializeArrayFrom uses to step through the
     * input, so it must change whenever a field is added, removed or resized.
     */
    const val SERIALIZED_BYTE_COUNT = 22
  }

  // Wire representations; excluded from kotlinx serialization
  @Transient
  private val _enumScalar = Enum8(enumScalar.value)
  @Transient
  private val _uInt8Scalar = UInt8(uInt8Scalar)
  @Transient
  private val _sInt8Scalar = SInt8(sInt8Scalar)
  @Transient
  private val _uInt16Scalar = UInt16(uInt16Scalar)
  @Transient
  private val _sInt16Scalar = SInt16(sInt16Scalar)
  @Transient
  private val _uInt24Scalar = UInt24(uInt24Scalar)
  @Transient
  private val _sInt24Scalar = SInt24(sInt24Scalar)
  @Transient
  private val _uInt32Scalar = UInt32(uInt32Scalar)
  @Transient
  private val _sInt32Scalar = SInt32(sInt32Scalar)
  @Transient
  private val _bool8Scalar = Bool8(bool8Scalar)

  /**
   * Writes fields in the same order deserializeFrom reads them, and a fresh stream per call means
   * the result holds only this record.
   */
  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    var s = StreamSerializableStream(byteOrder = byteOrder)
    s.serialize(_enumScalar)
    s.serialize(_uInt8Scalar)
    s.serialize(_sInt8Scalar)
    s.serialize(_uInt16Scalar)
    s.serialize(_sInt16Scalar)
    s.serialize(_uInt24Scalar)
    s.serialize(_sInt24Scalar)
    s.serialize(_uInt32Scalar)
    s.serialize(_sInt32Scalar)
    s.serialize(_bool8Scalar)
    return s.getBytes()
  }
}
