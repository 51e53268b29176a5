/*
 * Maps numeric atomic access states to enum constants; the serial names are the numbers written as
 * strings.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class AtomicAccessState(public val value: Short) {
    @SerialName("0")
    IDLE(0),
    @SerialName("1")
    ACTIVE(1);

    public companion object {
        public fun createFromValue(value: Short): AtomicAccessState {
            // first throws NoSuchElementException when no constant matches, so createFromValues
            // fails on any unknown entry.
            return AtomicAccessState.values().first { it.value == value }
        }

        public fun createFromValues(values: Array<Short>): Array<AtomicAccessState> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
