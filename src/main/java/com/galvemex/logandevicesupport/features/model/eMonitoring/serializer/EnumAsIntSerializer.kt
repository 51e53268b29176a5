/*
 * Encodes enum values as plain integers for kotlinx.serialization. Subclasses supply the two
 * mapping lambdas, and the serialize and deserialize overrides route them through the encoder's or
 * decoder's int calls.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class EnumAsIntSerializer<T: Enum<*>>(
    serialName: String,
    val serialize: (value: T) -> Int,
    val deserialize: (value: Int) -> T
) : KSerializer<T> {
    /**
     * Declared as a primitive INT, so formats treat the value as a bare number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: T) {
        return encoder.encodeInt(serialize(value))
    }

    override fun deserialize(decoder: Decoder): T {
        return deserialize(decoder.decodeInt())
    }
}
