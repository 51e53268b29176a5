/*
 * Wraps one BlePairingDeletionCategory as a byte-level structure whose declared size is
 * SERIALIZED_BYTE_COUNT. Serializing writes the category's short code as an Enum8 into a
 * StreamSerializableStream in the given byte order. Deserializing reads an Enum8 back and maps it
 * to an entry with createFromValue. Arrays are read by requesting one SERIALIZED_BYTE_COUNT chunk
 * per element from a shared stream.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class BlePairingDeletionCategoryBox(val blePairingDeletionCategory: BlePairingDeletionCategory) : StructureType {
    @Transient
    private val _blePairingDeletionCategory = Enum8(blePairingDeletionCategory.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        var stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_blePairingDeletionCategory)

        return stream.bytes
    }

    public companion object {
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BlePairingDeletionCategoryBox {
            var stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            val _blePairingDeletionCategory: Enum8 = Enum8.deserializeFrom(stream)
            // A code with no matching entry makes createFromValue throw NoSuchElementException.
            val blePairingDeletionCategory = BlePairingDeletionCategory.createFromValue(_blePairingDeletionCategory.get())

            return BlePairingDeletionCategoryBox(blePairingDeletionCategory = blePairingDeletionCategory)
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BlePairingDeletionCategoryBox> = mutableListOf<BlePairingDeletionCategoryBox>().let {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // The caller's count, not bytes.size, sets how many chunks are requested.
            repeat(count) { _ ->
                it.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }

            it.toTypedArray()
        }

        public const val SERIALIZED_BYTE_COUNT: Int = 1
    }
}
