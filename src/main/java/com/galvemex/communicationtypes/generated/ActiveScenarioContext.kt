/*
 * Holds one scenario-context foreign key and converts it to and from a one-byte binary form,
 * separate from its serializable form. serialize writes the key's raw UInt8 through a
 * byte-order-aware stream, deserializeFrom reads it back, and deserializeArrayFrom splits a buffer
 * into fixed-size chunks and decodes each one.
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
data class ActiveScenarioContext(
        val scenarioContextForeignKey: ForeignKey
        ) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_scenarioContextForeignKey)
        return stream.getBytes()
    }

    /**
     * Transient, so the serializable form carries only scenarioContextForeignKey; the value is
     * computed once from that constructor property when the object is built.
     */
    @Transient
    private val _scenarioContextForeignKey: UInt8 = this.scenarioContextForeignKey.rawValue


    companion object {
		/**
		 * Must match the bytes serialize writes, which is one UInt8; deserializeArrayFrom uses it
		 * to size each chunk.
		 */
		const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
                bytes: Array<Byte>,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
                ) : ActiveScenarioContext {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            return ActiveScenarioContext (
                                scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
                                )
        }

        fun deserializeArrayFrom(
                bytes: Array<Byte>,
                count: Int,
                byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
                ) : Array<ActiveScenarioContext> {
            val items = mutableListOf<ActiveScenarioContext>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // A count of zero or less gives an empty array; for example, count 3 asks the shared
            // stream for three one-byte chunks in turn.
            for (i in 0 until count) {
                items.add(ActiveScenarioContext.deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }

            return items.toTypedArray()
        }
    }
}
