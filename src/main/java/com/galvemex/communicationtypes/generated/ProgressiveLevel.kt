/*
 * Models a single signed-byte step value that converts to and from raw bytes through SInt8 and
 * StreamSerializableStream. The companion decodes one value or a packed run of them, and serialize
 * encodes the held value. Kotlinx serialization sees only currentStep, because the SInt8 wrapper
 * is transient.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProgressiveLevel(val currentStep: Byte) : StructureType {

    /**
     * Built once from currentStep at construction, so serialize can write it without wrapping it
     * again.
     */
    @Transient
    private val _currentStep: SInt8 = SInt8(currentStep)

    companion object {
        /**
         * Returns the byte size which is needed to store this class.
         */
        const val SERIALIZED_BYTE_COUNT = 1
        // byteOrder is passed through to the stream, but a single byte reads the same in either
        // order.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ProgressiveLevel {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val currentStep = SInt8.deserializeFrom(stream)
                .get()
            return ProgressiveLevel(
                currentStep,
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ProgressiveLevel> {
            val result = mutableListOf<ProgressiveLevel>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // All reads share one stream, and each read takes the next SERIALIZED_BYTE_COUNT
            // bytes, so a count of 3 decodes bytes 0, 1 and 2 in turn.
            for (i in 0 until count) {
                result.add(
                    deserializeFrom(
                        stream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder
                    )
                )
            }
            return result.toTypedArray()
        }
    }

    /**
     * Serializes this class into bytes.
     */
    override fun serialize(
        byteOrder: ByteOrder
    ): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_currentStep)
        return stream.getBytes()
    }
}
