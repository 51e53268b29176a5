/*
 * Holds one Boolean telling whether the Hands-free application supports Wide Band Speech, and
 * converts it to and from a single byte through Bool8. deserializeFrom reads one Bool8 from a
 * stream over the given bytes, and deserializeArrayFrom cuts a byte array into one-byte records
 * and decodes each in turn. serialize writes the cached Bool8 back in the requested byte order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Get information if the Hands-free application supports Wide Band Speech
 * GENERATED FILE do not change!
 */
@Serializable
public data class HfpSupportWideBandSpeech(
    public val supportWideBandSpeech: Boolean
) : StructureType {

	/**
	 * The Bool8 form is built once at construction and kept out of kotlinx serialization, which
	 * only sees the Boolean.
	 */
	@Transient
	private val _supportWideBandSpeech: Bool8 = Bool8(supportWideBandSpeech)

    
	public companion object {
		// This is the size of one record; deserializeArrayFrom requests this many bytes per
		// element.
		public const val SERIALIZED_BYTE_COUNT: Int = 
			1

		/**
		* Deserialize [HfpSupportWideBandSpeech] from given raw bytes.
		**/
		public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HfpSupportWideBandSpeech {
			val serializable = StreamSerializableStream(bytes, byteOrder)
			val smartSupportWideBandSpeech = Bool8.deserializeFrom(serializable).get()

			return HfpSupportWideBandSpeech(
				supportWideBandSpeech = smartSupportWideBandSpeech
			)
		}

		public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int,byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HfpSupportWideBandSpeech> {
            val result = mutableListOf<HfpSupportWideBandSpeech>()

            val serializable = StreamSerializableStream(bytes, byteOrder)
            // Each pass asks the shared stream for SERIALIZED_BYTE_COUNT bytes and decodes them as
            // one record, so count 3 makes three one-byte requests.
            for (i in 0 until count) {
                result.add(deserializeFrom(serializable.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
		}
	}

    /**
     * Serialize [HfpSupportWideBandSpeech]
     **/
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // The stream is created with no input bytes and is used only for writing.
        val serializable = StreamSerializableStream(byteOrder = byteOrder)

		serializable.serialize(_supportWideBandSpeech)

        return serializable.getBytes()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HfpSupportWideBandSpeech
		if (supportWideBandSpeech != other.supportWideBandSpeech) return false

		return true
    }

    /**
     * The hash uses the same single field as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        return supportWideBandSpeech.hashCode()
    }
}
