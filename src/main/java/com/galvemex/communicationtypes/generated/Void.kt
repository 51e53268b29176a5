/*
 * Represents a structure with no payload. serialize returns the bytes of a fresh, empty stream,
 * and deserializeFrom ignores its input and returns a new instance. Every Void equals every other,
 * so hashCode uses only the class to stay consistent with equals.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable

@Serializable
public class Void : StructureType {
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		return StreamSerializableStream(byteOrder = byteOrder).bytes
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || this::class != other::class) return false

		return true
	}

	override fun hashCode(): Int {
		return this::class.hashCode()
	}

	public companion object {
		public const val SERIALIZED_BYTE_COUNT: Int = 0

		public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Void {
			StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			return Void()
		}

		public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Void> {
			val list = mutableListOf<Void>()
			val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			(0 until count).forEach { i ->
				val elementsBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
				list.add(deserializeFrom(bytes = elementsBytes, byteOrder = byteOrder))
			}
			return list.toTypedArray()
		}
	}
}
