/*
 * Converts a Date to and from a single Long that holds seconds, instead of the milliseconds that
 * Date keeps internally.
 */
package app.ixsaria.data.serializers

import app.ixsaria.domain.extensions.intSeconds
import app.ixsaria.domain.extensions.longMillis
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateAsJwtSerializer: KSerializer<Date> {

    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Date) {
        // Date.time is in epoch milliseconds. intSeconds yields an Int, which is widened back to
        // Long for encoding.
        encoder.encodeLong(value.time.milliseconds.intSeconds().toLong())
    }

    override fun deserialize(decoder: Decoder): Date {
        // The decoded seconds are scaled back to milliseconds for the Date constructor.
        return Date(decoder.decodeLong().seconds.longMillis())
    }
}
