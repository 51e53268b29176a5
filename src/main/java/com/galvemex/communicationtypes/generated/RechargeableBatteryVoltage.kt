/*
 * Represents a battery voltage as a two-byte device structure that converts to and from byte
 * arrays. Serializing wraps the Int in UInt16 and writes it through a StreamSerializableStream in
 * the requested byte order. Deserializing reads the same two bytes back, and the array form cuts
 * the input into consecutive fixed-size slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Rechargeable battery voltage
 *
 * @property batteryVoltage Battery voltage
 */
@Suppress("RedundantVisibilityModifier")
@Serializable
public data class RechargeableBatteryVoltage(public val batteryVoltage: Int) : StructureType {
  /**
   * Keeps the wire-format wrapper; marked transient so kotlinx serialization emits only
   * batteryVoltage.
   */
  @Transient
  private val _batteryVoltage = UInt16(batteryVoltage)

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_batteryVoltage)
    return stream.bytes
  }

  /**
   * Compares only batteryVoltage, so the transient wrapper never affects equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as RechargeableBatteryVoltage
    return batteryVoltage == other.batteryVoltage
  }

  override fun hashCode(): Int = batteryVoltage.hashCode()

  public companion object {
    // Equals one UInt16; deserializeArrayFrom advances by this many bytes per element.
    public const val SERIALIZED_BYTE_COUNT: Int = 2

    public fun deserializeFrom(
      bytes: Array<Byte>,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): RechargeableBatteryVoltage {
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      val batteryVoltage = UInt16.deserializeFrom(stream).get()
      return RechargeableBatteryVoltage(batteryVoltage)
    }

    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): Array<RechargeableBatteryVoltage> {
      val result = mutableListOf<RechargeableBatteryVoltage>()
      val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
      // With count 3, elements come from bytes 0–1, 2–3 and 4–5, in that order.
      repeat(count) { result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }
      return result.toTypedArray()
    }
  }
}
