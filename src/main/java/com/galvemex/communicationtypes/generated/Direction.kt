/*
 * Maps short wire values 0 through 6 to directions, and kotlinx serialization writes each constant
 * under its number as the serial name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Direction(val value: Short) {
    @SerialName("0")
    NONE(0.toShort()),
    @SerialName("1")
    AUTO(1.toShort()),
    @SerialName("2")
    LEFT(2.toShort()),
    @SerialName("3")
    RIGHT(3.toShort()),
    @SerialName("4")
    FRONT(4.toShort()),
    @SerialName("5")
    BACK(5.toShort()),
    @SerialName("6")
    NEUTRAL(6.toShort());

    companion object {
        /**
         * Searches the constants linearly; a value with no match, such as 7, makes first throw
         * NoSuchElementException.
         */
        fun createFromValue(value: Short): Direction =
            values().first { it.value == value }

        /**
         * The whole conversion fails on the first unknown element.
         */
        fun createFromValues(values: Array<Short>): Array<Direction> =
            values.map { it: Short -> createFromValue(it) }.toTypedArray()
    }
}
