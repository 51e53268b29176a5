/*
 * Wraps a single TapSensitivity-style enum, here TMicSignalStatus, as a 1-byte record. Its value
 * is wrapped as Enum8 at construction, and serialize writes that one wrapper. deserializeFrom
 * reads an Enum8 and maps the number back to a TMicSignalStatus through createFromValue.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Box holding the T-mic signal detection status.
 */
@Serializable
data class TMicSignalStatusBox(
    val detection: TMicSignalStatus,
) : StructureType {
    /**
     * Only detection is part of the kotlinx format. This wrapper is derived from detection.value
     * each time an instance is built.
     */
    @Transient
    private val _detection: Enum8 = Enum8(detection.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_detection)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 1

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TMicSignalStatusBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return TMicSignalStatusBox(
                detection = TMicSignalStatus.createFromValue(Enum8.deserializeFrom(stream).get()),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TMicSignalStatusBox> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each record is one byte, so count 4 reads bytes 0 to 3 as four separate boxes.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
