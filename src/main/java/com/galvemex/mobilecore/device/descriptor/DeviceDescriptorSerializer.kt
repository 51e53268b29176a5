/*
 * Encodes a DeviceDescriptor as its raw bytes through the UByteArray serializer and rebuilds it by
 * parsing those bytes. The serial descriptor comes from the same UByteArray serializer, so formats
 * see the value as a plain byte list.
 */
package com.galvemex.mobilecore.device.descriptor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.UByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer to write out device descriptors as their raw bytes (list of numbers)
 */
internal object DeviceDescriptorSerializer : KSerializer<DeviceDescriptor> {
    @OptIn(ExperimentalUnsignedTypes::class)
    override val descriptor: SerialDescriptor =
        UByteArraySerializer().descriptor

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun serialize(encoder: Encoder, value: DeviceDescriptor) {
        encoder.encodeSerializableValue(serializer = UByteArraySerializer(), value = value.asUByteArray)
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun deserialize(decoder: Decoder): DeviceDescriptor =
        decoder.decodeSerializableValue(deserializer = UByteArraySerializer())
            .let { DeviceDescriptor.from(data = it).getOrThrow() }
}
