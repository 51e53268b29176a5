/*
 * Carries a single logging on/off flag as a structure that converts to and from bytes. The flag is
 * held both as a plain Boolean and as a Bool8 wrapper: serialize writes the wrapper through a
 * StreamSerializableStream, and the companion rebuilds instances by reading a Bool8 back.
 * deserializeArrayFrom cuts a buffer into fixed SERIALIZED_BYTE_COUNT chunks and decodes each
 * chunk in turn.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingEnable(
    val loggingEnabled: Boolean
) : StructureType
{
    // Built once from the constructor value; Transient keeps it out of kotlinx serialization, so
    // only loggingEnabled appears there.
    @Transient
    private val _loggingEnabled = Bool8(loggingEnabled)

    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_loggingEnabled)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DataLoggingEnable
        return loggingEnabled == other.loggingEnabled
    }

    override fun hashCode(): Int
    {
        return loggingEnabled.hashCode()
    }

    companion object
    {
        const val SERIALIZED_BYTE_COUNT = 1

        // The byte order defaults to little-endian when the caller gives none.
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingEnable
        {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val loggingEnabled = Bool8.deserializeFrom(stream).get()
            return DataLoggingEnable(
                loggingEnabled
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingEnable>
        {
            val result = mutableListOf<DataLoggingEnable>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // A count of 0 yields an empty array; with count 3, the loop takes bytes 0, 1 and 2 as
            // separate elements.
            for (i in 0 until count)
            {
                val element = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                result.add(element)
            }
            return result.toTypedArray()
        }
    }
}
