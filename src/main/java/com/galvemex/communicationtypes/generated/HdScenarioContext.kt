/*
 * Holds one scenario foreign key and converts it to and from a one-byte binary form. serialize
 * writes the key's UInt8 raw value through a StreamSerializableStream. deserializeFrom reads one
 * UInt8 back and wraps it again as a ForeignKey. deserializeArrayFrom takes one-byte slices from a
 * shared stream and decodes each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class HdScenarioContext(
    public val scenarioForeignKey: ForeignKey
) : StructureType {
    // Raw value used for byte-level serialization only; not part of the serialized form.
    @Transient
    private val _scenarioForeignKey: UInt8 = scenarioForeignKey.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_scenarioForeignKey)
        return stream.bytes
    }

    public companion object {
        /**
         * Must equal the size of the single UInt8 field written by serialize, because
         * deserializeArrayFrom takes this many bytes for each element.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HdScenarioContext {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            return HdScenarioContext(
                scenarioForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<HdScenarioContext> {
            val list = mutableListOf<HdScenarioContext>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Each pass takes SERIALIZED_BYTE_COUNT bytes from the shared stream and decodes them
            // with a new stream in deserializeFrom; a count of 0 returns an empty array.
            repeat (count) {
                list.add(deserializeFrom(
                    stream.getBytes(SERIALIZED_BYTE_COUNT),
                    byteOrder = byteOrder
                ))
            }
            return list.toTypedArray()
        }
    }
}
