/*
 * Wraps a battery state-of-charge percentage as a one-byte structure for a byte-stream protocol.
 * serialize writes the Percent's raw UInt8 through a StreamSerializableStream, and the companion
 * reverses this by rebuilding a Percent from one decoded UInt8. deserializeArrayFrom splits a
 * buffer into fixed-size records and decodes each in turn.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class BatteryStateOfCharge(
    val bsocLevel: Percent,
) : StructureType {
    /**
     * Transient, so kotlinx serialization sees only bsocLevel; this raw copy exists just for the
     * byte encoding.
     */
    @Transient
    private val _bsocLevel: UInt8 = bsocLevel.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bsocLevel)
        return stream.bytes
    }

    /**
     * Compares only bsocLevel; _bsocLevel is derived from it, so it adds nothing to equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BatteryStateOfCharge
        if (bsocLevel != other.bsocLevel) return false
        return true
    }

    /**
     * Matches equals by hashing the same single field.
     */
    override fun hashCode(): Int = bsocLevel.hashCode()

    public companion object {
        // One UInt8 field gives one byte per record.
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        @Suppress("LocalVariableName", "VariableNaming", "VariableNaming", "VariableNaming")
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateOfCharge {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val _bsocLevel = UInt8.deserializeFrom(stream)
            return BatteryStateOfCharge(bsocLevel = Percent(_bsocLevel))
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BatteryStateOfCharge> {
            val items = arrayListOf<BatteryStateOfCharge>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 3, this takes three one-byte chunks from the same stream and decodes each
            // as its own record.
            repeat((0 until count).count()) {
                items.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return items.toTypedArray()
        }
    }
}
