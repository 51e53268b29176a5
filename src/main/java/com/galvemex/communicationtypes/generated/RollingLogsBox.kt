package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum32
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Datatype for a rolling logs type
 */
@Serializable
public data class RollingLogsBox(
        /**
         * rolling log mode
         */
        @property:Serializable(with = RollingLogsSerializer::class)
        public val logs: RollingLogs ) : StructureType {
    @Transient
    private val _logs = Enum32(logs.value)

    override fun serialize(byteOrder: ByteOrder) : Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // This is the only field, so the output is exactly SERIALIZED_BYTE_COUNT (4) bytes.
        stream.serialize(_logs)

        return stream.getBytes()
    }

    public companion object {
        /**
         * the number of bytes needed to serialize this structure
         */
        public const val SERIALIZED_BYTE_COUNT : Int = 4

        /**
         * parses a byte array and creates a new RollingLogsBox
         * @param bytes the bytes representing a RollingLogsBox
         * @param byteOrder the byte order used to parse the bytes
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): RollingLogsBox {
            // The default is little endian, so callers must pass the same byte order that
            // serialize was given.
            val byteStream = StreamSerializableStream(bytes, byteOrder)

            val logs =
                    RollingLogs.createFromValue(Enum32.deserializeFrom(
                            byteStream).get())

            return RollingLogsBox(logs)
        }

        /**
         * parses a byte array and creates an array of RollingLogsBox
         * @param bytes the bytes representing the RollingLogsBoxes
         * @param count the amount of RollingLogsBoxes expected in the byte array
         * @param byteOrder the byte order used to parse the bytes
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        Array<RollingLogsBox> {
            val items = mutableListOf<RollingLogsBox>()

            val byteStream = StreamSerializableStream(bytes, byteOrder)

            // Each item reads the next fixed 4-byte slice in turn, e.g. count 3 consumes bytes 0
            // to 11. A count of 0 yields an empty array.
            repeat(count) {
                val data = deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                items.add(data)
            }

            return items.toTypedArray()
        }
    }
}
