/*
 * Maps the two pairing activation states to their Short values, 0 and 1, and back, and uses those
 * numbers as strings for the serial names.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* PairingActivationState
*/
@Serializable
enum class PairingActivationState(
    val value: Short
    ) {
    @SerialName("0")
    INACTIVE(0),

    @SerialName("1")
    ACTIVE(1);

    companion object {
        fun createFromValue(value: Short): PairingActivationState {
            // This is a linear search over the entries, so any value other than 0 or 1, such as 2,
            // throws NoSuchElementException.
            val instance = entries.find { instance -> instance.value == value }
                ?: throw NoSuchElementException("Array contains no element matching the predicate.")
            return instance
        }

        fun createFromValues(values: Array<Short>): Array<PairingActivationState> {
            // The whole conversion stops at the first value that matches no state.
            return values.map { value -> createFromValue(value) }.toTypedArray()
        }
    }
}
