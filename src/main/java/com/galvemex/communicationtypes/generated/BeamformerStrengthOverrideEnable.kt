/*
 * Holds a single on/off flag and converts it to and from bytes. The Boolean is wrapped in a Bool8
 * when the object is built. serialize writes that wrapper through a StreamSerializableStream. The
 * companion rebuilds instances from raw bytes, either one at a time or as an array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BeamformerStrengthOverrideEnable(
	@SerialName("enabled")
	 val enabled: Boolean
	) : StructureType {

	// Wire representation of the flag; not part of the serialized form
	@Transient
	private val _enabled = Bool8(enabled)

	/**
	 * The caller's byte order goes to a fresh stream, and the flag is written from the cached
	 * Bool8 rather than from enabled directly.
	 */
	override fun serialize(byteOrder: ByteOrder): Array<Byte> {

		val stream = StreamSerializableStream(byteOrder = byteOrder)
		stream.serialize(this@BeamformerStrengthOverrideEnable._enabled)
		return stream.bytes
	}

	companion object {

		const val SERIALIZED_BYTE_COUNT: Int = 1

		fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BeamformerStrengthOverrideEnable {
			val stream = StreamSerializableStream(bytes, byteOrder)
			return BeamformerStrengthOverrideEnable(
				enabled = Bool8.deserializeFrom(stream).get()
			)
		}

		/**
		 * Reads count consecutive slices of SERIALIZED_BYTE_COUNT bytes and decodes each one on
		 * its own, so count 3 uses bytes 0, 1 and 2. Bytes past count slices are never read here.
		 */
		fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BeamformerStrengthOverrideEnable> = buildList {
			val stream = StreamSerializableStream(bytes, byteOrder)
			for (i in 0 until count) {
				add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
			}
		}.toTypedArray()
	}
}
