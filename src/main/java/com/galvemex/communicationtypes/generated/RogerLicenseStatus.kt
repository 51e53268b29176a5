/*
 * Maps short codes 0 to 3 to licence statuses, serialized under those codes written as strings,
 * and converts code arrays into status arrays.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RogerLicenseStatus(public val `value`: Short) {
    @SerialName("0")
    NOT_INSTALLED(0),
    @SerialName("1")
    INSTALLED(1),
    @SerialName("2")
    LOCKED(2),
    @SerialName("3")
    BOOKED(3),
    ;

    public companion object {
        public fun createFromValue(`value`: Short): RogerLicenseStatus = RogerLicenseStatus.values().first { it.value == value }

        /**
         * Converts each element in order through createFromValue. One unknown code, such as 4,
         * makes the whole call throw and return no array.
         */
        public fun createFromValues(`values`: Array<Short>): Array<RogerLicenseStatus> = values.map { RogerLicenseStatus.createFromValue(it) }.toTypedArray()
    }
}
