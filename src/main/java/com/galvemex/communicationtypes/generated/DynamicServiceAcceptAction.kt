/*
 * Holds a random id and a silent flag and converts them to and from a fixed three-byte binary
 * record in a chosen byte order. Each value is wrapped once in a 16-bit field and an 8-bit boolean
 * field. serialize writes the id, then the flag, and deserializeFrom reads them back in the same
 * order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DynamicServiceAcceptAction(
	val randId: Int,
	val silent: Boolean
) : StructureType {
	@Transient
	private val _randId = UInt16(randId)
	@Transient
	private val _silent = Bool8(silent)

	/**
	 * The id is written before the flag, and deserializeFrom depends on that order.
	 */
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_randId)
		stream.serialize(_silent)
		return stream.getBytes()
	}

	companion object {
		/**
		 * Byte order defaults to little-endian and must match the order used to serialize.
		 */
		fun deserializeFrom(
			bytes: Array<Byte>,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): DynamicServiceAcceptAction {
			val stream = StreamSerializableStream(bytes, byteOrder)
			val randId = UInt16.deserializeFrom(stream).get()
			val silent = Bool8.deserializeFrom(stream).get()
			return DynamicServiceAcceptAction(randId, silent)
		}

		/**
		 * Each record takes SERIALIZED_BYTE_COUNT bytes from one shared stream, e.g. count 4
		 * consumes 12 bytes.
		 */
		fun deserializeArrayFrom(
			bytes: Array<Byte>,
			count: Int,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): Array<DynamicServiceAcceptAction> {
			val result = mutableListOf<DynamicServiceAcceptAction>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			repeat(count) {
				result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
			return result.toTypedArray()
		}

		/**
		 * Must equal the serialized width of both fields, because deserializeArrayFrom slices
		 * records by this value.
		 */
		const val SERIALIZED_BYTE_COUNT: Int = 3
	}
}
