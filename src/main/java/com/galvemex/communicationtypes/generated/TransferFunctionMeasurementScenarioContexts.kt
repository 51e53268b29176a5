/*
 * Holds the sixteen foreign keys of a transfer function measurement scenario context record and
 * converts them to and from bytes. serialize() writes the keys' raw values, taken once at
 * construction into a transient array, in the requested byte order. deserializeFrom() reads
 * sixteen UInt8 values and wraps them as ForeignKeys, and deserializeArrayFrom() decodes a buffer
 * of consecutive fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.toForeignKeyArray
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TransferFunctionMeasurementScenarioContexts(val tfmContextForeignKeys: Array<ForeignKey>) : StructureType {
    // Raw key values written by serialize(); not part of the serialized form
    @Transient
    private val _tfmContextForeignKeys = tfmContextForeignKeys.map { it.rawValue }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // The same fixed count is used by deserializeFrom(), so a written record reads back as
        // sixteen keys.
        stream.serializeArray(_tfmContextForeignKeys, TFM_CONTEXT_FOREIGN_KEYS_COUNT)

        return stream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransferFunctionMeasurementScenarioContexts

        // Arrays compare by identity by default, so contents are compared here, and hashCode uses
        // the content hash to stay consistent.
        if (!tfmContextForeignKeys.contentEquals(other.tfmContextForeignKeys)) return false

        return true
    }

    override fun hashCode(): Int {
        return tfmContextForeignKeys.contentHashCode()
    }

    companion object {
        const val TFM_CONTEXT_FOREIGN_KEYS_COUNT = 16
        /**
         * Each key is read as one UInt8, so a record takes 16 × 1 = 16 bytes.
         */
        const val SERIALIZED_BYTE_COUNT = TFM_CONTEXT_FOREIGN_KEYS_COUNT

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): TransferFunctionMeasurementScenarioContexts {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val tfmContextForeignKeys = UInt8.deserializeArrayFrom(stream, TFM_CONTEXT_FOREIGN_KEYS_COUNT).toForeignKeyArray()
            return TransferFunctionMeasurementScenarioContexts(tfmContextForeignKeys)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<TransferFunctionMeasurementScenarioContexts> {
            val array = mutableListOf<TransferFunctionMeasurementScenarioContexts>()
            var stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so a count of 3 needs a
            // 48-byte buffer.
            0.until(count).forEach { _ ->
                array += deserializeFrom(stream.getBytes(TransferFunctionMeasurementScenarioContexts.SERIALIZED_BYTE_COUNT), byteOrder)
            }
            return array.toTypedArray()
        }
    }
}
