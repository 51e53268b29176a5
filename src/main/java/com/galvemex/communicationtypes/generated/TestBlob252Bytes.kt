/*
 * Wraps a fixed blob of 252 values, held as Shorts, and converts it to and from raw wire bytes
 * through StreamSerializableStream. Serialization writes a transient UInt8 copy of the blob.
 * Deserialization reads BLOB_COUNT UInt8 values and unwraps them with get(). Equality and hashing
 * compare array contents, because an Array's own equals compares identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TestBlob252Bytes(val blob: Array<Short>) : StructureType {

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_blob, SERIALIZED_BYTE_COUNT)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TestBlob252Bytes

        if (!blob.contentEquals(other.blob)) return false

        return true
    }

    override fun hashCode(): Int {
        return blob.contentHashCode()
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 252

        /**
         * Each element takes one byte, so the element count equals the serialized byte count.
         */
        const val BLOB_COUNT = SERIALIZED_BYTE_COUNT

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TestBlob252Bytes {
                val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
                val blob = UInt8.deserializeArrayFrom(stream, BLOB_COUNT).get()
                return TestBlob252Bytes(blob)
            }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: kotlin.Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<TestBlob252Bytes> {
                // Each element gets its own SERIALIZED_BYTE_COUNT slice, taken in order from the
                // shared stream. For example, a count of 3 consumes 756 bytes.
                val deserializedArray = mutableListOf<TestBlob252Bytes>()
                val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
                repeat(count) {
                    deserializedArray.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                }
                return deserializedArray.toTypedArray()
            }
    }

    // UInt8 view of blob, used only for stream serialization
    @Transient
    private val _blob: Array<UInt8> = blob.map {
        // This copy is built once at construction, so later writes into blob's elements do not
        // reach it.
        UInt8(it)
    }.toTypedArray()

}
