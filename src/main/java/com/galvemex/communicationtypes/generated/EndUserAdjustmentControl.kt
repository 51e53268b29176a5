package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Bit set of all controls provided by an [EndUserAdjustmentConfig].
 */
@Serializable(with = EndUserAdjustmentControlSerializer::class)
data class EndUserAdjustmentControl(
    val value: Short) : BitSet() {
    /**
     * Each flag is a single bit (0x1 to 0x10), so combined controls are bitwise ORs. For example,
     * volume plus tinnitus is 0x3, and NONE is zero.
     */
    companion object {
        /** Hearing device has no controls. */
        val NONE: EndUserAdjustmentControl = EndUserAdjustmentControl(0x0)
        /** Volume control is supported. */
        val VOLUME: EndUserAdjustmentControl = EndUserAdjustmentControl(0x1)
        /** Tinnitus control is supported. */
        val TINNITUS: EndUserAdjustmentControl = EndUserAdjustmentControl(0x2)
        /** Ambient balance control is supported. */
        val AMBIENT_BALANCE: EndUserAdjustmentControl = EndUserAdjustmentControl(0x4)
        /** CROS balance control is supported. */
        val CROS_BALANCE: EndUserAdjustmentControl = EndUserAdjustmentControl(0x8)
        /** Progressive level control. */
        val PROGRESSIVE_LEVEL: EndUserAdjustmentControl = EndUserAdjustmentControl(0x10)
        
        fun createFromValue(value: Short): EndUserAdjustmentControl {
            return EndUserAdjustmentControl(value = value)
        }
        
        /**
         * Values are mapped in order, and an empty array gives an empty result. Any Short is
         * accepted, including bits no constant names.
         */
        fun createFromValues(values: Array<Short>): Array<EndUserAdjustmentControl> {
            return values.map { it -> createFromValue(value = it) }.toTypedArray()
        }
    }
    /**
     * The value is handed to the base bit set when the object is built, so factory and decoded
     * instances carry their flags too.
     */
    init {
        set(value = value)
    }
}
