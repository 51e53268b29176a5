/*
 * Maps numeric integrity levels to named constants and back, with each serial name set to the
 * constant's value written as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IntegrityLevel(val value: Short) {
    @SerialName("0")
    NOTHING_CRITICAL(0),
    @SerialName("3")
    NON_PERSISTENT_DENIAL_OF_SERVICE(3),
    @SerialName("6")
    PERSISTENT_DENIAL_OF_SERVICE(6),
    @SerialName("8")
    CORRUPTION_OF_CAM_PARAMETERS(8),
    @SerialName("9")
    BREACH_OF_MEDICAL_SAFETY(9),
    @SerialName("12")
    SUBVERSION_OF_SECURITY_MECHANISMS(12);
    companion object {
        /**
         * Searches the constants in order; first throws NoSuchElementException when no constant
         * has the value, and createFromValues stops at the first such value.
         */
        fun createFromValue(value: Short): IntegrityLevel =
            values().first { it.value == value }

        fun createFromValues(values: Array<Short>): Array<IntegrityLevel> =
            values.map { createFromValue(value = it) }.toTypedArray()
    }
}
