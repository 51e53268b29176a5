/*
 * Encodes one interval's seconds per directionality state as seven single-byte UInt8 values. Each
 * Int property gets a transient UInt8 wrapper at construction. serialize writes the wrappers in
 * declaration order, and deserializeFrom reads seven bytes in the same order, widening each with
 * toInt.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Interval logging of the directionality engagement per direction, in seconds.
 */
@Serializable
data class IntervalLoggingDirectionalityEngagement(
    val frontDirEngagedLowCoherence: Int,
    val frontDirEngaged: Int,
    val leftDirEngaged: Int,
    val rightDirEngaged: Int,
    val backDirEngaged: Int,
    val noTargetDirEngaged: Int,
    val dirNotEngaged: Int,
) : StructureType {
    /**
     * Excluded from kotlinx serialization and from data-class equals and hashCode, which cover
     * only the seven Int properties.
     */
    @Transient
    private val _frontDirEngagedLowCoherence: UInt8 = UInt8(frontDirEngagedLowCoherence)
    @Transient
    private val _frontDirEngaged: UInt8 = UInt8(frontDirEngaged)
    @Transient
    private val _leftDirEngaged: UInt8 = UInt8(leftDirEngaged)
    @Transient
    private val _rightDirEngaged: UInt8 = UInt8(rightDirEngaged)
    @Transient
    private val _backDirEngaged: UInt8 = UInt8(backDirEngaged)
    @Transient
    private val _noTargetDirEngaged: UInt8 = UInt8(noTargetDirEngaged)
    @Transient
    private val _dirNotEngaged: UInt8 = UInt8(dirNotEngaged)

    /**
     * The output is seven bytes, with frontDirEngagedLowCoherence first and dirNotEngaged last.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_frontDirEngagedLowCoherence)
        stream.serialize(_frontDirEngaged)
        stream.serialize(_leftDirEngaged)
        stream.serialize(_rightDirEngaged)
        stream.serialize(_backDirEngaged)
        stream.serialize(_noTargetDirEngaged)
        stream.serialize(_dirNotEngaged)
        return stream.bytes
    }

    companion object {
        /**
         * Seven UInt8 fields at one byte each.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 7

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingDirectionalityEngagement {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each deserializeFrom call advances the shared stream by one byte, so reordering
            // these arguments would shift every field; leftDirEngaged reads byte 2 and
            // dirNotEngaged reads byte 6.
            return IntervalLoggingDirectionalityEngagement(
                frontDirEngagedLowCoherence = UInt8.deserializeFrom(stream).get().toInt(),
                frontDirEngaged = UInt8.deserializeFrom(stream).get().toInt(),
                leftDirEngaged = UInt8.deserializeFrom(stream).get().toInt(),
                rightDirEngaged = UInt8.deserializeFrom(stream).get().toInt(),
                backDirEngaged = UInt8.deserializeFrom(stream).get().toInt(),
                noTargetDirEngaged = UInt8.deserializeFrom(stream).get().toInt(),
                dirNotEngaged = UInt8.deserializeFrom(stream).get().toInt(),
            )
        }

        /** Reads count records of SERIALIZED_BYTE_COUNT bytes each, back to back. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingDirectionalityEngagement> {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Three records read 21 bytes, and each is sliced out before decoding.
            return Array(count) { deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder) }
        }
    }
}
