/*
 * Holds a flag, a Seconds timeout and a BtAddress, and converts them to and from a fixed nine-byte
 * binary layout. serialize writes the fields in declaration order through a
 * StreamSerializableStream, and deserializeFrom reads them back in the same order, so the two must
 * change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.BtAddress
import com.galvemex.communicationtypes.semantictypes.Seconds
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class BtClassicPairableModeAction(
  public val anyDevice: Boolean,
  public val timeout: Seconds,
  public val btAddress: BtAddress
): StructureType {
  @Transient
  private val _anyDevice: Bool8 = Bool8(anyDevice)

  @Transient
  private val _timeout: UInt16 = timeout.rawValue

  @Transient
  private val _btAddress: Array<UInt8> = btAddress.rawValue

  override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream: StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_anyDevice)
    stream.serialize(_timeout)
    // The address is always written as six elements, matching what deserializeFrom reads back.
    stream.serializeArray(_btAddress, BT_ADDRESS_COUNT)
    return stream.getBytes()
  }

  public companion object {
    public const val BT_ADDRESS_COUNT: Int = 6

    /**
     * Byte size of one record, used by deserializeArrayFrom to slice its input: one Bool8, one
     * UInt16 and six UInt8 values, so it must follow any layout change.
     */
    public const val SERIALIZED_BYTE_COUNT: Int = 9

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        BtClassicPairableModeAction {
      val stream: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
      val anyDevice: Boolean = Bool8
          .deserializeFrom(stream)
          .get()
      val timeout: Seconds = Seconds(UInt16.deserializeFrom(stream))
      val btAddress: BtAddress = BtAddress(UInt8.deserializeArrayFrom(stream, BT_ADDRESS_COUNT))
      return BtClassicPairableModeAction(anyDevice, timeout, btAddress)
    }

    public fun deserializeArrayFrom(
      bytes: Array<Byte>,
      count: Int,
      byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
    ): Array<BtClassicPairableModeAction> {
      val items: MutableList<BtClassicPairableModeAction> = mutableListOf()
      val stream: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
      // With count 0 the range 0..-1 is empty and an empty array comes back; each pass takes the
      // next nine bytes from the shared stream and decodes them as a separate record.
      for(i: Int in 0..(count - 1)) {
        items.add(BtClassicPairableModeAction.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT),
            byteOrder = byteOrder))
      }
      return items.toTypedArray()
    }
  }
}
