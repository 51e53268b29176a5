package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Generated file, do not edit.

@Serializable
data class WirelessProtocolPairingDeletionFlagsBox(val wirelessProtocolPairingDeletionFlags: WirelessProtocolPairingDeletionFlags) :
    StructureType {

	@Transient
	private val _wirelessProtocolPairingDeletionFlags: Enum8 = Enum8(this@WirelessProtocolPairingDeletionFlagsBox.wirelessProtocolPairingDeletionFlags.value)

	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_wirelessProtocolPairingDeletionFlags)
		return stream.bytes
	}

	companion object {

		const val SERIALIZED_BYTE_COUNT = 1

		fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): WirelessProtocolPairingDeletionFlagsBox {
			val stream = StreamSerializableStream(bytes, byteOrder)
			val flags = WirelessProtocolPairingDeletionFlags.createFromValue(Enum8.deserializeFrom(stream).get())
			return WirelessProtocolPairingDeletionFlagsBox(flags)
		}

		fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<WirelessProtocolPairingDeletionFlagsBox> {
			val result = mutableListOf<WirelessProtocolPairingDeletionFlagsBox>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			for (i in 0 until count) {
				result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
			return result.toTypedArray()
		}
	}
}
