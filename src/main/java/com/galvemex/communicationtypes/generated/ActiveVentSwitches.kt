/*
 * Wraps one count as a structure that converts to and from raw bytes in a chosen byte order. The
 * constructor builds a UInt32 from the Long once, serialize writes it through a stream, and the
 * companion reads back one record or a run of them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class ActiveVentSwitches( public val numberOfActiveVentSwitches: Long ) : StructureType {
	/**
	 * Transient keeps this copy out of kotlinx serialization, so only the Long field is encoded
	 * there.
	 */
	@Transient
	private val _numberOfActiveVentSwitches: UInt32 = UInt32( numberOfActiveVentSwitches )
	public override fun serialize( byteOrder: ByteOrder ): Array<Byte> {
		val stream = StreamSerializableStream( byteOrder = byteOrder )
		stream.serialize( _numberOfActiveVentSwitches )
		return stream.bytes
	}

	public companion object {
		public const val SERIALIZED_BYTE_COUNT: Int = 4
		/**
		 * Reads with little-endian order unless told otherwise, so callers must pass the order
		 * used when serializing.
		 */
		public fun deserializeFrom(
			bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): ActiveVentSwitches {
			val stream = StreamSerializableStream( bytes, byteOrder )
			val numberOfActiveVentSwitches = UInt32.deserializeFrom( stream ).get()
			return ActiveVentSwitches( numberOfActiveVentSwitches )
		}

		public fun deserializeArrayFrom(
			bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
		): Array<ActiveVentSwitches> {
			val items = mutableListOf<ActiveVentSwitches>()
			val stream = StreamSerializableStream( bytes, byteOrder )
			// Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream, so
			// record i comes from bytes 4i to 4i+3; a count of zero returns an empty array.
			for (i in 0..<count) {
				items.add( deserializeFrom( stream.getBytes( SERIALIZED_BYTE_COUNT ), byteOrder ) )
			}

			return items.toTypedArray()
		}

	}

}
