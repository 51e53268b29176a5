/*
 * Holds 100 unsigned byte values as Shorts and converts them to and from bytes. serialize wraps
 * each value in UInt8 and writes BLOB_COUNT of them to a stream. The companion rebuilds a blob by
 * reading BLOB_COUNT UInt8 values back, or splits input into consecutive 100-byte slices, one per
 * blob.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get

/**
 * Fixed-size blob of 100 unsigned bytes.
 */
@kotlinx.serialization.Serializable
data class Blob100Bytes(val blob: Array<Short>) : com.galvemex.communicationtypes.controller.StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> =
        StreamSerializableStream(byteOrder = byteOrder)
            .also { stream ->
                stream.serializeArray(_blob, BLOB_COUNT)
            }.bytes

    /**
     * Built once at construction from blob; Transient keeps it out of kotlinx serialization, so
     * only blob is emitted.
     */
    @kotlinx.serialization.Transient
    private val _blob = blob.map { UInt8(it) }.toTypedArray()

    /**
     * Arrays compare by reference by default, so equality and hashing use the array contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Blob100Bytes
        if (!blob.contentEquals(other.blob)) return false
        return true
    }

    override fun hashCode(): Int = blob.contentHashCode()

    companion object {
        const val BLOB_COUNT: Int = 100
        const val SERIALIZED_BYTE_COUNT: Int = 100

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Blob100Bytes {
                val stream = StreamSerializableStream(bytes, byteOrder)
                return Blob100Bytes(
                        blob = UInt8.deserializeArrayFrom(stream, BLOB_COUNT).get()
                )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) = mutableListOf<Blob100Bytes>().apply {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // With count 3, blobs come from bytes 0–99, 100–199 and 200–299; count 0 yields an
            // empty array.
            repeat(count) {
                add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
        }.toTypedArray()
    }
}
