/*
 * Holds one feature type together with a fixed run of activity values, and converts it to and from
 * bytes. Decoding reads an Enum8 and then sixteen SInt8 values from a stream. Encoding writes the
 * same two fields in the same order, taken from wire-typed copies built at construction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.ActivityValue
import com.galvemex.communicationtypes.semantictypes.toActivityValueArray

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class FeatureActivityHistory constructor(
    val featureType: Feature,
    val averageValueHistory: Array<ActivityValue>
) : StructureType {

    companion object {
        /**
         * Fixed length of the history on the wire: deserializeFrom always reads this many values
         * and serialize is told to write this many, so the count itself is never stored in the
         * bytes.
         */
        const val AVERAGE_VALUE_HISTORY_COUNT: Int = 16
        /**
         * Per-record stride that deserializeArrayFrom uses to cut its input; it has to match the
         * length serialize produces, or every later record would start at the wrong byte.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 17
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): FeatureActivityHistory {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val featureType = Feature.createFromValue(Enum8.deserializeFrom(stream).get())
            val averageValueHistory = SInt8.deserializeArrayFrom(stream, AVERAGE_VALUE_HISTORY_COUNT).toActivityValueArray()
            return FeatureActivityHistory(featureType, averageValueHistory)
        }
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<FeatureActivityHistory> {
            val array: MutableList<FeatureActivityHistory> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each record gets its own slice and a fresh stream, so with count 3 the slices are
            // bytes 0–16, 17–33 and 34–50.
            repeat(count) { array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)) }
            return array.toTypedArray()
        }
    }

    /**
     * These wire-typed copies are derived once from the constructor values and skipped by kotlinx
     * serialization, so only the constructor properties appear in that format.
     */
    @Transient
    private val _featureType: Enum8 = Enum8(featureType.value)

    @Transient
    private val _averageValueHistory: Array<SInt8> = averageValueHistory.map { it.rawValue }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).apply {
        serialize(_featureType)
        serializeArray(_averageValueHistory, AVERAGE_VALUE_HISTORY_COUNT)
    }.getBytes()

    /**
     * Overridden because generated data-class equality compares arrays by reference; contentEquals
     * compares the history element by element instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FeatureActivityHistory

        if (featureType != other.featureType) return false
        if (!averageValueHistory.contentEquals(other.averageValueHistory)) return false

        return true
    }

    /**
     * Hashes the array contents, matching equals, so instances that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = featureType.hashCode()
        result = 31 * result + averageValueHistory.contentHashCode()
        return result
    }

    override fun toString(): String = "FeatureActivityHistory(featureType=$featureType, averageValueHistory=${averageValueHistory.contentToString()})"
}
