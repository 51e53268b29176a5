/*
 * Writes and reads HealthRecords.Accuracy as the name of its enum constant in a plain string
 * field, so the stored value follows the constant names exactly.
 */
package app.ixsaria.data.serializers

import app.ixsaria.domain.models.health.logs.HealthRecords
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class AccuracyAsStringSerializer : KSerializer<HealthRecords.Accuracy> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Accuracy", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HealthRecords.Accuracy) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): HealthRecords.Accuracy {
        // valueOf is case-sensitive and throws IllegalArgumentException for any name with no
        // matching constant.
        return HealthRecords.Accuracy.valueOf(decoder.decodeString())
    }
}
