/*
 * Carries a silent flag and a signed byte level, and converts them to and from a byte array in a
 * chosen byte order. serialize writes the silent field, then the level. deserializeFrom reads them
 * back in that same order. deserializeArrayFrom splits a buffer into consecutive fixed-size
 * records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Generated file. Do not change.

@Serializable
public data class SetProgressiveLevelAction(
    public val silent: Boolean,
    public val progressiveLevel: Byte
): StructureType {
    @Transient
    private val silentBool8 = Bool8(silent)
    @Transient
    private val progressiveLevelSInt8 = SInt8(progressiveLevel)
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Write silent before the level; deserializeFrom reads the fields in this order.
        stream.serialize(silentBool8)
        stream.serialize(progressiveLevelSInt8)
        return stream.getBytes()
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetProgressiveLevelAction {
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            return SetProgressiveLevelAction(
                silent = Bool8.deserializeFrom(stream).get(),
                progressiveLevel = SInt8.deserializeFrom(stream).get()
            )
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetProgressiveLevelAction> {
            val list = mutableListOf<SetProgressiveLevelAction>()
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // Each record takes its own slice of SERIALIZED_BYTE_COUNT bytes from the shared
                // stream, so that constant must match the real record size. For example, a count
                // of 3 reads 6 bytes.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
