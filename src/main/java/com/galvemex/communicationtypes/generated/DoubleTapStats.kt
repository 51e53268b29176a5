/*
 * Holds a count and an accumulated latency and converts them to and from a fixed six-byte binary
 * record in a chosen byte order. Each value is wrapped once in a 16-bit and a 32-bit field type,
 * and serialize writes the two in order; deserializeFrom reads them back in the same order, and
 * deserializeArrayFrom cuts a buffer into consecutive six-byte records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DoubleTapStats(
	val count: Int,
	val accumulatedLatency: Long
) : StructureType {
	@Transient
	private val _count = UInt16(count)
	@Transient
	private val _accumulatedLatency = UInt32(accumulatedLatency)

	/**
	 * Count is written before latency, and deserializeFrom must read them in that same order or
	 * the round trip breaks.
	 */
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_count)
		stream.serialize(_accumulatedLatency)
		return stream.getBytes()
	}

	companion object {
		/**
		 * Byte order defaults to little-endian, so the caller must pass the same order that was
		 * used when serializing.
		 */
		fun deserializeFrom(
			bytes: Array<Byte>,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): DoubleTapStats {
			val stream = StreamSerializableStream(bytes, byteOrder)
			val count = UInt16.deserializeFrom(stream).get()
			val accumulatedLatency = UInt32.deserializeFrom(stream).get()
			return DoubleTapStats(count, accumulatedLatency)
		}

		/**
		 * Takes count × SERIALIZED_BYTE_COUNT bytes from one shared stream, e.g. count 3 reads 18
		 * bytes in three six-byte slices.
		 */
		fun deserializeArrayFrom(
			bytes: Array<Byte>,
			count: Int,
			byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): Array<DoubleTapStats> {
			val result = mutableListOf<DoubleTapStats>()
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
		const val SERIALIZED_BYTE_COUNT: Int = 6
	}
}
