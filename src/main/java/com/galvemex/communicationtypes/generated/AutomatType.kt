package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the currently supported automat types
 * @property MAIN_AUTOMAT Represents the main automat
 * @property MEDIA_SENSE_OS Represents the Media Sense automat
 */
@Serializable
enum class AutomatType(
    val value: Short
) {
    /**
     * Entries serialize under their numeric value as a string, not under the constant name.
     */
    @SerialName("0")
    MAIN_AUTOMAT(0),
    @SerialName("1")
    MEDIA_SENSE_OS(1);

    companion object {
        fun createFromValue(value: Short): AutomatType {
            // Throws NoSuchElementException when no entry has this value.
            return AutomatType.values().first { it.value == value }
        }
        /**
         * A single unknown value makes the whole conversion throw.
         */
        fun createFromValues(values: Array<Short>): Array<AutomatType> {
            return values.map{ createFromValue(it) }.toTypedArray()
        }
    }
}
