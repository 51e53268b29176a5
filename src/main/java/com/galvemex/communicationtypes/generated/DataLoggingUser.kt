/*
 * Converts a logging-reset record to and from a fixed byte layout: a five-element reset time
 * stamp, then the seconds count as UInt32, then the boot count as UInt16. serialize and
 * deserializeFrom walk the same field order through a StreamSerializableStream, and
 * deserializeArrayFrom reads records packed back to back.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Holds the supplementary data needed to apply timestamps to log records.
 * @property lastLoggingResetTime The current time stamp during logging reset.
 * @property secondsOfOperationSinceLastLoggingReset Number of seconds since last logging reset.
 * @property bootCountSinceLastLoggingReset Number of power up events since last logging reset.
 */
@Serializable
data class DataLoggingUser(
	val lastLoggingResetTime: TimeStampGuid,
	val secondsOfOperationSinceLastLoggingReset: Long,
	val bootCountSinceLastLoggingReset: Int,
) : StructureType {

	/**
	 * These wire-form copies are built once, at construction, and kotlinx serialization leaves
	 * them out, encoding only the constructor properties.
	 */
	@Transient
	private val _lastLoggingResetTime = lastLoggingResetTime.rawValue
	@Transient
	private val _secondsOfOperationSinceLastLoggingReset = UInt32(secondsOfOperationSinceLastLoggingReset)
	@Transient
	private val _bootCountSinceLastLoggingReset = UInt16(bootCountSinceLastLoggingReset)

	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)

		// Writes exactly LAST_LOGGING_RESET_TIME_COUNT time stamp elements, and this write order
		// must match the read order in deserializeFrom.
		stream.serializeArray(_lastLoggingResetTime, LAST_LOGGING_RESET_TIME_COUNT)
		stream.serialize(_secondsOfOperationSinceLastLoggingReset)
		stream.serialize(_bootCountSinceLastLoggingReset)

		return stream.bytes
	}

	companion object {

		/**
		 * Reads the fields in the order serialize writes them; byte order defaults to
		 * little-endian and must match the writer's.
		 */
		fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingUser {
			val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			return DataLoggingUser(
				lastLoggingResetTime = TimeStampGuid(UInt8.deserializeArrayFrom(stream, LAST_LOGGING_RESET_TIME_COUNT)),
				secondsOfOperationSinceLastLoggingReset = UInt32.deserializeFrom(stream).get(),
				bootCountSinceLastLoggingReset = UInt16.deserializeFrom(stream).get()
			)
		}

		const val LAST_LOGGING_RESET_TIME_COUNT: Int = 5
		/**
		 * Fixed size of one record, used to slice packed arrays, so it must stay in step with the
		 * field layout above.
		 */
		const val SERIALIZED_BYTE_COUNT: Int = 11

			fun deserializeArrayFrom(
				bytes: Array<Byte>,
				count: Int,
				byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
			): Array<DataLoggingUser> {
				val list = mutableListOf<DataLoggingUser>()
				val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)

				// Each record gets its own SERIALIZED_BYTE_COUNT-byte slice, so count 3 consumes
				// bytes 0 to 32, and count 0 returns an empty array.
				for (i in 0 until count) {
				
					val bytes = stream.getBytes(SERIALIZED_BYTE_COUNT)

					val item = deserializeFrom(bytes, byteOrder)
					list.add(item)
				}

				return list.toTypedArray()
			}
	}

}
