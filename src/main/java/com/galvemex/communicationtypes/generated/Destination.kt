/*
 * Maps destination codes 0 to 3 to named entries, and serializes each by its code written as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class Destination(public val value: Short) {
    @SerialName("0")
    UNSPEC(0.toShort()),
    @SerialName("1")
    LEFT(1.toShort()),
    @SerialName("2")
    RIGHT(2.toShort()),
    @SerialName("3")
    BOTH(3.toShort());

    public companion object {
        /**
         * Scans all entries and throws NoSuchElementException for a code with no entry, such as 4.
         */
        public fun createFromValue(`value`: Short): Destination = values().first { it.value ==
                value }

        public fun createFromValues(values: Array<Short>): Array<Destination> = values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
