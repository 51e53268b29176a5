/*
 * Converts a SecurityMechanism to and from a string holding the decimal form of its numeric value,
 * so a value of 3 is written as "3".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SecurityMechanismSerializer: KSerializer<SecurityMechanism> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SecurityMechanism",
        PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SecurityMechanism) {
        encoder.encodeString(value.value.toString())
    }

    /**
     * Parsing goes through String.toShort, so a non-numeric string or one outside the Short range
     * throws NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): SecurityMechanism {
        val serialized = decoder.decodeString()
        return SecurityMechanism(serialized.toShort())
    }
}
