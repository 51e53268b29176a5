/*
 * Maps short codes to licence categories for serialization, where each entry's name is its code as
 * a string. Code 1 has no entry.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RogerLicenseRxCategory(public val `value`: Short) {
    @SerialName("0")
    UNDEFINED(0),
    @SerialName("2")
    SCHOOL(2),
    @SerialName("3")
    ADULT(3),
    ;

    public companion object {
        /**
         * Searches the entries in order. A code with no entry, such as 1, makes first throw
         * NoSuchElementException.
         */
        public fun createFromValue(`value`: Short): RogerLicenseRxCategory = RogerLicenseRxCategory.values().first { it.value == value }

        public fun createFromValues(`values`: Array<Short>): Array<RogerLicenseRxCategory> = values.map { RogerLicenseRxCategory.createFromValue(it) }.toTypedArray()
    }
}
