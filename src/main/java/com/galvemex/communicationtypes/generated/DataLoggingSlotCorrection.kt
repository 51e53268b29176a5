/*
 * Models a fixed-size structure of two foreign keys and a signed correction value that converts to
 * and from bytes. The constructor copies each semantic value's rawValue into a transient field.
 * serialize writes those three raw fields to a stream in a fixed order. deserializeFrom reads them
 * back in that same order, so the two must stay in step.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.semantictypes.DataLoggingCorrection
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingSlotCorrection(
    val situationForeignKey: ForeignKey,
    val scenarioContextForeignKey: ForeignKey,
    val correctionSinceLastLoggingReset: DataLoggingCorrection
) : com.galvemex.communicationtypes.controller.StructureType {
    @Transient
    private val _situationForeignKey: com.galvemex.communicationtypes.controller.internal.UInt8 = situationForeignKey.rawValue

    init {
    }

    @Transient
    private val _scenarioContextForeignKey: com.galvemex.communicationtypes.controller.internal.UInt8 = scenarioContextForeignKey.rawValue

    init {
    }

    @Transient
    private val _correctionSinceLastLoggingReset: com.galvemex.communicationtypes.controller.internal.SInt16 = correctionSinceLastLoggingReset.rawValue

    init {
    }

    /**
     * Field order here is the wire layout: situation key, then scenario-context key, then
     * correction.
     */
    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<Byte> {
        val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_situationForeignKey)
        stream.serialize(_scenarioContextForeignKey)
        stream.serialize(_correctionSinceLastLoggingReset)
        return stream.getBytes()
    }

    companion object {
        /**
         * Size of one serialized record, the stride deserializeArrayFrom uses; with count 3 it
         * asks the stream for three 4-byte slices in turn, so this must match what serialize
         * writes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 4
        /**
         * Defaults to little-endian, so bytes written with another order must be read back with
         * that order passed explicitly.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection {
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            return com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection(
                ForeignKey(com.galvemex.communicationtypes.controller.internal.UInt8.deserializeFrom(stream)),
                ForeignKey(com.galvemex.communicationtypes.controller.internal.UInt8.deserializeFrom(stream)),
                DataLoggingCorrection(com.galvemex.communicationtypes.controller.internal.SInt16.deserializeFrom(stream))
            )
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection> {
            val retVal = ArrayList<com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection>()
            val stream = com.galvemex.communicationtypes.controller.internal.StreamSerializableStream(bytes, byteOrder)
            // A count of 0 skips the loop and returns an empty array.
            for (i in 0 ..< count) {
                retVal.add(deserializeFrom(stream.getBytes(com.galvemex.communicationtypes.generated.DataLoggingSlotCorrection.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return retVal.toTypedArray()
        }
    }
}
