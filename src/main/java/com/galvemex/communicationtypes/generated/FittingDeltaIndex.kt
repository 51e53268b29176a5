/*
 * Converts a fitting delta index, which holds one foreign key to a situation, to and from a
 * one-byte wire form. The constructor caches the key's raw UInt8 and serialize writes it. The
 * companion reads back one entry, or a run of entries that each take SERIALIZED_BYTE_COUNT bytes.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class FittingDeltaIndex public constructor(
    public val situationForeignKey: ForeignKey
) : StructureType {
    /**
     * Marked transient so kotlinx serialization skips this copy of the key; it is rebuilt from
     * situationForeignKey whenever an instance is constructed.
     */
    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
      val stream = StreamSerializableStream(byteOrder = byteOrder)
      stream.serialize(_situationForeignKey)
      return stream.bytes
    }

    public companion object {
        /**
         * Must match the width serialize writes, since deserializeArrayFrom steps through the
         * input by this amount.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
            FittingDeltaIndex {
          val s = StreamSerializableStream(bytes, byteOrder)
          return FittingDeltaIndex(
              situationForeignKey = ForeignKey(UInt8.deserializeFrom(s))
          )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<FittingDeltaIndex> {
          val fittingDeltaIndexs = mutableListOf<FittingDeltaIndex>()
          val stream = StreamSerializableStream(bytes, byteOrder)
          // Each pass slices the next SERIALIZED_BYTE_COUNT bytes off the shared stream, so count
          // 3 reads bytes 0, 1 and 2, and count 0 yields an empty array.
          for (i in 0 until count) {
            fittingDeltaIndexs.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
          }
          return fittingDeltaIndexs.toTypedArray()
        }
    }
}
