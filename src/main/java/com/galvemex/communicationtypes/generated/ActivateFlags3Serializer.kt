/*
 * Converts ActivateFlags3 to and from the decimal text of its raw value, so
 * FORCE_ACTIVE_VENT_STATE is written as "1".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActivateFlags3Serializer : KSerializer<ActivateFlags3> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ActivateFlags3", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ActivateFlags3) {
        encoder.encodeString(value.value.toString())
    }

    override fun deserialize(decoder: Decoder): ActivateFlags3 {
        // toShort throws NumberFormatException for non-numeric text or for values outside
        // -32768..32767, such as "40000".
        return ActivateFlags3(decoder.decodeString().toShort())
    }
}
