/*
 * Holds a silent flag and a SteeringOverride and converts them to and from a two-byte binary form.
 * Construction wraps each value in a Bool8 or Enum8 holder, and serialize writes the flag and then
 * the enum. The companion readers consume bytes in that same order, and deserializeArrayFrom
 * slices consecutive fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SetSteeringOverrideAction(
    val silent: Boolean,
    @Serializable(with = SteeringOverrideSerializer::class)
    val steeringOverride: SteeringOverride
): StructureType {

    companion object {
        /**
         * Size of one record in bytes, matching the two single-byte fields; deserializeArrayFrom
         * slices input by it.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetSteeringOverrideAction {
            val serializableStream = StreamSerializableStream(bytes, byteOrder)
             // The stream is read sequentially, so the flag must be read before the enum,
             // mirroring the write order in serialize.
             return SetSteeringOverrideAction(
                silent = Bool8.deserializeFrom(serializableStream).get(),
                steeringOverride = SteeringOverride.createFromValue(Enum8.deserializeFrom(serializableStream).get()),
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetSteeringOverrideAction>
        {
            val deserializedStructures: MutableList<SetSteeringOverrideAction> = mutableListOf()
            val serializableStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each record gets its own stream over a two-byte slice, so a count of 3 consumes
                // bytes 0–1, 2–3 and 4–5.
                deserializedStructures.add(deserializeFrom(serializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserializedStructures.toTypedArray()
        }
    }

    /**
     * Transient keeps these holders out of kotlinx serialization, which encodes only the two
     * constructor properties.
     */
    @Transient
    private val _silent = Bool8(silent)
    @Transient
    private val _steeringOverride = Enum8(steeringOverride.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serialize(_silent)
        serializableStream.serialize(_steeringOverride)
        return serializableStream.getBytes()
    }
}
