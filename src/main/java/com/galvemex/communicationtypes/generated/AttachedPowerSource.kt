/*
 * Maps each attached power source to its Short code, 0 to 2.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

@Serializable
public enum class AttachedPowerSource(
    public val value: Short
) {
    RECHARGEABLE(0.toShort()),

    NON_RECHARGEABLE(1.toShort()),

    FITTING_DEVICE(2.toShort()),

    ;

    public companion object {
        /**
         * Scans values() for a matching code. An unknown code such as 5 makes first throw
         * NoSuchElementException, and createFromValues fails at the first such entry.
         */
        public fun createFromValue(value: Short): AttachedPowerSource = values().first { it.value ==
                value }

        public fun createFromValues(values: Array<Short>): Array<AttachedPowerSource> = values.map {
                createFromValue(it) }.toTypedArray()
    }
}
