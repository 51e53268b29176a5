/*
 * Holds one 128-entry chunk of log data as shorts and converts it to and from a byte stream, one
 * unsigned byte per entry. Serialization writes through an unsigned copy built at construction,
 * and deserialization reads the entries back into shorts. Array deserialization cuts consecutive
 * fixed-size slices from one stream. Equality and hashing compare array contents, because Kotlin
 * arrays otherwise compare by identity.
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
data class LogBlobChunk(
    val chunk: Array<Short>
) : StructureType {
    // Unsigned view of chunk, used only for byte stream serialization
    @Transient
    private val _chunk: Array<UInt8> = chunk.map { UInt8(it) }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_chunk, CHUNK_COUNT)

        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogBlobChunk

        if (!chunk.contentEquals(other.chunk)) return false

        return true
    }

    override fun hashCode(): Int {
        return chunk.contentHashCode()
    }

    companion object {
        const val CHUNK_COUNT = 128

        /**
         * With one byte per entry this equals CHUNK_COUNT, and deserializeArrayFrom uses it as the
         * stride between chunks.
         */
        const val SERIALIZED_BYTE_COUNT = 128

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LogBlobChunk {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val chunk = UInt8.deserializeArrayFrom(stream, CHUNK_COUNT).get()

            return LogBlobChunk(chunk = chunk)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LogBlobChunk> {
            val list = mutableListOf<LogBlobChunk>()

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Each pass takes the next 128 bytes, so count 2 reads bytes 0 to 127, then 128 to
            // 255, and count 0 returns an empty array.
            for (i in 0 until count) {
                val item = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder)

                list += item
            }

            return list.toTypedArray()
        }
    }
}
