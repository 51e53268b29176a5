/*
 * Converts a fixed-length key of 16 values to and from bytes. deserializeFrom reads KEY_COUNT
 * UInt8 values from a byte stream, and serialize writes the UInt8 wrappers built from key at
 * construction back out in the same order. deserializeArrayFrom cuts a buffer into consecutive
 * fixed-size slices and decodes each slice. equals and hashCode compare array contents rather than
 * array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.get

@kotlinx.serialization.Serializable
data class EncryptionKey(
    val key: Array<kotlin.Short>
) : com.galvemex.communicationtypes.controller.StructureType {
    companion object {
        const val KEY_COUNT: kotlin.Int = 16
        const val SERIALIZED_BYTE_COUNT: kotlin.Int = 16

        fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): com.galvemex.communicationtypes.generated.EncryptionKey {
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            val key = com.galvemex.communicationtypes.controller.internal.UInt8.deserializeArrayFrom(stream, KEY_COUNT).get()
            return com.galvemex.communicationtypes.generated.EncryptionKey(
                key
            )
        }

        fun deserializeArrayFrom(bytes: Array<kotlin.Byte>, count: kotlin.Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<com.galvemex.communicationtypes.generated.EncryptionKey> {
            val elements = mutableListOf<com.galvemex.communicationtypes.generated.EncryptionKey>()
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Every element gets its own SERIALIZED_BYTE_COUNT-byte slice from the shared
                // stream, so with count 3 the elements come from bytes 0–15, 16–31 and 32–47 in
                // turn.
                val element = EncryptionKey.deserializeFrom(
                    stream.getBytes(SERIALIZED_BYTE_COUNT),
                    byteOrder
                )
                elements.add(element)
            }
            return elements.toTypedArray()
        }
    }

    // Wire representation of the key bytes, used by serialize()
    @kotlinx.serialization.Transient
    private val _key: Array<com.galvemex.communicationtypes.controller.internal.UInt8> = key.map { com.galvemex.communicationtypes.controller.internal.UInt8(it) }.toTypedArray()

    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder)
        // Writes _key, which was mapped from key when the object was built, so later changes to
        // the contents of the key array do not reach the output.
        stream.serializeArray(_key, KEY_COUNT)
        return stream.getBytes()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EncryptionKey

        // Arrays compare by identity under ==, so contentEquals is needed for two keys holding
        // equal values to count as equal.
        if (!key.contentEquals(other.key)) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        // Uses the contents hash so that keys that are equal under equals also hash alike.
        return key.contentHashCode()
    }

    override fun toString(): kotlin.String {
        return "EncryptionKey(${"key"}=${key.contentToString()})"
    }
}
