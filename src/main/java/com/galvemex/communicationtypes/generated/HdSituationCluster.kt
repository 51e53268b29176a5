/*
 * Converts a situation cluster record, which holds one foreign key to its scenario, to and from a
 * fixed-width byte form. serialize writes the key's raw value in the caller's byte order.
 * deserializeFrom rebuilds the record from a single UInt8. deserializeArrayFrom reads a given
 * number of records laid end to end.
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
public data class HdSituationCluster(
    public val scenarioForeignKey: ForeignKey,
) : StructureType {
    @Transient
    private val _scenarioForeignKey = scenarioForeignKey.rawValue

    public override fun serialize(byteOrder: ByteOrder): kotlin.Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_scenarioForeignKey)

        return stream.bytes
    }

    public companion object {
        /**
         * Must equal the bytes serialize emits for one record, because the array reader slices the
         * buffer by this size and does not check it.
         */
        public const val SERIALIZED_BYTE_COUNT: kotlin.Int = 1

        public fun deserializeFrom(`bytes`: kotlin.Array<kotlin.Byte>, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): HdSituationCluster {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return HdSituationCluster(
                scenarioForeignKey = ForeignKey(UInt8.deserializeFrom(stream)),
            )
        }


        public fun deserializeArrayFrom(`bytes`: kotlin.Array<kotlin.Byte>, count: kotlin.Int, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): kotlin.Array<HdSituationCluster> {
            val result = mutableListOf<HdSituationCluster>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (i in 0 until count) {
              // Slices off one record per pass, so record i comes from offset i *
              // SERIALIZED_BYTE_COUNT; the byteOrder is passed on to each per-record parse.
              val deserialized = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
              result.add(deserialized)
            }

            return result.toTypedArray()
        }
    }
}
