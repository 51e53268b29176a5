/*
 * Converts a user program instance number between its Short value and a one-byte wire form. The
 * constructor wraps the value in a UInt8, which serialize writes into a new stream. The companion
 * decodes one value, or a run of consecutive values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The user program instance number.
 *
 * @property instanceNumber The user program instance number.
 */
@Serializable
public data class UserProgramInstanceNumber(
    public val instanceNumber: Short
): StructureType {

    // Wire representation of instanceNumber.
    @Transient
    private val _instanceNumber = UInt8(instanceNumber)
  public companion object {
    public const val SERIALIZED_BYTE_COUNT: Int = 1

    // Reads one UInt8 from the start of bytes and unwraps it into the Short field.
    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UserProgramInstanceNumber = StreamSerializableStream(bytes, byteOrder).let { stream ->
        UserProgramInstanceNumber(
        UInt8.deserializeFrom(stream).get())
    }

    public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UserProgramInstanceNumber> {
        val structures = mutableListOf<UserProgramInstanceNumber>()
        val stream = StreamSerializableStream(bytes, byteOrder)
        repeat(count) {
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream, so with
            // count 3, bytes 0, 1 and 2 become three objects in that order.
            structures.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
        }
        return structures.toTypedArray<UserProgramInstanceNumber>()
    }

  }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The UInt8 wrapper is written, not the raw Short.
        stream.serialize(this._instanceNumber)
        return stream.bytes
    }
}
