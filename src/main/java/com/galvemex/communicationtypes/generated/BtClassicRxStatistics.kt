/*
 * Maps a fixed 32-byte record to a data class and back: two 32-bit counters, two 10-entry byte
 * maps each followed by a one-byte handle, then a 16-bit field (4+4+10+1+10+1+2 = 32). The
 * companion reads these fields in wire order from a StreamSerializableStream. serialize writes
 * them in that same order from private unsigned copies built at construction. The public
 * properties use wider signed Kotlin types than the wire widths, and equals and hashCode compare
 * the two arrays by content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BtClassicRxStatistics(
	val hfpAudioFramesSuccess: Long,
	val hfpAudioFramesLost: Long,
	val channelMap0: Array<Short>,
	val deviceHandle0: Short,
	val channelMap1: Array<Short>,
	val deviceHandle1: Short,
	val reserved: Int
) : StructureType {

	companion object {
		/**
		 * This must equal the sum of the field widths, because deserializeArrayFrom uses it as the
		 * stride between records.
		 */
		const val SERIALIZED_BYTE_COUNT = 32
		const val CHANNEL_MAP0_COUNT = 10
		const val CHANNEL_MAP1_COUNT = 10
		/**
		 * The stream is read sequentially, so the reads must follow the order that serialize
		 * writes in; moving one read shifts every later field. Byte order defaults to
		 * little-endian.
		 */
		fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicRxStatistics {
			val stream = StreamSerializableStream(bytes, byteOrder)
			val hfpAudioFramesSuccess: UInt32 = UInt32.deserializeFrom(stream)
			val hfpAudioFramesLost: UInt32 = UInt32.deserializeFrom(stream)
			val channelMap0: Array<UInt8> = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP0_COUNT)
			val deviceHandle0: UInt8 = UInt8.deserializeFrom(stream)
			val channelMap1: Array<UInt8> = UInt8.deserializeArrayFrom(stream, CHANNEL_MAP1_COUNT)
			val deviceHandle1: UInt8 = UInt8.deserializeFrom(stream)
			val reserved: UInt16 = UInt16.deserializeFrom(stream)
			return BtClassicRxStatistics(
				hfpAudioFramesSuccess.get(),
				hfpAudioFramesLost.get(),
				channelMap0.get(),
				deviceHandle0.get(),
				channelMap1.get(),
				deviceHandle1.get(),
				reserved.get()
			)
		}
		/**
		 * This cuts count consecutive 32-byte slices and parses each with its own stream. For
		 * example, count 3 consumes bytes 0 to 95, and count 0 returns an empty array.
		 */
		fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicRxStatistics> {
			val list = mutableListOf<BtClassicRxStatistics>()
			val stream = StreamSerializableStream(bytes, byteOrder)
			for (i in 0 until count) {
				list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
			return list.toTypedArray()
		}
	}

	// Unsigned wire representations, kept out of the kotlinx serial form
	@Transient
	private val _hfpAudioFramesSuccess: UInt32 = UInt32(hfpAudioFramesSuccess)
	@Transient
	private val _hfpAudioFramesLost: UInt32 = UInt32(hfpAudioFramesLost)
	/**
	 * Each element is converted one by one into a new array, so the wire copy is built once at
	 * construction.
	 */
	@Transient
	private val _channelMap0: Array<UInt8> = channelMap0.map { UInt8(it) }.toTypedArray()
	@Transient
	private val _deviceHandle0: UInt8 = UInt8(deviceHandle0)
	@Transient
	private val _channelMap1: Array<UInt8> = channelMap1.map { UInt8(it) }.toTypedArray()
	@Transient
	private val _deviceHandle1: UInt8 = UInt8(deviceHandle1)
	@Transient
	private val _reserved: UInt16 = UInt16(reserved)

	/**
	 * The write order mirrors deserializeFrom, so deserializing these bytes with the same byte
	 * order yields an object equal to this one.
	 */
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {
		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(_hfpAudioFramesSuccess)
		stream.serialize(_hfpAudioFramesLost)
		stream.serializeArray(_channelMap0, CHANNEL_MAP0_COUNT)
		stream.serialize(_deviceHandle0)
		stream.serializeArray(_channelMap1, CHANNEL_MAP1_COUNT)
		stream.serialize(_deviceHandle1)
		stream.serialize(_reserved)
		return stream.getBytes()
	}

	/**
	 * Data class equality would compare arrays by reference, so contentEquals is needed for two
	 * separately decoded records to be equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false
		other as BtClassicRxStatistics
		if (hfpAudioFramesSuccess != other.hfpAudioFramesSuccess) return false
		if (hfpAudioFramesLost != other.hfpAudioFramesLost) return false
		if (!channelMap0.contentEquals(other.channelMap0)) return false
		if (deviceHandle0 != other.deviceHandle0) return false
		if (!channelMap1.contentEquals(other.channelMap1)) return false
		if (deviceHandle1 != other.deviceHandle1) return false
		return reserved == other.reserved
	}

	/**
	 * This uses contentHashCode for the arrays, matching equals, so equal records also hash
	 * equally.
	 */
	override fun hashCode(): Int {
		var result = hfpAudioFramesSuccess.hashCode()
		result = 31 * result + hfpAudioFramesLost.hashCode()
		result = 31 * result + channelMap0.contentHashCode()
		result = 31 * result + deviceHandle0.hashCode()
		result = 31 * result + channelMap1.contentHashCode()
		result = 31 * result + deviceHandle1.hashCode()
		result = 31 * result + reserved.hashCode()
		return result
	}

}
