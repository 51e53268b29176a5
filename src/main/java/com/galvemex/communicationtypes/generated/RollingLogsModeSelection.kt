package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum32
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Datatype for a rolling logs type
 */
@Serializable
public data class RollingLogsModeSelection(
        /**
         * rolling log mode
         */
        @property:Serializable(with = RollingLogsSerializer::class)
        public val logs: RollingLogs,
        /**
         * mode of the rolling logs
         */
        public val mode: RollingLogsState ) : StructureType {
    @Transient
    private val _logs = Enum32(logs.value)

    @Transient
    private val _mode = Enum8(mode.value)

    override fun serialize(byteOrder: ByteOrder) : Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // Logs must be written before mode because deserializeFrom reads them in this order. The 4
        // bytes plus 1 byte give the 5 of SERIALIZED_BYTE_COUNT.
        stream.serialize(_logs)

        stream.serialize(_mode)

        return stream.getBytes()
    }

    public companion object {
        /**
         * the number of bytes needed to serialize this structure
         */
        public const val SERIALIZED_BYTE_COUNT : Int = 5

        /**
         * parses a byte array and creates a new RollingLogsModeSelection
         * @param bytes the bytes representing a RollingLogsModeSelection
         * @param byteOrder the byte order used to parse the bytes
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        RollingLogsModeSelection {
            // The default is little endian, so the byte order must match the one used by
            // serialize.
            val byteStream = StreamSerializableStream(bytes, byteOrder)

            val logs =
                    RollingLogs.createFromValue(Enum32.deserializeFrom(
                            byteStream).get())

            // Mode is the single byte after the 4-byte logs value. A value with no matching
            // constant makes createFromValue throw.
            val mode =
                    RollingLogsState.createFromValue(Enum8.deserializeFrom(
                            byteStream).get())

            return RollingLogsModeSelection(logs, mode)
        }

        /**
         * parses a byte array and creates an array of RollingLogsModeSelection
         * @param bytes the bytes representing the RollingLogsModeSelections
         * @param count the amount of RollingLogsModeSelections expected in the byte array
         * @param byteOrder the byte order used to parse the bytes
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
        Array<RollingLogsModeSelection> {
            val items = mutableListOf<RollingLogsModeSelection>()

            val byteStream = StreamSerializableStream(bytes, byteOrder)

            // Items take consecutive 5-byte slices, e.g. count 2 consumes bytes 0 to 9.
            repeat(count) {
                val data = deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                items.add(data)
            }

            return items.toTypedArray()
        }
    }
}
