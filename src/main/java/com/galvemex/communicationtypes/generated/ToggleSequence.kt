/*
 * Holds a fixed group of 16 scenario context foreign keys and converts it to and from a 16-byte
 * form, one UInt8 raw value per key. deserializeFrom reads the 16 values from a buffer and wraps
 * them as keys. deserializeArrayFrom cuts a longer buffer into consecutive 16-byte slices and
 * passes each one to deserializeFrom. On construction, the keys' raw values are copied into a
 * hidden array, and serialize writes that array.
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

/** Toggle sequence for a set of scenario context foreign keys. */
@Serializable
data class ToggleSequence (
    /** 16 scenario context foreign keys. */
    public val scenarioContextForeignKeys: Array<ForeignKey>,
) : StructureType {

    public companion object {
        /**
         * serialize and deserializeFrom both use this count.
         */
        const val SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT: Int = 16
        /**
         * Each key takes one byte, so one record is 16 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT

        /**
         * Reads count records back to back: with count 3, bytes 0–15, 16–31 and 32–47 each become
         * one ToggleSequence; count 0 gives an empty array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ToggleSequence> {
            val result = arrayListOf<ToggleSequence>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ToggleSequence {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return ToggleSequence(
                scenarioContextForeignKeys = UInt8.deserializeArrayFrom(stream, SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT).toForeignKeyArray(),
            )
        }
    }

    /**
     * Built once at construction and skipped by kotlinx serialization; serialize writes these
     * values, not the keys.
     */
    @Transient
    private val _scenarioContextForeignKeys: Array<UInt8> = scenarioContextForeignKeys.map { it.rawValue }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serializeArray(_scenarioContextForeignKeys, SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT)
        return stream.getBytes()
    }

    /**
     * Compares the key arrays by content, because the data class default would compare array
     * references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToggleSequence

        if (!scenarioContextForeignKeys.contentEquals(other.scenarioContextForeignKeys)) return false

        return true
    }

    override fun hashCode(): Int {
        return scenarioContextForeignKeys.contentHashCode()
    }
}
