/*
 * Lets kotlinx serialization carry BatteryCompatibilityFlags as a primitive string that holds the
 * flag value in decimal, and parses that string back into flags.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Carries BatteryCompatibilityFlags as its value in decimal text.
 */
object BatteryCompatibilityFlagsSerializer : KSerializer<BatteryCompatibilityFlags> {
    /**
     * Declared as a string kind so that the descriptor agrees with the encodeString call in
     * serialize.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BatteryCompatibilityFlags", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BatteryCompatibilityFlags) {
        encoder.encodeString(value.value.toString())
    }

    /**
     * String.toShort throws NumberFormatException for text that is not a decimal number within
     * Short range, such as 40000.
     */
    override fun deserialize(decoder: Decoder): BatteryCompatibilityFlags =
        BatteryCompatibilityFlags(decoder.decodeString().toShort())
}
