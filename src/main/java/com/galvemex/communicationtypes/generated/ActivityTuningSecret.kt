/*
 * Holds a 16-entry fitting state key and converts it to and from bytes in a chosen byte order. At
 * construction the Short values are mapped into a transient UInt8 array, and serialize writes that
 * array through a StreamSerializableStream. The companion reads the same layout back, and
 * deserializeArrayFrom cuts a buffer into consecutive fixed-size chunks so several secrets can be
 * read from one byte array. Equality and hashing go by array content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class ActivityTuningSecret(public val fittingStateKey: Array<Short>): StructureType {

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the UInt8 array built at construction, not the Short array itself.
        stream.serializeArray(_fittingStateKey, SERIALIZED_BYTE_COUNT)
        return stream.bytes
    }

    /**
     * Overridden because data class equality would compare the arrays by reference, so two secrets
     * holding the same key values would not be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ActivityTuningSecret

        if (!fittingStateKey.contentEquals(other.fittingStateKey)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content-based so that it stays consistent with equals.
        return fittingStateKey.contentHashCode()
    }

    /**
     * The fitting state key as UInt8 values, used for serialization
     */
    @Transient
    private val _fittingStateKey: Array<UInt8> = fittingStateKey.map { UInt8(it) }.toTypedArray()

    public companion object {
        /**
         * The number of bytes used to serialize the secret.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 16

        /**
         * The count of fitting state keys
         */
        public const val FITTING_STATE_KEY_COUNT: Int = 16

        // Uses little-endian when no byte order is given.
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ActivityTuningSecret {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val fittingStateKey = UInt8.deserializeArrayFrom(stream, FITTING_STATE_KEY_COUNT).get()

            return ActivityTuningSecret(fittingStateKey)
        }

        /**
         * Deserializes an array of ActivityTuningSecret
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ActivityTuningSecret> {
            val result = mutableListOf<ActivityTuningSecret>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (index in 0 until count) {
                // Each secret takes SERIALIZED_BYTE_COUNT bytes, so a count of 3 reads bytes 0 to
                // 47 as three 16-byte chunks.
                result += deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
            }
            return result.toTypedArray()
        }
    }
}
