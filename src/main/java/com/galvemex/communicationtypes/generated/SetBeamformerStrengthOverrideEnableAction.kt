/*
 * Turns a beamformer strength override on or off for one situation, and converts the action to and
 * from a fixed two-field byte layout. Construction wraps the public values into transient wire
 * fields, which serialize writes in order and the companion reads back the same way.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Enable or disable a strength override in one situation / environment.
 */
@Serializable
public data class SetBeamformerStrengthOverrideEnableAction(
    /**
     * For the situation (environment) specified by foreign key will the
     * beamformer strength be overridden when the environment detector
     * detects the situation.
     * TRUE:   Override enabled.
     * FALSE:  Override disabled.
     */
    public val enable: Boolean,
    /**
     * The situation affected by the action.
     */
    public val situationForeignKey: ForeignKey
) : StructureType {
    /**
     * Wrapped once at construction so serialize needs no conversion; Transient keeps it out of the
     * kotlinx form, which already carries enable.
     */
    @Transient
    private val _enable: Bool8 = Bool8(value = enable)

    /**
     * Raw key value, also Transient because situationForeignKey already appears in the kotlinx
     * form.
     */
    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue

    /**
     * Writes enable first, then the key; deserializeFrom reads them in that order, so swapping
     * these steps breaks round trips.
     */
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_enable)
        stream.serialize(_situationForeignKey)
        return stream.getBytes()
    }

    public companion object {
        /**
         * Bytes per record, one for each of the two fields; deserializeArrayFrom slices its input
         * by this size.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 2

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): SetBeamformerStrengthOverrideEnableAction {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val enable = Bool8.deserializeFrom(stream = stream)
            val situationForeignKey = UInt8.deserializeFrom(stream = stream)
            return SetBeamformerStrengthOverrideEnableAction(enable = enable.get(),
                        situationForeignKey = ForeignKey(situationForeignKey))
        }

        /**
         * Reads count consecutive records: count 3 asks the stream for three 2-byte chunks, and
         * count 0 gives an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<SetBeamformerStrengthOverrideEnableAction> {
            val list = mutableListOf<SetBeamformerStrengthOverrideEnableAction>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (index in 0 until count) {
                list +=
                        deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT),
                            byteOrder = byteOrder)
            }
            return list.toTypedArray()
        }
    }
}
