/*
 * Lets kotlinx.serialization store a RollingLogs value as a string primitive, writing its toString
 * text and reading it back by parsing that text as a Long passed to the RollingLogs constructor.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RollingLogsSerializer : KSerializer<RollingLogs> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RollingLogs", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RollingLogs) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): RollingLogs {
        // A string that is not a valid Long makes toLong throw NumberFormatException, so decoding
        // fails there.
        return RollingLogs(decoder.decodeString().toLong())
    }
}
