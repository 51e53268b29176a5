/*
 * Stores HiSide as the name of its enum constant, so renaming a constant changes what is written
 * and stops older data from being read.
 */
package app.ixsaria.data.serializers

import app.ixsaria.domain.models.HiSide
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class HiSideAsStringSerializer : KSerializer<HiSide> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HiSide", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HiSide) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): HiSide {
        // valueOf throws IllegalArgumentException for unknown names or names with different
        // casing.
        return HiSide.valueOf(decoder.decodeString())
    }
}
