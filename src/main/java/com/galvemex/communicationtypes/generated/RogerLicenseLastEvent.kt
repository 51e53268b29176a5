/*
 * Maps the Short codes 0 to 3 to license event constants and converts codes, singly or as an
 * array, back into constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RogerLicenseLastEvent(public val value: Short) {
    /**
     * Each constant serializes under its numeric code as a string rather than under its name.
     */
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    INSTALL(1),
    @SerialName("2")
    BOOK(2),
    @SerialName("3")
    UNINSTALL(3)
    ;
    public companion object {
        public fun createFromValue(value: Short): RogerLicenseLastEvent =
            values().first { it.value == value }
        public fun createFromValues(values: Array<Short>): Array<RogerLicenseLastEvent> =
            values.map { createFromValue(it) }.toTypedArray()
    }
}
