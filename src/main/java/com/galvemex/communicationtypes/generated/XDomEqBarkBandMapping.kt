/*
 * Converts a bark band record to and from its one-byte wire form. serialize wraps barkBand in
 * UInt8 and writes it through a StreamSerializableStream. deserializeFrom reads one UInt8 back
 * into a new record, and deserializeArrayFrom decodes a packed buffer element by element. Reads
 * default to little endian.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class XDomEqBarkBandMapping(
    val barkBand: Short,
) : StructureType {
    // Wire representation of barkBand; not part of the serialized form
    @Transient
    private val _barkBand = UInt8(barkBand)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_barkBand)
        return stream.bytes
    }

    companion object {
        /**
         * This is the fixed size of each record on the wire. deserializeArrayFrom uses it to split
         * the buffer, so it must match what serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): XDomEqBarkBandMapping {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val _barkBand = UInt8.deserializeFrom(stream)
            return XDomEqBarkBandMapping(
                barkBand = _barkBand.get(),
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<XDomEqBarkBandMapping> {
            val resultList = mutableListOf<XDomEqBarkBandMapping>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // For each of the count elements, SERIALIZED_BYTE_COUNT bytes are taken from the
                // shared stream and decoded with their own stream. With count 0, the result is an
                // empty array.
                resultList.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return resultList.toTypedArray()
        }
    }
}
