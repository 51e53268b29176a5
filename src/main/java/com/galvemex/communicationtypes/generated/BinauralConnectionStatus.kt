/*
 * Holds one connection flag and converts it to and from bytes through a StreamSerializableStream,
 * with the flag wrapped in a Bool8. Serializing writes the wrapped flag into a new stream.
 * Decoding reads one Bool8 back out. The array decoder cuts the input into fixed chunks of
 * SERIALIZED_BYTE_COUNT and decodes each chunk on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The status indicates the connection state of the devices of a binaural pair.
 *  */
@Serializable
data class BinauralConnectionStatus(
    val isConnected: Boolean
): StructureType {

    @Transient
    private val _isConnected = Bool8(isConnected)
    /**
     * Each call builds a new stream in the requested byte order and returns only the bytes written
     * to it.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> =
        StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(_isConnected)
        }.bytes

    companion object {
        /**
         * Sets the chunk size in deserializeArrayFrom; with count 3 this asks for three one-byte
         * slices.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * Callers that omit byteOrder get little-endian decoding.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BinauralConnectionStatus {
            val stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)
            val isConnected = Bool8.deserializeFrom(stream).get()
            return BinauralConnectionStatus(isConnected = isConnected)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BinauralConnectionStatus> {
            val list = arrayListOf<BinauralConnectionStatus>()
            val stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)
            // When count is 0 the loop is skipped and an empty array is returned.
            for (i in 0 until count) {
                // Every chunk is taken from the one stream created above, and the same byteOrder
                // is passed on to each element.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
