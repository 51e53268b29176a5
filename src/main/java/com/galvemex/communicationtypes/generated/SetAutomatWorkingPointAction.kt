/*
 * Holds an action that sets the Automat's working point: two flags plus two fixed-length arrays,
 * one of foreign keys and one of percentages. It converts the action to and from a compact byte
 * form. At construction the values are wrapped in Bool8 and UInt8 fields. serialize writes these
 * fields in a fixed order through a StreamSerializableStream, and deserializeFrom reads them back
 * in that same order. deserializeArrayFrom splits one buffer into equal-sized records and decodes
 * each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.toForeignKeyArray
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.toPercentArray

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This action changes the working point of the Automat.
 */
@Serializable
public data class SetAutomatWorkingPointAction constructor(
    public val fastTransition: Boolean,
    public val silent: Boolean,
    /**
     * The active situations identified by their foreign keys.
     */
    public val activeSituationForeignKeys: Array<ForeignKey>,
    public val proportions: Array<Percent>,
) : StructureType {
    @Transient private val _fastTransition: Bool8 = Bool8(
        fastTransition,
    )

    @Transient private val _silent: Bool8 = Bool8(
        silent,
    )

    /**
     * Only each key's rawValue is kept, so the byte form carries the raw UInt8 values in the
     * array's order.
     */
    @Transient private val _activeSituationForeignKeys: Array<UInt8> = activeSituationForeignKeys.map {
        it.rawValue
    }.toTypedArray()

    @Transient private val _proportions: Array<UInt8> = proportions.map {
        it.rawValue
    }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Each call creates a fresh stream, so the output always starts with the first field.
        val serializableStream: StreamSerializableStream = StreamSerializableStream(
            byteOrder = byteOrder,
        )

        // This write order must match the read order in deserializeFrom: fast transition, silent,
        // keys, then proportions.
        serializableStream.serialize(_fastTransition)
        serializableStream.serialize(_silent)
        // The fixed count of three from the companion is passed along with each array.
        serializableStream.serializeArray(_activeSituationForeignKeys, ACTIVE_SITUATION_FOREIGN_KEYS_COUNT)
        serializableStream.serializeArray(_proportions, PROPORTIONS_COUNT)

        return serializableStream.bytes
    }

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SetAutomatWorkingPointAction

        if (fastTransition != other.fastTransition) return false
        if (silent != other.silent) return false
        // contentEquals compares the arrays element by element, using each element's equals.
        if (!activeSituationForeignKeys.contentEquals(other.activeSituationForeignKeys)) return false
        if (!proportions.contentEquals(other.proportions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the multiplier 31 and uses content hashes for the arrays, so
        // instances that equals treats as equal also hash alike.
        var result = fastTransition.hashCode()
        result = 31 * result + silent.hashCode()
        result = 31 * result + activeSituationForeignKeys.contentHashCode()
        result = 31 * result + proportions.contentHashCode()
        return result
    }

    public companion object {
        /**
         * The value 8 equals 1 + 1 + 3 + 3 if each Bool8 and each UInt8 entry takes one byte;
         * deserializeArrayFrom uses it as the size of each record.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 8

        public const val ACTIVE_SITUATION_FOREIGN_KEYS_COUNT: Int = 3

        public const val PROPORTIONS_COUNT: Int = 3

        /**
         * Defaults to little-endian, while serialize has no default, so callers must pass the same
         * order that was used for writing.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
            SetAutomatWorkingPointAction {
            val deserializableStream: StreamSerializableStream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder,
            )
            return SetAutomatWorkingPointAction(
                fastTransition = Bool8.deserializeFrom(
                    deserializableStream,
                ).get(),
                silent = Bool8.deserializeFrom(
                    deserializableStream,
                ).get(),
                activeSituationForeignKeys = UInt8.deserializeArrayFrom(
                    deserializableStream,
                    ACTIVE_SITUATION_FOREIGN_KEYS_COUNT,
                ).toForeignKeyArray(),
                proportions = UInt8.deserializeArrayFrom(
                    deserializableStream,
                    PROPORTIONS_COUNT,
                ).toPercentArray(),
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<SetAutomatWorkingPointAction> {
            val result = kotlin.collections.ArrayList<SetAutomatWorkingPointAction>()
            // Calls getBytes once per record on this one shared stream. Each slice is then decoded
            // by deserializeFrom with a new stream of its own; a count of 0 returns an empty array
            // without reading.
            val deserializableStream: StreamSerializableStream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder,
            )

            for (i in 0 until count) {
                // byteOrder is forwarded so every record decodes with the caller's byte order.
                result.add(deserializeFrom(deserializableStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }
}
