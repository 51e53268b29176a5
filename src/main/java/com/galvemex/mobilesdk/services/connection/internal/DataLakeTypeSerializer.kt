/*
 * Encodes a DataLakeType as its wrapped model alone, choosing that model's serializer at runtime
 * from the encoder's serializers module. Decoding always throws.
 */
package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [DataLakeType]
 */
internal object DataLakeTypeSerializer : KSerializer<DataLakeType> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DataLakeType")

    override fun serialize(encoder: Encoder, value: DataLakeType) {
        val dataLakeType = value.value
        // Looked up by the value's runtime class, so the encoder has to come from
        // DataLakeJsonSerializerProvider's Json. Any other Json without these contextual entries
        // ends in the exception below.
        val serializer = encoder.serializersModule.getContextual(dataLakeType::class)
                ?: throw IllegalStateException("No serializer found for ${dataLakeType::class}")
        // getContextual yields a serializer with an out-projected type that cannot accept a value.
        // The cast is sound because the serializer was found by the value's own class.
        @Suppress("UNCHECKED_CAST")
        serializer as KSerializer<Any>
        serializer.serialize(encoder, dataLakeType)
    }

    override fun deserialize(decoder: Decoder): DataLakeType {
        throw IllegalStateException("Not supported")
    }
}
