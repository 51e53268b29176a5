/*
 * Converts an action carrying one flag to and from a one-byte wire form. serialize writes the
 * flag, held as a Bool8, through a StreamSerializableStream. deserializeFrom reads one Bool8 back
 * and rebuilds the action. deserializeArrayFrom splits a buffer into consecutive fixed-size
 * records and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**This object can be used to trigger application of a progressive level.
 * @property silent Whether the action is applied in silent mode.
 */
@Serializable
data class ApplyProgressiveLevelAction(
    val silent: Boolean) : StructureType {

    /**
     * Kept out of kotlinx serialization and built from silent at construction, so it always
     * matches the flag.
     */
    @Transient
    private val _silent = Bool8(silent)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_silent)
        return stream.bytes
    }

    override fun toString(): String {
        return "ApplyProgressiveLevelAction(silent=${silent})"
    }

    companion object {
        /**
         * Must equal the number of bytes serialize writes, because deserializeArrayFrom uses it as
         * the record stride.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ApplyProgressiveLevelAction {

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val silent = Bool8.deserializeFrom(stream)

            return ApplyProgressiveLevelAction(
                silent = silent.get()
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ApplyProgressiveLevelAction> {

            val list = mutableListOf<ApplyProgressiveLevelAction>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so a count of 3 decodes bytes
            // 0, 1 and 2 as three separate actions.
            repeat(count) {
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }
    }
}
