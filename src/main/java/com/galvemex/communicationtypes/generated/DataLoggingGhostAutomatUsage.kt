/*
 * Holds eight classifier classes and eight unsigned 32-bit operating-second counts and turns them
 * into a fixed-size byte record. At construction both arrays are mapped to wire wrappers, and
 * serialize writes those into one stream, classes first, then seconds. The companion reads the
 * fields back in the same order and can also cut a buffer into consecutive records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.get

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Collected since last data log reset */
@Serializable
data class DataLoggingGhostAutomatUsage(
    val classes: Array<ClassifierClass>,
    val secondsOfOperationSinceLastLoggingReset: Array<Long>
) : StructureType {
    /**
     * Built once when the object is constructed and skipped by kotlinx serialization, so serialize
     * writes the arrays' contents as they were at that time.
     */
    @Transient private val _classes = classes.map { Enum8(it.value) }.toTypedArray()
    @Transient private val _secondsOfOperationSinceLastLoggingReset = secondsOfOperationSinceLastLoggingReset.map{UInt32(it)}.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Field order here must match deserializeFrom, which reads classes before seconds.
        stream.serializeArray(_classes, CLASSES_COUNT)
        stream.serializeArray(_secondsOfOperationSinceLastLoggingReset, SECONDS_OF_OPERATION_SINCE_LAST_LOGGING_RESET_COUNT)

        return stream.bytes
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataLoggingGhostAutomatUsage

        if (!classes.contentEquals(other.classes)) return false
        if (!secondsOfOperationSinceLastLoggingReset.contentEquals(other.secondsOfOperationSinceLastLoggingReset)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both content hashes so that objects equal under equals also share a hash code.
        return classes.contentHashCode() * 31 + secondsOfOperationSinceLastLoggingReset.contentHashCode()
    }

    companion object {
        /**
         * Bytes per record, used by deserializeArrayFrom to slice the buffer; 40 fits eight
         * one-byte class codes plus eight four-byte counts (8 + 32).
         */
        const val SERIALIZED_BYTE_COUNT = 40
        /** Fixed size of classes array */
        const val CLASSES_COUNT = 8
        /** Fixed size of secondsOfOperationSinceLastLoggingReset array */
        const val SECONDS_OF_OPERATION_SINCE_LAST_LOGGING_RESET_COUNT = 8

        /**
         * Reads from the start of bytes, little-endian unless the caller says otherwise.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : DataLoggingGhostAutomatUsage {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classes = ClassifierClass.createFromValues(Enum8.deserializeArrayFrom(stream, CLASSES_COUNT).get())
            val secondsOfOperationSinceLastLoggingReset = UInt32.deserializeArrayFrom(stream, SECONDS_OF_OPERATION_SINCE_LAST_LOGGING_RESET_COUNT).get()
            return DataLoggingGhostAutomatUsage(classes, secondsOfOperationSinceLastLoggingReset)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : Array<DataLoggingGhostAutomatUsage> {
            val list = mutableListOf<DataLoggingGhostAutomatUsage>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                // Each record is decoded from its own slice, so a count of 0 yields an empty array
                // and record n starts at byte n × 40.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
