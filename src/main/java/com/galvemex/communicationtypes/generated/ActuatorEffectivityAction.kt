/*
 * Lists the actuator actions with their numeric wire codes, and turns those codes back into
 * constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActuatorEffectivityAction(val value: Short) {

    /** Enable actuator */
    @SerialName("0")
    ENABLE(0),

    /** Disable actuator */
    @SerialName("1")
    DISABLE(1),

    /** Freeze actuator */
    @SerialName("2")
    FREEZE(2),

    ;

    companion object {
        fun createFromValue(value: Short): ActuatorEffectivityAction {
            // Takes the first constant whose value matches; a code with no match makes first throw
            // NoSuchElementException.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<ActuatorEffectivityAction> {
            // Keeps the input order, and a single unknown code fails the whole array.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
