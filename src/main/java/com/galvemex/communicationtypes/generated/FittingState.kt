/*
 * Lists the fitting states by numeric value and maps raw values, alone or in arrays, back to those
 * states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FittingState(public val value: Short) {
    @SerialName("0")
    STD_FITTING(0.toShort());

    public companion object {
        public fun createFromValue(value: Short): FittingState {
            // Scans every constant in turn, and first throws NoSuchElementException for any value
            // other than 0.
            return FittingState.values().first { it.value == value }
        }

        public fun createFromValues(values: Array<Short>): Array<FittingState> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
