/*
 * Maps each spatial state to its short wire code; kotlinx serialization names each entry by the
 * same code as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BasSpatialState(val value: Short) {
    @SerialName(value = "0") FRONT(0), @SerialName(value = "3") RIGHT(3), @SerialName(value = "4") LEFT(4), @SerialName(
        value = "7"
    ) BACK(7), @SerialName(value = "8") NOTARGET(8), @SerialName(value = "9") DISENGAGED(9);

    companion object {
        /**
         * A code with no entry, such as 5, makes first throw NoSuchElementException.
         */
        fun createFromValue(value: Short): BasSpatialState = values().first { it.value == value }
        fun createFromValues(values: Array<Short>) = values.map { value -> createFromValue(value) }
            .toTypedArray()
    }
}
