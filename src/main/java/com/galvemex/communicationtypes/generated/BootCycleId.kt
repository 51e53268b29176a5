package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * GENERATED content types, do not edit
 *
 * Identifies each boot cycle.
 */
@Serializable
data class BootCycleId(
    val bootCycleId: Long
): StructureType {
    @Transient
    private val _bootCycleId = UInt32(bootCycleId)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        return StreamSerializableStream(byteOrder = byteOrder).let { stream ->
            stream.serialize(_bootCycleId)
            stream.bytes
        }
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 4

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BootCycleId {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return BootCycleId(
                UInt32.deserializeFrom(stream).get()
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BootCycleId> {
            val list = mutableListOf<BootCycleId>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }

    }
}
