/*
 * Holds one telemetry RSSI record (a timestamp and an initial RSSI value) and converts it to and
 * from bytes. serialize writes the timestamp wrapper, then the RSSI wrapper, into a stream.
 * deserializeFrom reads them back in that same order, and deserializeArrayFrom splits a buffer
 * into fixed-size records and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImplantBackTelemetryRssiTable(
    val timeStamp: Long,
    val initialTrueRssi: Short
) : StructureType {

    /**
     * The wrappers are built once from the constructor values and marked transient, so kotlinx
     * serialization stores only the two plain fields.
     */
    @Transient
    private val _timeStamp = UInt32(value = timeStamp)

    @Transient
    private val _initialTrueRssi = UInt8(value = initialTrueRssi)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_timeStamp)
        stream.serialize(_initialTrueRssi)
        return stream.bytes
    }

    companion object {
        /**
         * This is the width of one encoded record; deserializeArrayFrom takes this many bytes per
         * element, so a count of 3 consumes 15 bytes.
         */
        const val SERIALIZED_BYTE_COUNT = 5

        /**
         * Fields must be read in the same order serialize writes them, and the default here is
         * little-endian while serialize has no default, so callers must pass matching orders.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantBackTelemetryRssiTable {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val timeStamp = UInt32.deserializeFrom(stream).get()
            val initialTrueRssi = UInt8.deserializeFrom(stream).get()
            return ImplantBackTelemetryRssiTable(timeStamp = timeStamp, initialTrueRssi = initialTrueRssi)

        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ImplantBackTelemetryRssiTable> {
            val list = mutableListOf<ImplantBackTelemetryRssiTable>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                list.add(element = deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
