/*
 * Converts a record of two foreign keys and an operating-seconds counter to and from bytes.
 * Construction caches each property as its wire wrapper, serialize writes those wrappers in a
 * fixed order, and the companion reads them back in the same order. The array reader cuts
 * consecutive fixed-size chunks and decodes each alone, so field order and SERIALIZED_BYTE_COUNT
 * must stay in step with serialize.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingSlotUsage(
    val situationForeignKey: ForeignKey,
    val scenarioContextForeignKey: ForeignKey,
    val secondsOfOperationSinceLastLoggingReset: Long
) : StructureType {

    /**
     * Transient keeps these wire-format copies out of kotlinx serialization, so only the three
     * constructor properties appear there.
     */
    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
    @Transient
    private val _secondsOfOperationSinceLastLoggingReset = UInt32(secondsOfOperationSinceLastLoggingReset)

    companion object {

        // Length of one record on the wire; deserializeArrayFrom slices exactly this many bytes
        // per element, so it must equal what serialize returns.
        const val SERIALIZED_BYTE_COUNT = 6

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): DataLoggingSlotUsage {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Read order must mirror serialize: first key, second key, then the seconds counter.
            val situationForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            val secondsOfOperationSinceLastLoggingReset = UInt32.deserializeFrom(stream).get()

            return DataLoggingSlotUsage(
                situationForeignKey,
                scenarioContextForeignKey,
                secondsOfOperationSinceLastLoggingReset
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<DataLoggingSlotUsage> {
            val result = mutableListOf<DataLoggingSlotUsage>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each iteration takes the next six bytes, so count 3 consumes bytes 0 to 17 and
            // leaves any remainder unread.
            repeat(count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_situationForeignKey)
        stream.serialize(_scenarioContextForeignKey)
        stream.serialize(_secondsOfOperationSinceLastLoggingReset)

        return stream.getBytes()
    }
}
