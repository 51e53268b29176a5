/*
 * Holds gesture action categories as a numeric flag value on a BitSet base, with named constants
 * and factories that wrap raw values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet

import kotlinx.serialization.Serializable

@Serializable(with = GestureActionCategorySerializer::class)
public data class GestureActionCategory(public val value: Short) : BitSet() {

    public companion object {
        public val NONE: GestureActionCategory = GestureActionCategory(0.toShort())
        public val PROGRAM_NAVIGATION: GestureActionCategory = GestureActionCategory(1.toShort())
        public val END_USER_ADJUSTMENT: GestureActionCategory = GestureActionCategory(2.toShort())
        /**
         * The constants 1, 2 and 4 each use a separate bit, so 3 stands for PROGRAM_NAVIGATION
         * together with END_USER_ADJUSTMENT.
         */
        public val DYNAMIC_ACTIVATION: GestureActionCategory = GestureActionCategory(4.toShort())
        public val ALL: GestureActionCategory = GestureActionCategory(255.toShort())

        /**
         * Wraps any Short unchecked, so a value that matches no named constant is accepted as
         * well.
         */
        public fun createFromValue(value: Short): GestureActionCategory {
            return GestureActionCategory(value)
        }

        public fun createFromValues(values: Array<Short>): Array<GestureActionCategory> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }

    /**
     * Passes value to the BitSet base at construction.
     */
    init {
        set(value)
    }
}
