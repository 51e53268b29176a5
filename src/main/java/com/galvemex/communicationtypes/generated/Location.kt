/*
 * Maps the short codes 0 to 2 onto RAM, NVM, or both, and each constant serializes under its code
 * as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Location(
    val value: Short
) {
    @SerialName("0") RAM(value = 0),
    @SerialName("1") NVM(value = 1),
    @SerialName("2") RAM_AND_NVM(value = 2),
    ;

    companion object {
        fun createFromValue(value: Short): Location {
            // Any code that matches no constant, such as 3, makes first throw
            // NoSuchElementException.
            return Location.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<Location> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
