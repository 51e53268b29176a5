/*
 * Carries two fixed-length arrays of eight one-byte values each, situation keys and their
 * proportions, packed into a 16-byte record. Construction maps each ForeignKey and Percent to its
 * rawValue in transient UInt8 arrays. serialize writes the key array and then the proportion
 * array, and deserializeFrom reads them back in that same order and rewraps them. equals and
 * hashCode compare array contents, because the data class defaults would compare array references.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.toForeignKeyArray
import com.galvemex.communicationtypes.semantictypes.toPercentArray

@kotlinx.serialization.Serializable
public data class SituationProportionState(
    val activeSituationForeignKeys: Array<ForeignKey>,
    val proportions: Array<Percent>,
) : com.galvemex.communicationtypes.controller.StructureType {
    @kotlinx.serialization.Transient
    private val _activeSituationForeignKeys: Array<UInt8> = activeSituationForeignKeys.map { it.rawValue }.toTypedArray()
    @kotlinx.serialization.Transient
    private val _proportions: Array<UInt8> = proportions.map { it.rawValue }.toTypedArray()

    public companion object {
        public const val ACTIVE_SITUATION_FOREIGN_KEYS_COUNT: kotlin.Int = 8

        public const val PROPORTIONS_COUNT: kotlin.Int = 8

        // Eight key bytes plus eight proportion bytes: 8 + 8 = 16.
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 16

        public fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): SituationProportionState {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val _activeSituationForeignKeys = UInt8.deserializeArrayFrom(stream, ACTIVE_SITUATION_FOREIGN_KEYS_COUNT)

            // Must follow the key read, so proportions start at byte offset 8, after the eight key
            // bytes.
            val _proportions = UInt8.deserializeArrayFrom(stream, PROPORTIONS_COUNT)

            return SituationProportionState(
                activeSituationForeignKeys = _activeSituationForeignKeys.toForeignKeyArray(),
                proportions = _proportions.toPercentArray(),
            )
        }

        public fun deserializeArrayFrom(bytes: Array<kotlin.Byte>, count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<SituationProportionState> {
            val result = mutableListOf<SituationProportionState>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // With count = 2, two 16-byte slices are requested in sequence, 32 bytes in all.
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    init {
    }

    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        // The order of these two calls fixes the byte layout that deserializeFrom reads back.
        stream.serializeArray(_activeSituationForeignKeys, ACTIVE_SITUATION_FOREIGN_KEYS_COUNT)
        stream.serializeArray(_proportions, PROPORTIONS_COUNT)

        return stream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SituationProportionState

        // contentEquals compares element by element, so two instances built from equal keys and
        // proportions are equal even though their arrays are distinct objects.
        if (!activeSituationForeignKeys.contentEquals(other.activeSituationForeignKeys)) return false
        if (!proportions.contentEquals(other.proportions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activeSituationForeignKeys.contentHashCode()
        // Combines both content hashes with the multiplier 31, so instances that equals treats as
        // equal hash alike.
        result = 31 * result + proportions.contentHashCode()
        return result
    }
}
