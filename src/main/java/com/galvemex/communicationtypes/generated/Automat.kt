/*
 * Holds an automat type and a scenario foreign key, and converts them to and from a two-byte form.
 * serialize writes the Enum8 and the UInt8 that are cached at construction, in that order.
 * deserializeFrom reads them back in the same order. deserializeArrayFrom cuts the input into
 * consecutive two-byte chunks and decodes each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An automat bound to a scenario.
 * @property automatType Type of the automat.
 * @property scenarioForeignKey Foreign key to the scenario.
 */
@Serializable
data class Automat(
    val automatType: AutomatType,
    val scenarioForeignKey: ForeignKey
) : StructureType {
    /**
     * These raw forms are built once at construction and excluded from kotlinx serialization, so
     * only the two constructor properties are encoded there.
     */
    @Transient
    private val _automatType: Enum8 = Enum8(automatType.value)

    @Transient
    private val _scenarioForeignKey: UInt8 = scenarioForeignKey.rawValue

    companion object {
        /**
         * The byte size of the type when serialized.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Automat {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The read order must match serialize: the type first, then the key.
            return Automat(
                AutomatType.createFromValue(Enum8.deserializeFrom(stream).get()),
                ForeignKey(UInt8.deserializeFrom(stream))
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<Automat> {
            val result = mutableListOf<Automat>()
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream, so a
            // count of 3 consumes bytes 0 to 5 and yields three automats.
            val stream = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach { _ ->
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This write order sets the layout that deserializeFrom expects.
        stream.serialize(_automatType)
        stream.serialize(_scenarioForeignKey)
        return stream.bytes
    }
}
