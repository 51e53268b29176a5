package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes T as its inner R through fromWrapper and decodes it through toWrapper, so the wire
 * format is exactly that of innerSerializer.
 */
internal class WrapperSerializer<T, R>(
    private val innerSerializer: KSerializer<R>,
    private val toWrapper: (R) -> T,
    private val fromWrapper: (T) -> R,
    private val serialName: String
) : KSerializer<T> {

    /**
     * The inner descriptor is passed as a type parameter, not as an element.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName, innerSerializer.descriptor)

    override fun deserialize(decoder: Decoder): T {
        val inner = innerSerializer.deserialize(decoder)
        return toWrapper(inner)
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(innerSerializer, fromWrapper(value))
    }
}
