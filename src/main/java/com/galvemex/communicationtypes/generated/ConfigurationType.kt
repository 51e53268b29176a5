/*
 * Lists configuration types by short codes 1 to 5. Each SerialName is the code as a string, so
 * kotlinx serialization writes the number rather than the constant's name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ConfigurationType(public val value: Short) {
    @SerialName("1")
    DEFAULT_FITTING(1.toShort()),
    @SerialName("2")
    END_USER_FITTING(2.toShort()),
    @SerialName("3")
    MEASUREMENT_SETTING(3.toShort()),
    @SerialName("4")
    IMAGE_DEFAULT(4.toShort()),
    @SerialName("5")
    UNSPECIFIED(5.toShort());

    public companion object {
        /**
         * Searches values() in order, so 3 gives MEASUREMENT_SETTING, while an unmatched code such
         * as 9 makes first throw NoSuchElementException.
         */
        public fun createFromValue(value: Short): ConfigurationType
            = values().first { it.value == value }

        public fun createFromValues(values: Array<Short>): Array<ConfigurationType>
            = values.map { createFromValue(it) }.toTypedArray()
    }
}
