/*
 * Wraps a BatteryState so it can be read from and written to bytes as a single one-byte Enum8.
 * serialize passes the state's Short code through a StreamSerializableStream. deserializeFrom maps
 * the decoded code back to a BatteryState, and deserializeArrayFrom repeats that for each
 * fixed-size slice of a buffer.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Boxed battery state type for serialization.
 */
@Serializable
public data class BatteryStateBox(val batteryState: BatteryState) : StructureType {
    @Transient
    private val _batteryState = Enum8(batteryState.value)

    override fun serialize(byteOrder : ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_batteryState)
        return stream.bytes
    }

    /**
     * Only batteryState is compared, so the derived _batteryState never affects equality, and
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BatteryStateBox
        return batteryState == other.batteryState
    }

    override fun hashCode(): Int = batteryState.hashCode()

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // An unknown code makes createFromValue throw instead of returning a box, for example
            // 4.
            return BatteryStateBox(Enum8.deserializeFrom(stream).get().let(BatteryState.Companion::createFromValue))
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) =
            mutableListOf<BatteryStateBox>().apply {
                val stream = StreamSerializableStream(bytes, byteOrder)
                for (i in 0 until count) {
                    // Each pass takes a slice of SERIALIZED_BYTE_COUNT bytes from the stream and
                    // decodes it with the caller's byteOrder, so a count of 3 yields three boxes.
                    add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
                }
            }.toTypedArray()
    }
}
