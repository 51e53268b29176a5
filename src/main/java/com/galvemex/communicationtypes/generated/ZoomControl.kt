/*
 * Holds a configured and an applied Direction and converts them to and from bytes in a given byte
 * order. serialize writes the two values as Enum8 in a fixed order, and deserializeFrom reads them
 * back in that same order, so the two methods must stay in step. deserializeArrayFrom cuts a
 * buffer into consecutive fixed-size slices and decodes each slice.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ZoomControl(
    val configuredDirection: Direction,
    val appliedDirection: Direction
) : StructureType {
    @Transient private val _configuredDirection = Enum8(configuredDirection.value)
    @Transient private val _appliedDirection = Enum8(appliedDirection.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_configuredDirection)
        stream.serialize(_appliedDirection)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ZoomControl

        if (configuredDirection != other.configuredDirection) return false
        if (appliedDirection != other.appliedDirection) return false

        return true
    }

    override fun hashCode(): Int {
        return configuredDirection.hashCode() * 31 + appliedDirection.hashCode()
    }
    companion object {
        /**
         * Byte size of one encoded element, used as the slice length for each element in
         * deserializeArrayFrom.
         */
        const val SERIALIZED_BYTE_COUNT = 2
                fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ZoomControl {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Reads follow the order that serialize writes: configured first, then applied.
            val _configuredDirection = Enum8.deserializeFrom(stream).get()
            val _appliedDirection = Enum8.deserializeFrom(stream).get()

            return ZoomControl(
                Direction.createFromValue(_configuredDirection),
                Direction.createFromValue(_appliedDirection)
            )
        }
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ZoomControl> {
            val list = mutableListOf<ZoomControl>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the stream, so a count
                // of 3 consumes 6 bytes.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }

}
