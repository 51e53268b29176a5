/*
 * Lets kotlinx serialization treat MuteFlags as a primitive string: serialize writes its toString
 * text, and deserialize parses the decoded string with toShort for the MuteFlags constructor, so
 * text that does not parse as a Short throws NumberFormatException.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MuteFlagsSerializer : KSerializer<MuteFlags> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MuteFlags", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MuteFlags) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): MuteFlags {
        return MuteFlags(decoder.decodeString().toShort())
    }
}
