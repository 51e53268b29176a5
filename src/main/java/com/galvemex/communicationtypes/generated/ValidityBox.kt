/*
 * Wraps a single Validity value as a fixed one-byte structure for the byte-stream protocol. The
 * value is held as an Enum8, which serialize writes through a StreamSerializableStream.
 * deserializeFrom reads an Enum8 back and maps it to Validity, and deserializeArrayFrom cuts a
 * buffer into SERIALIZED_BYTE_COUNT slices and decodes each slice on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class ValidityBox(
	public val validity: Validity
) : StructureType {
	@Transient
	private val _validity = Enum8(value = validity.value)

	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_validity)
		return stream.bytes
	}

	public companion object {
		public const val SERIALIZED_BYTE_COUNT: Int = 1

		public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ValidityBox {
			val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			val 
			validity = Enum8.deserializeFrom(stream = stream).get()
			.run { Validity.createFromValue(value = this) }
			
			return ValidityBox(validity = validity)
		}

		public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ValidityBox> {
			val list = mutableListOf<ValidityBox>()
			val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			(0 until count).forEach { i ->
				val elementsBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
				// Each element gets a new stream over its own slice, so count 3 decodes bytes 0, 1
				// and 2 in turn.
				list.add(deserializeFrom(bytes = elementsBytes, byteOrder = byteOrder))
			}
			return list.toTypedArray()
		}
	}
}
