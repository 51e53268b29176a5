/*
 * Provides one shared Json for data lake payloads, together with the three contextual serializers
 * it registers. These serializers are used only where a model asks for a contextual one. All other
 * settings stay at their defaults, so unknown keys fail decoding and properties equal to their
 * defaults are not written. Each serializer maps its type to a single JSON primitive and back, and
 * a JDK parser throws when the text doesn't match.
 */
package com.galvemex.datalake.client.infrastructure

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonUnquotedLiteral
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * The Json that data lake payloads are written and read with. The models mark their UUID,
 * OffsetDateTime and BigDecimal fields as contextual; this module gives those their wire forms.
 */
object Serializer {

    @JvmField
    val kotlinxSerializationJson: Json = Json {
        serializersModule = SerializersModule {
            contextual(UUID::class, UuidSerializer)
            contextual(OffsetDateTime::class, OffsetDateTimeSerializer)
            contextual(BigDecimal::class, BigDecimalSerializer)
        }
    }

    fun getKotlinxSerializationJson(): Json = kotlinxSerializationJson
}

/** A UUID as its canonical text, e.g. "0f8fad5b-d9cb-469f-a165-70867728950e". */
private object UuidSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor("java.util.UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    /**
     * UUID.fromString throws IllegalArgumentException on malformed text.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}

/** An ISO-8601 date-time with its offset, e.g. "2024-05-01T10:15:30+02:00". */
private object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("java.time.OffsetDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: OffsetDateTime) =
        encoder.encodeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    /**
     * Text without an offset, such as "2024-05-01T10:15:30", throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}

/** A JSON number written digit for digit (72.5 stays 72.5, never 7.25E+1). */
@OptIn(ExperimentalSerializationApi::class)
private object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.DOUBLE)
    override fun serialize(encoder: Encoder, value: BigDecimal) {
        if (encoder is JsonEncoder) {
            // An unquoted literal writes the digits as a bare JSON number, and toPlainString
            // writes a value with negative scale, such as 1E+3, as 1000.
            encoder.encodeJsonElement(JsonUnquotedLiteral(value.toPlainString()))
        } else {
            // Other formats get the same plain digits as a string.
            encoder.encodeString(value.toPlainString())
        }
    }
    override fun deserialize(decoder: Decoder): BigDecimal =
        if (decoder is JsonDecoder) {
            // content returns the text of a number or of a quoted string alike, so both 72.5 and
            // "72.5" decode.
            BigDecimal(decoder.decodeJsonElement().jsonPrimitive.content)
        } else {
            BigDecimal(decoder.decodeString())
        }
}
