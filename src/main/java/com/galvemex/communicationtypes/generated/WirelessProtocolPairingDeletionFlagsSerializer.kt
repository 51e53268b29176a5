package com.galvemex.communicationtypes.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Generated file, do not edit.

object WirelessProtocolPairingDeletionFlagsSerializer : KSerializer<WirelessProtocolPairingDeletionFlags> {
	override val descriptor = PrimitiveSerialDescriptor(WirelessProtocolPairingDeletionFlags::class.simpleName!!, PrimitiveKind.STRING)
	override fun serialize(encoder: Encoder, value: WirelessProtocolPairingDeletionFlags) {
		encoder.encodeString(value.value.toString())
	}

	override fun deserialize(decoder: Decoder): WirelessProtocolPairingDeletionFlags {
		return WirelessProtocolPairingDeletionFlags(decoder.decodeString().toShort())
	}
}
