/*
 * Maps HealthValue.MeasurementMode to its constant name as a string and back. The primitive string
 * descriptor makes formats treat the value as a plain string.
 */
package app.ixsaria.data.serializers

import app.ixsaria.domain.models.health.logs.HealthValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class MeasurementModeAsStringSerializer : KSerializer<HealthValue.MeasurementMode> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MeasurementMode", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: HealthValue.MeasurementMode) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): HealthValue.MeasurementMode {
        // Lookup is an exact match on the name. Any other string makes valueOf throw
        // IllegalArgumentException, which propagates out of deserialize.
        return HealthValue.MeasurementMode.valueOf(decoder.decodeString())
    }
}
