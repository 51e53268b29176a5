/*
 * Holds a signed strength delta and an unsigned foreign key, and converts them to and from a
 * two-byte form in a chosen byte order. serialize writes the delta and then the key through a
 * StreamSerializableStream, and deserializeFrom reads them back in that same order, so the two
 * must stay in step. deserializeArrayFrom splits a buffer into fixed-size slices and decodes each
 * one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.StrengthDelta

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SetRelativeStrengthAction(val strengthDelta: StrengthDelta,
                                     val situationForeignKey: ForeignKey): StructureType {

    @Transient
    private val rawStrengthDelta: SInt8 = strengthDelta.rawValue
    @Transient
    private val rawSituationForeignKey: UInt8 = situationForeignKey.rawValue

    init {
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(rawStrengthDelta)
        stream.serialize(rawSituationForeignKey)
        
        return stream.bytes
    }
    companion object {

        /**
         * deserializeArrayFrom uses this to size each element's slice, so it must match what
         * serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetRelativeStrengthAction {
            val stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)

            // Reads the delta before the key, the reverse of nothing: it mirrors serialize's write
            // order exactly.
            return SetRelativeStrengthAction(strengthDelta = StrengthDelta(SInt8.deserializeFrom(stream)), situationForeignKey = ForeignKey(UInt8.deserializeFrom(stream)))
        }
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetRelativeStrengthAction> {
            var values = mutableListOf<SetRelativeStrengthAction>()
            var stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)
            for (i in 0 until count) {
                // Each of the count iterations requests the next two-byte slice from the one
                // shared stream and decodes it with the same byte order.
                values.add(SetRelativeStrengthAction.deserializeFrom(bytes = stream.getBytes(SetRelativeStrengthAction.SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }

            return values.toTypedArray()
        }
    }
}
