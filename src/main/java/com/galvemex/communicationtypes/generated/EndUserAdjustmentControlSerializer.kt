/*
 * Converts an EndUserAdjustmentControl bit set to and from its Short value written as a decimal
 * string, so the flags are encoded as text rather than a number.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EndUserAdjustmentControlSerializer : KSerializer<EndUserAdjustmentControl> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EndUserAdjustmentControl", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: EndUserAdjustmentControl) {
        // Combined flags keep their sum, so VOLUME plus TINNITUS (0x1 | 0x2 = 3) is written as
        // "3".
        encoder.encodeString(value.value.toString())
    }
    override fun deserialize(decoder: Decoder): EndUserAdjustmentControl {
        // toShort throws NumberFormatException on non-numeric text or on values outside the Short
        // range, such as "40000".
        return EndUserAdjustmentControl(decoder.decodeString().toShort())
    }
}
