package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Generated file, do not edit.

object WirelessProtocolSerializer : KSerializer<WirelessProtocol> {
	override val descriptor = PrimitiveSerialDescriptor(WirelessProtocol::class.simpleName!!, PrimitiveKind.STRING)
	override fun serialize(encoder: Encoder, value: WirelessProtocol) {
		encoder.encodeString(value.value.toString())
	}

	override fun deserialize(decoder: Decoder): WirelessProtocol {
		return WirelessProtocol(decoder.decodeString().toShort())
	}
}
