/*
 * Converts one data-logging record to and from a fixed 6-byte binary layout: two one-byte foreign
 * keys followed by a four-byte unsigned seconds counter. The constructor converts each public
 * property into its wire type. serialize writes those wire values in field order. The companion
 * reads the same order back, either for one record or for a run of consecutive records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingSlotTmicUsage (
	public val situationForeignKey:ForeignKey,
	public val scenarioContextForeignKey:ForeignKey,
	public val secondsOfTMicOperationSinceLastLoggingReset:Long,
):StructureType {
	/**
	 * These wire-typed copies are computed once at construction and marked Transient, so kotlinx
	 * serialization sees only the three public properties.
	 */
	@Suppress("unused")
	@Transient
	private val _situationForeignKey: UInt8 = situationForeignKey.rawValue
	@Suppress("unused")
	@Transient
	private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
	@Suppress("unused")
	@Transient
	private val _secondsOfTMicOperationSinceLastLoggingReset: UInt32 = UInt32(secondsOfTMicOperationSinceLastLoggingReset)

	companion object {
		@Suppress("unused")

		const val SERIALIZED_BYTE_COUNT = 6

		@Suppress("unused")
		fun deserializeFrom(bytes:Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingSlotTmicUsage {
			val stream = StreamSerializableStream(bytes, byteOrder)

			// Reads must match serialize's order: the first key is byte 0, the second key is byte
			// 1, and the counter is bytes 2 to 5.
			val situationForeignKey = ForeignKey(UInt8.deserializeFrom(stream))

			val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))

			val secondsOfTMicOperationSinceLastLoggingReset = UInt32.deserializeFrom(stream).get()

			return DataLoggingSlotTmicUsage(
				situationForeignKey,
				scenarioContextForeignKey,
				secondsOfTMicOperationSinceLastLoggingReset,
			)

		}

		@Suppress("unused")
		fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingSlotTmicUsage> {
			val list = mutableListOf<DataLoggingSlotTmicUsage>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			// Each pass takes the next 6 bytes, so record i starts at offset 6*i; count 3 consumes
			// 18 bytes, and count 0 yields an empty array.
			for (i in 0 until count) {
				list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
			return list.toTypedArray()
		}
	}

	/**
	 * This write order is the wire layout that deserializeFrom expects.
	 */
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)

		stream.serialize(_situationForeignKey)
		stream.serialize(_scenarioContextForeignKey)
		stream.serialize(_secondsOfTMicOperationSinceLastLoggingReset)

		return stream.bytes
	}
}
