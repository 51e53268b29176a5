/*
 * Converts a SteeringOverride to and from its Short value, written as a decimal string under a
 * primitive string descriptor. serialize writes the value with toString, and deserialize parses it
 * back and wraps it, so 7 travels as "7".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object SteeringOverrideSerializer : KSerializer<SteeringOverride> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SteeringOverride",
        PrimitiveKind.STRING,
    )

    public override fun serialize(encoder: Encoder, `value`: SteeringOverride) {
        encoder.encodeString(`value`.value.toString())
    }

    public override fun deserialize(decoder: Decoder): SteeringOverride {
        // toShort throws NumberFormatException for non-numeric text or values outside
        // -32768..32767, such as "40000".
        val intValue = decoder.decodeString().toShort()
        return SteeringOverride(intValue)
    }
}
