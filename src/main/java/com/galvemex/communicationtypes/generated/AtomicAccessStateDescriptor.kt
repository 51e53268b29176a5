/*
 * Holds an atomic access state and two access identifiers and converts them to and from bytes in a
 * chosen byte order. The constructor wraps each public value in a transient field, and serialize
 * writes those wrappers in a fixed order: state, persistent id, volatile id. deserializeFrom reads
 * the same order back. deserializeArrayFrom splits a buffer into fixed-size slices and decodes
 * each one with deserializeFrom.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Description of atomic access state.
 *
 * @property aaState     Atomic Access state.
 * @property persistentAccessId
 *                       Access identifier which persists across sessions.
 * @property volatileAccessId
 *                       Access identifier which is valid only in a single session.
 */
@Serializable
data class AtomicAccessStateDescriptor (
    public val aaState: AtomicAccessState,
    public val persistentAccessId: Int,
    public val volatileAccessId: Int
) : StructureType {
    /**
     * These wrappers are built once at construction from the public values. Transient keeps them
     * out of kotlinx serialization, so only the three public properties appear there.
     */
    @Transient
    private val _aaState: Enum8 = Enum8(this.aaState.value) // AtomicAccessState
    @Transient
    private val _persistentAccessId: UInt16 = UInt16(this.persistentAccessId)
    @Transient
    private val _volatileAccessId: UInt16 = UInt16(this.volatileAccessId)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The write order must match the read order in deserializeFrom, or fields would decode
        // into the wrong properties.
        stream.serialize(this._aaState)
        stream.serialize(this._persistentAccessId)
        stream.serialize(this._volatileAccessId)
        return stream.bytes
    }

    public companion object {
        /**
         * This must equal the byte count serialize produces, because deserializeArrayFrom slices
         * items by it.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 5

        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): AtomicAccessStateDescriptor {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val aaState = AtomicAccessState.createFromValue(Enum8.deserializeFrom(stream).get())
            // The unsigned value is widened to Int for the public property.
            val persistentAccessId = UInt16.deserializeFrom(stream).get().toInt()
            val volatileAccessId = UInt16.deserializeFrom(stream).get().toInt()
            return AtomicAccessStateDescriptor(aaState, persistentAccessId, volatileAccessId)
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<AtomicAccessStateDescriptor> {
            val items = mutableListOf<AtomicAccessStateDescriptor>()
            val itemByteCount = SERIALIZED_BYTE_COUNT
            val stream = StreamSerializableStream(bytes, byteOrder)
            // A count of zero gives an empty array. Three items consume 15 bytes, each decoded
            // from its own slice.
            repeat(count) {
                items.add(deserializeFrom(stream.getBytes(itemByteCount), byteOrder))
            }
            return items.toTypedArray()
        }
    }
}
