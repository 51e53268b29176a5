/*
 * Holds a config transaction state and a transaction id, and converts them to and from a
 * three-byte binary record. Construction wraps both values in transient Enum8 and UInt16 fields.
 * serialize writes those fields in that order, and the companion's readers decode them in the same
 * order, defaulting to little-endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class ConfigTransactionStateDescriptor(
public val ctaState: ConfigTransactionState,
public val transactionId: Int
) : StructureType {
@Transient
private val _ctaState: Enum8 = Enum8(ctaState.value)
@Transient
private val _transactionId: UInt16 = UInt16(transactionId)

public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    // The state must be written before the id, because deserializeFrom reads them in that order.
    stream.serialize(_ctaState)
    stream.serialize(_transactionId)

    return stream.getBytes()
}

public companion object {
    /**
     * This fixed record size lets deserializeArrayFrom step through records packed back to back.
     */
    public const val SERIALIZED_BYTE_COUNT: Int = 3

    public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ConfigTransactionStateDescriptor {
        val stream = StreamSerializableStream(bytes, byteOrder)
        return ConfigTransactionStateDescriptor(
            ConfigTransactionState.createFromValue(Enum8.deserializeFrom(stream).get()),
            UInt16.deserializeFrom(stream).get()
            )
    }

    public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ConfigTransactionStateDescriptor> {
        return ArrayList<ConfigTransactionStateDescriptor>().apply {
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each element takes SERIALIZED_BYTE_COUNT bytes from the shared stream, so a
                // count of 4 consumes 12 bytes, and each slice is decoded with its own stream.
                add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
        }.toTypedArray()
    }
}
}
