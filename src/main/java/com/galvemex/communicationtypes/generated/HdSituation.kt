/*
 * Converts a situation record, which holds one foreign key to its situation cluster, to and from a
 * fixed-width byte form. serialize writes the key's raw value through a StreamSerializableStream
 * in the byte order the caller gives. deserializeFrom reads a UInt8 back and wraps it in a
 * ForeignKey. deserializeArrayFrom cuts a buffer into consecutive records.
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
public data class HdSituation(
    public val situationClusterForeignKey: ForeignKey,
) : StructureType {
    @Transient
    private val _situationClusterForeignKey = situationClusterForeignKey.rawValue

    public override fun serialize(byteOrder: ByteOrder): kotlin.Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_situationClusterForeignKey)

        return stream.bytes
    }

    public companion object {
        /**
         * Width of one record; deserializeArrayFrom steps through the buffer by this amount.
         */
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 1

        public fun deserializeFrom(`bytes`: kotlin.Array<kotlin.Byte>, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): HdSituation {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return HdSituation(
                situationClusterForeignKey = ForeignKey(UInt8.deserializeFrom(stream)),
            )
        }


        public fun deserializeArrayFrom(`bytes`: kotlin.Array<kotlin.Byte>, count: kotlin.Int, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): kotlin.Array<HdSituation> {
            val result = mutableListOf<HdSituation>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count) {
              // Each pass takes the next record's bytes from the shared stream and parses them on
              // their own; with count 3, bytes 0, 1 and 2 become three records, count 0 returns an
              // empty array, and bytes past count are not read.
              val deserialized = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
              result.add(deserialized)
            }

            return result.toTypedArray()
        }
    }
}
