/*
 * Carries one ActuatorEffectivityAction as a structure type that is converted to and from bytes
 * through StreamSerializableStream. Reading wraps the bytes in a stream, decodes one Enum8 and
 * maps its number back to a constant. Writing puts the cached Enum8 into a new stream and returns
 * that stream's bytes. The array reader cuts SERIALIZED_BYTE_COUNT bytes for each element from one
 * shared stream, so this constant must match the size the single reader consumes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ActuatorEffectivityActionBox(
    val actuatorEffectivityAction: ActuatorEffectivityAction
) : StructureType {

    /**
     * Built from the enum's number when the box is constructed, and transient so kotlinx
     * serialization leaves it out.
     */
    @Transient
    private val _actuatorEffectivityAction = Enum8(actuatorEffectivityAction.value)

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ActuatorEffectivityActionBox {
            val stream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder
            )
            // A byte with no matching constant makes createFromValue throw, and the decode fails.
            val deserializedActuatorEffectivityAction = ActuatorEffectivityAction.createFromValue(
                Enum8.deserializeFrom(stream).get()
            )
            return ActuatorEffectivityActionBox(
                actuatorEffectivityAction = deserializedActuatorEffectivityAction
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ActuatorEffectivityActionBox> {
            val result = mutableListOf<ActuatorEffectivityActionBox>()

            val stream = StreamSerializableStream(
                bytes = bytes,
                byteOrder = byteOrder
            )

            // With count 3, three one-byte slices are taken in order from the shared stream.
            repeat(count) {
                result.add(
                    deserializeFrom(
                        bytes = stream.getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder = byteOrder
                    )
                )
            }

            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(
            byteOrder = byteOrder
        )

        stream.serialize(_actuatorEffectivityAction)

        return stream.bytes
    }
}
