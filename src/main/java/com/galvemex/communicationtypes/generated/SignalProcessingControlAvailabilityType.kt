/*
 * Models a bit-flag availability value whose int is passed to the base class's set at
 * construction, and provides named single-bit constants and factories from raw ints.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

@Serializable(with = SignalProcessingControlAvailabilityTypeSerializer::class)
data class SignalProcessingControlAvailabilityType(val value: Int) : BitSet() {
    /**
     * Runs for every instance, including each companion constant.
     */
    init {
        set(value)
    }

    companion object {
        fun createFromValue(value: Int): SignalProcessingControlAvailabilityType {
            return SignalProcessingControlAvailabilityType(
                value = value
            )
        }

        /**
         * Keeps input order, and an empty array gives an empty array.
         */
        fun createFromValues(values: Array<Int>) = values.map { createFromValue(value = it) }.toTypedArray()

        val NONE = SignalProcessingControlAvailabilityType(0)

        /**
         * The values 1, 2 and 4 each use a different bit, so, for example, COMFORT or-ed with
         * CLARITY gives 3.
         */
        val COMFORT = SignalProcessingControlAvailabilityType(1)

        val CLARITY = SignalProcessingControlAvailabilityType(2)

        val DNN_NOISE_REDUCTION = SignalProcessingControlAvailabilityType(4)

        /**
         * 65535 has all sixteen low bits set, which covers the flags above.
         */
        val ALL = SignalProcessingControlAvailabilityType(65535)
    }
}
