/*
 * Pairs a physical activity type with a fixed 16-entry history of activity values and converts it
 * to and from bytes. At construction the public properties become raw wire fields, which serialize
 * writes in order: first the type, then the history. deserializeFrom reads that same order back
 * and rebuilds the public values, and deserializeArrayFrom repeats this over consecutive
 * fixed-size slices. Equality and hashing compare the history by content.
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
data class PhysicalActivityHistory(val physicalActivityType: PhysicalActivity, val averageValueHistory: Array<ActivityValue>): StructureType {

    // Raw wire representations, derived from the public properties and excluded from serialization
    @Transient
    private val _physicalActivityType: Enum8 = Enum8(physicalActivityType.value)
    /**
     * Holds each history entry's raw value in the same order as the public array, so serialize can
     * write it without converting.
     */
    @Transient
    private val _averageValueHistory: Array<SInt8> = averageValueHistory.map { it.rawValue }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._physicalActivityType)
        // Writes the history with the fixed entry count, which is the same count deserializeFrom
        // reads back.
        stream.serializeArray(this._averageValueHistory, AVERAGE_VALUE_HISTORY_COUNT)
        return stream.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhysicalActivityHistory

        if (physicalActivityType != other.physicalActivityType) return false
        // Arrays compare by identity by default, so a content comparison is needed for two
        // histories with equal values to count as equal.
        if (!averageValueHistory.contentEquals(other.averageValueHistory)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = physicalActivityType.hashCode()
        // Uses the content hash, so objects that the content check above finds equal also hash
        // alike.
        result = 31 * result + averageValueHistory.contentHashCode()
        return result
    }

    companion object {
        const val AVERAGE_VALUE_HISTORY_COUNT: Int = 16
        /**
         * One more than the history count, and the width of one record as deserializeArrayFrom
         * slices it.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 17

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): PhysicalActivityHistory {
            val stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)
            val rawPhysicalActivityType: Enum8 = Enum8.deserializeFrom(stream)
            val physicalActivityType: PhysicalActivity = PhysicalActivity.createFromValue(rawPhysicalActivityType.get())
            val averageValueHistory: Array<SInt8> = SInt8.deserializeArrayFrom(stream, AVERAGE_VALUE_HISTORY_COUNT)
            return PhysicalActivityHistory(
                    physicalActivityType = physicalActivityType,
                    averageValueHistory = averageValueHistory.toActivityValueArray()
                )
            }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): kotlin.Array<PhysicalActivityHistory> {
            val elements = mutableListOf<PhysicalActivityHistory>()
            val stream = StreamSerializableStream(byteOrder = byteOrder, bytes = bytes)
            for (index in 0 until count) {
                // Takes the next 17 bytes on each pass, so with count 3 the records come from
                // bytes 0–16, 17–33 and 34–50.
                elements.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return elements.toTypedArray()
        }
    }
}
