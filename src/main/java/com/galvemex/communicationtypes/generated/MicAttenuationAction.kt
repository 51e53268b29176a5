/*
 * Converts a four-field microphone attenuation action to and from a fixed byte layout of
 * SERIALIZED_BYTE_COUNT bytes. Each property is wrapped in its encoder when the object is built.
 * serialize writes the encoders in declaration order, and deserializeFrom reads them back in that
 * same order. deserializeArrayFrom splits one buffer into records of that fixed size and decodes
 * each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MicAttenuationAction(
    val randId: Int,
    val silent: Boolean,
    val destination: Destination,
    val attenuation: BinaryControl,
) : StructureType
{

    // Encoded properties
    @Transient
    private val _randId = UInt16(randId)

    @Transient
    private val _silent = Bool8(silent)

    @Transient
    private val _destination = Enum8(destination.value)

    @Transient
    private val _attenuation = Enum8(attenuation.value)

    // The write order here must match the read order in deserializeFrom, or a round trip would
    // assign bytes to the wrong fields.
    override fun serialize(byteOrder: ByteOrder): Array<Byte> =
        StreamSerializableStream(byteOrder = byteOrder).also {
            it.serialize(_randId)
            it.serialize(_silent)
            it.serialize(_destination)
            it.serialize(_attenuation)
        }.getBytes()
    companion object {
        // Must equal the summed widths of the four encoders, because deserializeArrayFrom uses it
        // as the size of each record.
        const val SERIALIZED_BYTE_COUNT = 5

        // Deserialize from byte array
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MicAttenuationAction = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            .let {
                // Kotlin evaluates these arguments left to right, and each one reads from the
                // shared stream, so their order decides which bytes each field gets.
                MicAttenuationAction(
                    UInt16.deserializeFrom(it).get(), // initialized field randId
                    Bool8.deserializeFrom(it).get(), // initialized field silent
                    Destination.createFromValue((Enum8.deserializeFrom(it).get())), // initialized field destination
                    BinaryControl.createFromValue((Enum8.deserializeFrom(it).get())), // initialized field attenuation
                )
            }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<MicAttenuationAction> {
            val elements = ArrayList<MicAttenuationAction>()
            val streamSerializable = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

            // A count of zero returns an empty array; with count 3, three record slices of
            // SERIALIZED_BYTE_COUNT bytes are requested from the stream.
            for (i in 0 until count) {
                elements.add(deserializeFrom(streamSerializable.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return elements.toTypedArray();
        }
    }
}
