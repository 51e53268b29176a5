/*
 * Holds a fixed block of scenario-context foreign keys and converts it to and from bytes. Each
 * instance turns its keys into their raw UInt8 values when it is built, and serialize writes those
 * values as an array of 16 entries. deserializeFrom reads 16 UInt8 values back and wraps them as
 * foreign keys. deserializeArrayFrom cuts a buffer into consecutive 16-byte slices and decodes
 * each one. Equality and hashing compare array contents, because the data-class defaults would
 * compare array references.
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

/**
* OptionalScenarioContexts
*/
@Serializable
data class OptionalScenarioContexts(
    val scenarioContextForeignKeys: Array<ForeignKey>
) :
    StructureType {
    /**
     * The raw-value array is derived from scenarioContextForeignKeys, so it is kept out of kotlinx
     * serialization and rebuilt on every construction.
     */
    @Transient
    private val _scenarioContextForeignKeys: Array<UInt8> = scenarioContextForeignKeys.map{ it.rawValue }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Passes the fixed count of 16, the same count deserializeFrom reads back.
        stream.serializeArray(_scenarioContextForeignKeys, SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionalScenarioContexts

        // contentEquals compares the keys element by element, so two instances holding equal keys
        // in the same order are equal.
        if (!scenarioContextForeignKeys.contentEquals(other.scenarioContextForeignKeys)) return false

        return true
    }

    override fun hashCode(): Int {
        // The content hash keeps hashing consistent with the content-based equals.
        return scenarioContextForeignKeys.contentHashCode()
    }

    companion object {
        const val SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT = 16
        /**
         * Sixteen keys fit in sixteen bytes, one byte per key, and deserializeArrayFrom steps
         * through the buffer by this amount.
         */
        const val SERIALIZED_BYTE_COUNT = 16

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): OptionalScenarioContexts {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return OptionalScenarioContexts(
                scenarioContextForeignKeys = UInt8.deserializeArrayFrom(stream, SCENARIO_CONTEXT_FOREIGN_KEYS_COUNT).toForeignKeyArray(),
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<OptionalScenarioContexts> {
            val result = mutableListOf<OptionalScenarioContexts>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each item is decoded from its own slice taken in order, so a count of 3 reads
                // bytes 0–15, 16–31 and 32–47.
                val item = OptionalScenarioContexts.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                result.add(item)
            }
            return result.toTypedArray()
        }
    }
}
