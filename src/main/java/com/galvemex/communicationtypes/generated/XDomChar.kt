/*
 * XDomChar holds 20 XDomainValue entries and converts them to and from a 40-byte stream of SInt16
 * raw values in a chosen byte order. serialize writes the raw values precomputed from
 * characteristic, and deserializeFrom reads 20 SInt16 values back and wraps them as domain values.
 * deserializeArrayFrom cuts a buffer into consecutive 40-byte records. equals, hashCode and
 * toString work on array contents, since arrays otherwise compare by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.XDomainValue
import com.galvemex.communicationtypes.semantictypes.toXDomainValueArray

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * XDom Characteristics.
 * An instance of this structure represents the characteristics as stored on the device for XDom.
 *
 * It contains an array of 20 values.
 */
@Serializable
data class XDomChar(
	val characteristic: Array<XDomainValue>
) : StructureType {

	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)

		// Writes the 20 raw SInt16 values in the given byte order.
		stream.serializeArray(_characteristic, CHARACTERISTIC_COUNT)

		return stream.bytes
	}

	// Raw values used for byte serialization, derived from characteristic
	@Transient
	private val _characteristic: Array<SInt16> = characteristic.map { it.rawValue }.toTypedArray()


	/**
	 * Two instances are equal when their characteristic arrays hold equal elements in the same
	 * order.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || this::class != other::class) return false

		other as XDomChar

		if (!characteristic.contentEquals(other.characteristic)) return false

		return true
	}

	/**
	 * Uses the content hash so that instances equal under equals also hash alike.
	 */
	override fun hashCode(): Int {
		return characteristic.contentHashCode()
	}

	override fun toString(): String {
		return "XDomChar(" +
			"characteristic=${characteristic.contentToString()}" +
			")"
	}

	companion object {

		fun deserializeFrom(
			bytes: Array<Byte>,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): XDomChar {
			val stream = StreamSerializableStream(bytes, byteOrder)
			val characteristic: Array<SInt16> =
				SInt16.deserializeArrayFrom(stream, CHARACTERISTIC_COUNT)

			return XDomChar(
				characteristic = characteristic.toXDomainValueArray(),

			)
		}

		/**
		 * Each record takes the next 40 bytes from the shared stream, so a count of 3 reads bytes
		 * 0 to 119.
		 */
		fun deserializeArrayFrom(
			bytes: Array<Byte>,
			count: Int,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): Array<XDomChar> {
			val result = mutableListOf<XDomChar>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			repeat(count) {
				result.add(
					deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder)
				)
			}

			return result.toTypedArray()
		}

		const val CHARACTERISTIC_COUNT: Int = 20
		/**
		 * 20 characteristics at 2 bytes per SInt16 give 40 bytes.
		 */
		const val SERIALIZED_BYTE_COUNT = 40
	}
}
