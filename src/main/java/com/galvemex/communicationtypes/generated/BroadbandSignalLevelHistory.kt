/*
 * Holds one broadband signal's level history as semantic values and converts it to and from bytes.
 * Construction derives the raw Enum8 and UInt8 wire fields once. serialize writes the signal type
 * and then the 16 levels, and deserializeFrom reads them back in that same order.
 * deserializeArrayFrom parses a run of records by cutting fixed 17-byte slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.SignalLevel
import com.galvemex.communicationtypes.semantictypes.toSignalLevelArray
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable data class BroadbandSignalLevelHistory internal constructor(
    val signalType: BroadbandSignal,
    val averageLevelHistory: Array<SignalLevel>
) : StructureType {

    // Raw wire representations, derived from the semantic properties
    @Transient
    private val _signalType: Enum8 = Enum8(signalType.value)
    @Transient
    private val _averageLevelHistory: Array<UInt8> = averageLevelHistory.map { it.rawValue }.toTypedArray()

    companion object {
        // Fixed history length: serialize writes exactly 16 level entries and deserializeFrom
        // reads exactly 16.
        internal const val AVERAGE_LEVEL_HISTORY_COUNT = 16
        // Size of one record as sliced by deserializeArrayFrom; 17 minus the 16 history entries
        // leaves one byte for the signal type.
        internal const val SERIALIZED_BYTE_COUNT = 17
        // Reads the signal type, then 16 levels, mirroring serialize; byteOrder must match the one
        // used when serializing.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BroadbandSignalLevelHistory {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val signalType = BroadbandSignal.createFromValue(Enum8.deserializeFrom(stream).get())
            val averageLevelHistory = UInt8.deserializeArrayFrom(stream, Companion.AVERAGE_LEVEL_HISTORY_COUNT).toSignalLevelArray()
            return BroadbandSignalLevelHistory(signalType, averageLevelHistory)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BroadbandSignalLevelHistory> {
            val targetList = mutableListOf<BroadbandSignalLevelHistory>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each record is cut as its own 17-byte slice and parsed with a fresh stream, so a
                // count of 3 consumes bytes 0 to 50.
                targetList.add(deserializeFrom(stream.getBytes(Companion.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return targetList.toTypedArray()
        }

    }

    init {
    }

    /**
     * Writes fields in the order deserializeFrom reads them; reordering these calls would break
     * round-tripping.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_signalType)
        stream.serializeArray(_averageLevelHistory, Companion.AVERAGE_LEVEL_HISTORY_COUNT)
        return stream.bytes
    }

    /**
     * Overridden because a data class compares array properties by reference; here the levels are
     * compared by content, and the derived raw fields are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BroadbandSignalLevelHistory

        if (signalType != other.signalType) return false
        if (!averageLevelHistory.contentEquals(other.averageLevelHistory)) return false

        return true
    }

    /**
     * Combines the same two properties that equals compares, so content-equal objects get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        return signalType.hashCode() * 31 + averageLevelHistory.contentHashCode()
    }

}
