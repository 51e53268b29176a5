/*
 * Holds a signed byte volume step and converts it to and from its packed byte form. The
 * constructor wraps the step in an SInt8, which serialize writes through a stream using the given
 * byte order. The companion rebuilds instances by reading an SInt8 back, either singly or as a run
 * of records. Equality and hashing use only the step.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Specifies the current volume of the accessory.
 */
@Serializable
public data class VolumeObject(
    /**
     * The current volume step of the accessory.
     */
    public val currentStep: Byte): StructureType {
    // Wire representation of currentStep; not part of the serialized form
    @Transient
    private val _currentStep: SInt8 = SInt8(currentStep)

    /**
     * A new stream is built on each call, so bytes from earlier calls never carry over.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte>{
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serialize(_currentStep)
        return serializableStream.getBytes()
    }

    /**
     * Only currentStep is compared; the derived _currentStep wrapper is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as VolumeObject
        return currentStep == other.currentStep
    }

    override fun hashCode(): Int {
        return currentStep.hashCode()
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 1

        /**
         * Reads one SInt8 from the start of bytes and wraps its value in a new instance.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): VolumeObject {
            val _currentStep: SInt8
            val serializableStream = StreamSerializableStream(bytes, byteOrder)
            _currentStep = SInt8.deserializeFrom(serializableStream)
            return VolumeObject(currentStep = _currentStep.get())
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: kotlin.Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<VolumeObject> {
            val reply: kotlin.collections.MutableList<VolumeObject> = mutableListOf<VolumeObject>()
            val serializableStream = StreamSerializableStream(bytes, byteOrder)
            for(i in 0 until count) {
                // Each pass takes SERIALIZED_BYTE_COUNT bytes from the shared stream, so with
                // count 3 the records come from bytes 0, 1 and 2 in order.
                reply.add(VolumeObject.deserializeFrom(serializableStream.getBytes(VolumeObject.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return reply.toTypedArray()
        }
    }

    override fun toString(): String {
        return "VolumeObject(currentStep=${currentStep.toInt()})"
    }
}
