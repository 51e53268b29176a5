/*
 * Holds two receive counters and converts them to and from a fixed 8-byte record. serialize writes
 * the UInt32 wrappers rxSuccess then rxLost into a stream in the requested byte order.
 * deserializeFrom reads them back in that same order. deserializeArrayFrom cuts a buffer into
 * consecutive records. The field order in serialize and deserializeFrom must stay the same, or the
 * two counters swap on a round trip.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.StructureType

@kotlinx.serialization.Serializable
data class SbpCtrlDataRxStatistics(
    val rxSuccess: Long,
    val rxLost: Long
) : StructureType {
    // Wire representations used for byte-stream serialization only
    @kotlinx.serialization.Transient
    private val _rxSuccess: com.galvemex.communicationtypes.controller.internal.UInt32 = com.galvemex.communicationtypes.controller.internal.UInt32(rxSuccess)
    @kotlinx.serialization.Transient
    private val _rxLost: com.galvemex.communicationtypes.controller.internal.UInt32 = com.galvemex.communicationtypes.controller.internal.UInt32(rxLost)

    /**
     * The call order sets the byte layout, with rxSuccess in the first 4 bytes and rxLost in the
     * next 4.
     */
    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<Byte> {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_rxSuccess)
        stream.serialize(_rxLost)
        return stream.bytes
    }
    companion object {
        /**
         * Little-endian is the default when no order is given. Callers must pass the same order
         * that was used by serialize.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): SbpCtrlDataRxStatistics {
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            val rxSuccess = com.galvemex.communicationtypes.controller.internal.UInt32.deserializeFrom(stream).get()
            val rxLost = com.galvemex.communicationtypes.controller.internal.UInt32.deserializeFrom(stream).get()
            return SbpCtrlDataRxStatistics(rxSuccess, rxLost)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<SbpCtrlDataRxStatistics> {
            val array = mutableListOf<SbpCtrlDataRxStatistics>()
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass takes the next 8 bytes from the shared stream and parses them with a
                // fresh stream, so records never overlap. For example, count 3 consumes 24 bytes,
                // and count 0 returns an empty array.
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }

        /**
         * This is two 4-byte UInt32 fields. It must be updated whenever a field is added, because
         * deserializeArrayFrom relies on it to slice the buffer.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 8
    }
}
