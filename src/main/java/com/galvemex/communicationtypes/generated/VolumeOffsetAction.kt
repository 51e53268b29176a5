/*
 * Converts a silent flag and a signed step between this data class and a binary form by wrapping
 * each field in Bool8 and SInt8 and passing them through a StreamSerializableStream. Serialization
 * and deserialization handle the two fields in the same order, silent then step. The array reader
 * cuts the input into fixed-size chunks and decodes each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable

/** Represents a volume-control action. */
@Serializable
public data class VolumeOffsetAction(
    /** Silent mode indication. */
    val silent: Boolean,
    /** Key Step value. */
    val step: Byte
) : StructureType {

    // Wire-format wrappers used for the binary encoding only.
    @kotlinx.serialization.Transient
    private val _silent = Bool8(silent)

    @kotlinx.serialization.Transient
    private val _step = SInt8(step)

    /**
     * Writes silent before step, and deserializeFrom reads them back in that order, so reordering
     * either side swaps the decoded fields.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val s: StreamSerializableStream = StreamSerializableStream(byteOrder = byteOrder)
        s.serialize(_silent)
        s.serialize(_step)
        return s.bytes
    }

    public companion object {
        /**
         * Serves as the per-element stride in deserializeArrayFrom, so it must equal the length
         * serialize produces.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2
        /**
         * The default byte order is little-endian, so callers that serialized with another order
         * must pass it here.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): VolumeOffsetAction {
            val s: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            val silent: Bool8 = Bool8.deserializeFrom(s)
            val step: SInt8 = SInt8.deserializeFrom(s)
            return VolumeOffsetAction(
                silent = silent.get(),
                step = step.get()
            )
        }

        /**
         * Takes SERIALIZED_BYTE_COUNT bytes per element in sequence, so a count of 3 consumes 6
         * bytes and a count of 0 returns an empty array.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<VolumeOffsetAction> {
            val list: MutableList<VolumeOffsetAction> = mutableListOf()
            val s: StreamSerializableStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                list.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
