/*
 * Lets kotlinx serialization store a GestureActionCategory as a string holding its numeric value.
 * The round trip depends on serialize and deserialize agreeing on that decimal form.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GestureActionCategorySerializer : KSerializer<GestureActionCategory> {
    /**
     * The STRING kind makes formats such as JSON write a quoted value, for example "3" rather than
     * 3.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("GestureActionCategory", PrimitiveKind.STRING)
    /**
     * Text form is the numeric value in decimal; deserialize parses it back with toShort.
     */
    override fun serialize(encoder: Encoder, value: GestureActionCategory) = encoder.encodeString(value.value.toString())
    /**
     * Text that is not a valid Short makes toShort throw NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): GestureActionCategory = GestureActionCategory(decoder.decodeString().toShort())
}
