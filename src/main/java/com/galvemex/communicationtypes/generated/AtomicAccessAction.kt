/*
 * Converts an atomic access action, made of an action code and two access ids, to and from bytes
 * in a chosen byte order, defaulting to little-endian. serialize writes the three wrapped fields
 * in declaration order, and the companion reads that order back, either as one record or as a run
 * of fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class AtomicAccessAction(
        public val aaAction: AaActionType,
        public val persistentAccessId: Int,
        public val volatileAccessId: Int
): StructureType {
    /**
     * These wrappers are built once at construction and marked transient, so kotlinx.serialization
     * skips them; only serialize uses them.
     */
    @Transient
    private val _aaAction: Enum8 = Enum8(aaAction.value)
    @Transient
    private val _persistentAccessId: UInt16 = UInt16(persistentAccessId)
    @Transient
    private val _volatileAccessId: UInt16 = UInt16(volatileAccessId)

    companion object {
        // deserializeArrayFrom slices records by this width, so it must equal the byte count
        // serialize emits for the three fields.
        public const val SERIALIZED_BYTE_COUNT : Int = 5

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : AtomicAccessAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Fields must be read in the same order that serialize writes them.
            return AtomicAccessAction(
                    aaAction = AaActionType.createFromValue(Enum8.deserializeFrom(stream).get()),
                    persistentAccessId = UInt16.deserializeFrom(stream).get(),
                    volatileAccessId = UInt16.deserializeFrom(stream).get()
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<AtomicAccessAction> {
            val arrayList = arrayListOf<AtomicAccessAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each element is decoded from its own slice, so bytes must hold count times
                // SERIALIZED_BYTE_COUNT; a count of zero returns an empty array.
                arrayList.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return arrayList.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_aaAction)
        stream.serialize(_persistentAccessId)
        stream.serialize(_volatileAccessId)
        return stream.getBytes()
    }
}
