/*
 * Holds nine Long counters and converts them to and from a fixed binary record of nine UInt32
 * values in declaration order. serialize appends the precomputed UInt32 wrappers to a stream in
 * the chosen byte order, deserializeFrom reads them back in the same order, and
 * deserializeArrayFrom cuts a buffer into consecutive records. The field order in serialize,
 * deserializeFrom and the constructor call must stay in step, because the bytes carry only values
 * and no field markers.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UsageLoggingGhostAutomatV3 (
val conversationOneOnOne:Long,
val conversationSmallGroup:Long,
val conversationLargeGroup:Long,
val conversationNoise:Long,
val noise:Long,
val music:Long,
val quiet:Long,
val autoStereoZoom:Long,
val speechInLoudNoiseDnnNr:Long,
) : StructureType {

	@Transient
	private val _conversationOneOnOne:UInt32 = UInt32(conversationOneOnOne)
	@Transient
	private val _conversationSmallGroup:UInt32 = UInt32(conversationSmallGroup)
	@Transient
	private val _conversationLargeGroup:UInt32 = UInt32(conversationLargeGroup)
	@Transient
	private val _conversationNoise:UInt32 = UInt32(conversationNoise)
	@Transient
	private val _noise:UInt32 = UInt32(noise)
	@Transient
	private val _music:UInt32 = UInt32(music)
	@Transient
	private val _quiet:UInt32 = UInt32(quiet)
	@Transient
	private val _autoStereoZoom:UInt32 = UInt32(autoStereoZoom)
	@Transient
	private val _speechInLoudNoiseDnnNr:UInt32 = UInt32(speechInLoudNoiseDnnNr)

	/**
	 * The write order here must match the read order in deserializeFrom.
	 */
	override fun serialize(byteOrder:ByteOrder):Array<Byte> {
		val stream= StreamSerializableStream(byteOrder = byteOrder)

stream.serialize(_conversationOneOnOne)

stream.serialize(_conversationSmallGroup)

stream.serialize(_conversationLargeGroup)

stream.serialize(_conversationNoise)

stream.serialize(_noise)

stream.serialize(_music)

stream.serialize(_quiet)

stream.serialize(_autoStereoZoom)

stream.serialize(_speechInLoudNoiseDnnNr)


		return stream.getBytes()
	}

	companion object {

		/**
		 * Defaults to little-endian, so a caller must pass the byte order that serialize used.
		 */
		fun deserializeFrom(bytes:Array<Byte>, byteOrder:ByteOrder = ByteOrder.LITTLE_ENDIAN):UsageLoggingGhostAutomatV3 {
			val stream = StreamSerializableStream(bytes = bytes,byteOrder = byteOrder)
			val conversationOneOnOne = UInt32.deserializeFrom(stream).get()
			val conversationSmallGroup = UInt32.deserializeFrom(stream).get()
			val conversationLargeGroup = UInt32.deserializeFrom(stream).get()
			val conversationNoise = UInt32.deserializeFrom(stream).get()
			val noise = UInt32.deserializeFrom(stream).get()
			val music = UInt32.deserializeFrom(stream).get()
			val quiet = UInt32.deserializeFrom(stream).get()
			val autoStereoZoom = UInt32.deserializeFrom(stream).get()
			val speechInLoudNoiseDnnNr = UInt32.deserializeFrom(stream).get()
			return UsageLoggingGhostAutomatV3(conversationOneOnOne,conversationSmallGroup,conversationLargeGroup,conversationNoise,noise,music,quiet,autoStereoZoom,speechInLoudNoiseDnnNr)
		}

		/**
		 * Each pass takes the next SERIALIZED_BYTE_COUNT bytes from one shared stream, so record n
		 * starts at byte 36·n; for example, count 3 consumes bytes 0 to 107. With count 0 the
		 * range 0..-1 is empty, and an empty array is returned.
		 */
		fun deserializeArrayFrom(bytes:Array<Byte>, count:Int, byteOrder:ByteOrder = ByteOrder.LITTLE_ENDIAN):Array<UsageLoggingGhostAutomatV3> {
			val list = mutableListOf<UsageLoggingGhostAutomatV3>()
			val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
			for(@Suppress("UNUSED_VARIABLE") i in 0..count-1) {
				val item = deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder)
			list += item
			}
			return list.toTypedArray()
		}

		/**
		 * Nine UInt32 fields of four bytes each give 36 bytes.
		 */
		const val SERIALIZED_BYTE_COUNT = 4*9
	}
}
