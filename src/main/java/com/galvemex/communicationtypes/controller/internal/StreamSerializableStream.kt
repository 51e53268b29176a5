/*
 * Holds a byte buffer that serializing appends to and deserializing reads forward from, using the
 * byte order fixed at construction. Writes go through serialize, which lets each
 * StreamSerializable call put on this stream. Reads go through getBytes(size), which moves a
 * cursor that never goes back.
 */
package com.galvemex.communicationtypes.controller.internal

import com.galvemex.communicationtypes.controller.ByteOrder

class StreamSerializableStream(bytes: Array<Byte> = emptyArray(),
                                        internal val byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) {

    private var buffer: ByteArray = bytes.toByteArray()

    /**
     * Index of the next unread byte. Because put leaves it unchanged, bytes appended after earlier
     * reads can still be read.
     */
    private var readPosition = 0

    fun getBytes() = buffer.toTypedArray()

    @get:JvmName("bytes")
    val bytes: Array<Byte> get() = getBytes()

    fun <T : StreamSerializable> serializeArray(types: Array<T>, count: Int) {
        if (count > types.size) {
            throw Exception("Failed to serialize array, reason: count is larger that types size")
        }
        serializeArray(types.sliceArray(0 until count))
    }

    fun <T : StreamSerializable> serializeArray(types: Array<T>) {
        types.forEach {
            serialize(it)
        }
    }

    fun <T : StreamSerializable> serialize(type: T) {
        type.serialize(this)
    }

    fun put(bytes: Array<Byte>) {
        buffer = buffer.plus(bytes.toByteArray())
    }

    fun getBytes(sizeBytes: Int): Array<Byte> {

        // Rejects a request for more bytes than remain. For example, with a buffer of 6 bytes and
        // readPosition 4, a request for 4 bytes throws and the cursor does not move.
        if (sizeBytes > (buffer.size - readPosition)) {
            throw IllegalArgumentException()
        }

        val requestedRange = readPosition.until(readPosition + sizeBytes)
        val byteArray = buffer.slice(requestedRange)
        readPosition += sizeBytes;
        return byteArray.toTypedArray()
    }
}
