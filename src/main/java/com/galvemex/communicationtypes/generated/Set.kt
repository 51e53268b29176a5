/*
 * Maps an off/on switch between enum constants and short wire values; serial names encode each
 * value as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class Set(val value: Short) {
    @SerialName("0")
    OFF(0x0000),

    @SerialName("1")
    ON(0x0001);

    companion object {
        fun createFromValue(value: Short): Set {
            // first throws NoSuchElementException when nothing matches, e.g. value 2.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>) : Array<Set> {
            // Fails on the first unknown element.
            return values.map { Set.createFromValue(it)  }.toTypedArray()
        }
    }
}
