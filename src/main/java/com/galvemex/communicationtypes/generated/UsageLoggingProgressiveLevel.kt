/*
 * Encodes and decodes a fixed-size binary record of five operating-time counters, one per
 * progressive level. Constructor values are wrapped as UInt32 in a field that kotlinx
 * serialization skips. serialize writes those wrapped values, and the companion rebuilds instances
 * from 20-byte chunks. equals, hashCode and toString work on array contents, because data classes
 * compare arrays by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Usage logging record holding the total seconds of operation per progressive level.
 */
@Serializable
data class UsageLoggingProgressiveLevel(
    val totalSecondsOfOperation: Array<Long>
) : StructureType {
    @Transient
    private val _totalSecondsOfOperation: Array<UInt32> = totalSecondsOfOperation.map {
        UInt32(it)
    }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The count of 5 UInt32 values gives 5 × 4 = 20 bytes, which matches
        // SERIALIZED_BYTE_COUNT.
        stream.serializeArray(_totalSecondsOfOperation, TOTAL_SECONDS_OF_OPERATION_COUNT)
        return stream.bytes
    }

    /**
     * This compares array contents, so two records holding equal seconds are equal even when their
     * arrays are distinct objects.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null || this::class != other::class -> false
        else -> {
            other as UsageLoggingProgressiveLevel
            listOfNotNull(
                totalSecondsOfOperation.contentEquals(other.totalSecondsOfOperation),
                true
            ).all { it }
        }
    }

    override fun hashCode(): Int = totalSecondsOfOperation.contentHashCode()

    override fun toString(): String =
        "UsageLoggingProgressiveLevel(totalSecondsOfOperation=${totalSecondsOfOperation.contentToString()})"

    companion object {
        /**
         * Each record takes 5 counters × 4 bytes = 20 bytes.
         */
        const val SERIALIZED_BYTE_COUNT = 20
        const val TOTAL_SECONDS_OF_OPERATION_COUNT = 5

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<UsageLoggingProgressiveLevel> = buildList {
            val byteStream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next 20 bytes, so record i starts at byte offset i × 20, and a
            // count of 0 yields an empty array.
            repeat(count) {
                add(deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
        }.toTypedArray()

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): UsageLoggingProgressiveLevel = StreamSerializableStream(bytes, byteOrder).run {
            // Reads the five counters in stored order, with the byte order given to
            // deserializeFrom.
            UsageLoggingProgressiveLevel(
                totalSecondsOfOperation = UInt32.deserializeArrayFrom(this, TOTAL_SECONDS_OF_OPERATION_COUNT).get()
            )
        }
    }
}
