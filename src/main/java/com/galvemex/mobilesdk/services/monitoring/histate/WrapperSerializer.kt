package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes T as its inner R through underlyingPropertyProvider and decodes it through factoryMethod, so the wire
 * format is exactly that of underlyingSerializer.
 */
internal class WrapperSerializer<T, R>(
    private val underlyingSerializer: KSerializer<R>,
    private val factoryMethod: (R) -> T,
    private val underlyingPropertyProvider: (T) -> R,
    private val qualifiedName: String
) : KSerializer<T> {

    /**
     * Mirrors the inner descriptor's structure under qualifiedName.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = SerialDescriptor(qualifiedName, underlyingSerializer.descriptor)

    override fun deserialize(decoder: Decoder): T {
        val inner = underlyingSerializer.deserialize(decoder)
        return factoryMethod(inner)
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(underlyingSerializer, underlyingPropertyProvider(value))
    }
}
