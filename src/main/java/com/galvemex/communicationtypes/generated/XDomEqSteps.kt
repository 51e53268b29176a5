/*
 * Holds a block of signed step bytes and converts it to and from a byte stream. On construction,
 * each byte is wrapped as SInt8 in a transient field. serialize writes those wrapped values
 * through a StreamSerializableStream in the requested byte order, and the companion reads them
 * back, either as one structure or as a run of consecutive records. Equality and hashing compare
 * the array contents rather than the array references.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class XDomEqSteps(
    public val steps: Array<Byte>,
) : StructureType {
    // Wire representation of [steps], rebuilt on construction and never serialized.
    @Transient
    private val _steps: Array<SInt8> = steps.map { SInt8(value = it) }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_steps, STEPS_COUNT)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as XDomEqSteps
        // A data class's generated equals would compare arrays by reference, so contentEquals is
        // used to make two instances with the same bytes equal.
        if (!steps.contentEquals(other.steps)) return false
        return true
    }

    /**
     * Uses a content-based hash so that it agrees with equals, which keeps hash-based lookups
     * working for equal values.
     */
    override fun hashCode(): Int = steps.contentHashCode()

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 10

        public fun deserializeFrom(
            bytes: Array<kotlin.Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): XDomEqSteps {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val steps = SInt8.deserializeArrayFrom(stream, STEPS_COUNT).get()
            return XDomEqSteps(steps)
        }

        public fun deserializeArrayFrom(
            bytes: Array<kotlin.Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<XDomEqSteps> {
            val result = mutableListOf<XDomEqSteps>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each record is cut from the stream as SERIALIZED_BYTE_COUNT bytes, so a count of 3
            // reads 30 bytes and a count of 0 returns an empty array.
            repeat(count) { result.add(element = XDomEqSteps.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }
            return result.toTypedArray()
        }

        public const val STEPS_COUNT: Int = 10
    }
}
