/*
 * Holds one signed-byte strength delta, wrapped in StrengthDelta, and converts it to and from raw
 * bytes. The companion reads one value, or a given count of consecutive values, from a byte array
 * through StreamSerializableStream. serialize writes the raw value cached at construction back
 * out. kotlinx serialization handles the object form and skips that transient raw field.
 */
package com.galvemex.communicationtypes.generated

// Generated automatically. Please do not modify.

@kotlinx.serialization.Serializable
data class RelativeStrength(val strengthDelta: com.galvemex.communicationtypes.semantictypes.StrengthDelta ) : com.galvemex.communicationtypes.controller.StructureType {
    companion object {
        const val SERIALIZED_BYTE_COUNT = 1
        /**
         * Reads one signed byte and wraps it as a StrengthDelta; byteOrder defaults to little
         * endian.
         */
        fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN ): RelativeStrength {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
        val strengthDelta =
        com.galvemex.communicationtypes.semantictypes.StrengthDelta(com.galvemex.communicationtypes.controller.internal.SInt8.deserializeFrom(stream))
        return RelativeStrength(strengthDelta = strengthDelta)
    }

    
    fun deserializeArrayFrom(bytes: Array<kotlin.Byte>,
        count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<RelativeStrength> {
        val array = mutableListOf<RelativeStrength>()
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
       // Each pass takes SERIALIZED_BYTE_COUNT bytes and decodes them in a fresh stream, so count
       // 3 reads 3 bytes and count 0 returns an empty array.
       repeat(count) {
           array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
        }
       return array.toTypedArray()
    }

    }

    // Raw wire value; not part of the serialized form
    @kotlinx.serialization.Transient
    private val _strengthDelta = strengthDelta.rawValue

    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder)
        // Writes the raw value captured at construction rather than reading strengthDelta again.
        stream.serialize(_strengthDelta)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RelativeStrength
        // Equality rests only on strengthDelta, matching hashCode, so the cached raw field never
        // affects comparison.
        if (strengthDelta != other.strengthDelta) return false
        return true
    }

    override fun hashCode(): Int {
        return strengthDelta.hashCode()
    }
}
