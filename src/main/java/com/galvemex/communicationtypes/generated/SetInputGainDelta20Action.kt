/*
 * Encodes and decodes a set-input-gain-delta action as a fixed 121-byte record: a 60-entry gain
 * delta array followed by a one-byte foreign key. serialize writes the raw values held in the
 * transient fields. The companion's deserializeFrom reads them back in the same order, so the two
 * must change together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.InputGainDeltaArray20
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SetInputGainDelta20Action(
    val inputGainDelta20: InputGainDeltaArray20,
    val situationForeignKey: ForeignKey,
) : StructureType {

    // Raw values used for the binary stream; not part of the kotlinx serialized form.
    @Transient
    private val _inputGainDelta20: Array<UInt16> = inputGainDelta20.rawValue
    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue

    /**
     * Writes the array first and the key second. deserializeFrom reads in exactly this order, so
     * reordering either side misaligns every later field.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(_inputGainDelta20, INPUT_GAIN_DELTA20_COUNT)
        stream.serialize(_situationForeignKey)

        return stream.getBytes()
    }

    companion object {
        /**
         * Equals the bytes serialize writes: 60 UInt16 entries at two bytes each make 120, and one
         * UInt8 key makes 121.
         */
        const val SERIALIZED_BYTE_COUNT = 121
        const val INPUT_GAIN_DELTA20_COUNT = 60

        /**
         * Unlike serialize, this defaults to little-endian, so data encoded in another order needs
         * the order passed explicitly.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetInputGainDelta20Action {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val inputGainDelta20Value = InputGainDeltaArray20(UInt16.deserializeArrayFrom(stream, INPUT_GAIN_DELTA20_COUNT))
            val situationForeignKeyValue = ForeignKey(UInt8.deserializeFrom(stream))

            return SetInputGainDelta20Action(inputGainDelta20Value, situationForeignKeyValue)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetInputGainDelta20Action> {
            val array = mutableListOf<SetInputGainDelta20Action>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each record is cut into its own 121-byte slice and decoded with a fresh stream, so
            // record i starts at byte 121 × i. For example, the third record starts at byte 242.
            repeat(count) { array.add (deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))}

            return array.toTypedArray()
        }
    }
}
