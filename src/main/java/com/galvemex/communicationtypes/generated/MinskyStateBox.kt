/*
 * Carries a MinskyState as a one-byte wire value. serialize writes an Enum8 built from the state's
 * raw Short into a fresh stream. deserializeFrom reads an Enum8 and maps its raw value back
 * through MinskyState.createFromValue, and deserializeArrayFrom repeats that for each fixed-size
 * slice.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Wrapper class for serialization and deserialization. */
@Serializable
data class MinskyStateBox(val minskyState: MinskyState): StructureType {
    /**
     * Kept out of kotlinx serialization; each instance builds it from minskyState.value.
     */
    @Transient
    private val _minskyState = Enum8(minskyState.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_minskyState)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        /** Deserializes a MinskyStateBox from a stream of bytes. */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MinskyStateBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A raw value that matches no MinskyState entry makes createFromValue throw
            // NoSuchElementException, because it uses first with a predicate; for example, raw 6
            // fails.
            val value = MinskyState.createFromValue(Enum8.deserializeFrom(stream).get())      

            return MinskyStateBox(value)
        }

        /** Deserializes byte array values of count MinskyStateBox objects from a stream of bytes. */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<MinskyStateBox> {
            val structArray = arrayListOf<MinskyStateBox>()
            // Every pass reads the next SERIALIZED_BYTE_COUNT bytes from this shared stream, so
            // count 2 decodes bytes 0 and 1, and count 0 returns an empty array.
            val stream = StreamSerializableStream(bytes, byteOrder)

            (0 until count).forEach { _ ->
                structArray.add(deserializeFrom(stream.getBytes(MinskyStateBox.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return structArray.toTypedArray()
        }
    }
}
