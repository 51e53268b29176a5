/*
 * Converts a record of two foreign keys and a data-logging adjustment count to and from a
 * five-byte array in a chosen byte order. serialize writes the three raw values through a
 * StreamSerializableStream, and deserializeFrom reads them back in that same order, so both must
 * list the fields identically. deserializeArrayFrom cuts consecutive five-byte slices and decodes
 * each.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.DataLoggingAdjustment
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingSlotAdjustment(
	val situationForeignKey: ForeignKey,
	val scenarioContextForeignKey: ForeignKey,
	val adjustmentsSinceLastLoggingReset: DataLoggingAdjustment
) : StructureType {
	// Internal types
	@Transient private val _situationForeignKey: UInt8 = situationForeignKey.rawValue
	@Transient private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
	@Transient private val _adjustmentsSinceLastLoggingReset: UInt24 = adjustmentsSinceLastLoggingReset.rawValue
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_situationForeignKey)
		stream.serialize(_scenarioContextForeignKey)
		stream.serialize(_adjustmentsSinceLastLoggingReset)
		return stream.getBytes()
	}
	companion object {
		const val SERIALIZED_BYTE_COUNT = 5
		/**
		 * Reads fields in the order serialize writes them; byte order defaults to little-endian.
		 */
		fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingSlotAdjustment {
			val stream = StreamSerializableStream(bytes, byteOrder)
			return DataLoggingSlotAdjustment(
				ForeignKey(UInt8.deserializeFrom(stream)),
				ForeignKey(UInt8.deserializeFrom(stream)),
				DataLoggingAdjustment(UInt24.deserializeFrom(stream))
			)
		}
		fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingSlotAdjustment> {
			val result = mutableListOf<DataLoggingSlotAdjustment>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			repeat(count) {
				// Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so count 3 decodes bytes
				// 0–4, 5–9 and 10–14.
				result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
			return result.toTypedArray()
		}
	}
}
