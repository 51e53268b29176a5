/*
 * Carries a 16-byte record as opaque values. The blob entries become UInt8 wrappers when the
 * instance is built. serialize writes BLOB_COUNT of them, and deserializeFrom reads BLOB_COUNT
 * UInt8 values back into an Array<Short>. equals and hashCode compare and hash the array by
 * content, because the data class defaults would compare the arrays by reference. Two instances
 * built from separate arrays with the same numbers are therefore equal and hash alike.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Raw content of 16 bytes; no caller reads its fields, so it is kept as bytes like the Blob types.
 */
@Serializable
data class ReceiverSensorSelfTestResultPpgRaw(
    val blob: Array<Short>,
) : StructureType {
    @Transient
    private val _blob: Array<UInt8> = blob.map { UInt8(it) }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The count comes from BLOB_COUNT, not from blob.size.
        stream.serializeArray(_blob, BLOB_COUNT)
        return stream.bytes
    }

    /** Arrays compare by content. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverSensorSelfTestResultPpgRaw) return false
        if (!blob.contentEquals(other.blob)) return false
        return true
    }

    override fun hashCode(): Int {
        return blob.contentHashCode()
    }

    companion object {
        const val BLOB_COUNT: Int = 16
        /**
         * Matches BLOB_COUNT, one byte per UInt8. With count 3, deserializeArrayFrom reads bytes
         * 0–15, 16–31 and 32–47.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 16

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ReceiverSensorSelfTestResultPpgRaw {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return ReceiverSensorSelfTestResultPpgRaw(
                blob = UInt8.deserializeArrayFrom(stream, BLOB_COUNT).get(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ReceiverSensorSelfTestResultPpgRaw> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
