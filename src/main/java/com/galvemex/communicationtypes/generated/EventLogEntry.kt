/*
 * Converts one event log record between a byte array and a data class that kotlinx serialization
 * can also encode. Reading runs the bytes through a StreamSerializableStream and three wrapper
 * decoders in a fixed order. Writing replays that order from private wrapper fields built at
 * construction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class EventLogEntry(
    val timeSinceBoot: Long,
    val eventType: EventLogType,
    val eventCode: Long
) : StructureType {
    companion object {
        /**
         * Must equal the byte count that serialize emits, because deserializeArrayFrom cuts the
         * input into chunks of exactly this size.
         */
        const val SERIALIZED_BYTE_COUNT = 10

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): EventLogEntry {
            val byteArrayStream = StreamSerializableStream(bytes, byteOrder)

            val timeSinceBoot = UInt32.deserializeFrom(byteArrayStream).get()
            // The raw value is mapped to EventLogType by createFromValue only after all three
            // fields have been read.
            val eventType = Enum16.deserializeFrom(byteArrayStream).get()
            val eventCode = UInt32.deserializeFrom(byteArrayStream).get()

            return EventLogEntry(timeSinceBoot, EventLogType.createFromValue(eventType), eventCode)
        }

        /**
         * One shared stream hands out consecutive 10-byte chunks, and each chunk is parsed on its
         * own stream with the same byte order. For example, count 3 consumes bytes 0 to 29.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<EventLogEntry> {
            val deserializeElementArray = mutableListOf<EventLogEntry>()
            val byteArrayStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                deserializeElementArray.add(deserializeFrom(byteArrayStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserializeElementArray.toTypedArray()
        }
    }

    // Wire-format wrappers, not part of the kotlinx serialized form
    @Transient
    private val _timeSinceBoot: UInt32  = UInt32(timeSinceBoot)
    @Transient
    private val _eventType: Enum16  = Enum16(eventType.value)
    @Transient
    private val _eventCode: UInt32  = UInt32(eventCode)

    /**
     * Writes the fields in the same order deserializeFrom reads them. Unlike the readers, this
     * takes no little-endian default.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteArrayStream = StreamSerializableStream(byteOrder = byteOrder)
        byteArrayStream.serialize(_timeSinceBoot)
        byteArrayStream.serialize(_eventType)
        byteArrayStream.serialize(_eventCode)
        return byteArrayStream.getBytes()
    }
}
