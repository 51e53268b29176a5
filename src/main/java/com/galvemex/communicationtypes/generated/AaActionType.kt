package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum values used for the aa action type.
 *
 */
@Serializable
enum class AaActionType(val value: Short) {
    /**
     * The serial name is the numeric value as a string, so the serialized form carries the number
     * rather than the constant name.
     */
    @SerialName("0")
    START_P_WRITE(0),
    @SerialName("1")
    START_OTHER(1),
    @SerialName("2")
    END(2);

    companion object {
        /**
         * Creates an instance of this enum type with the corresponding enum value based on an integer value.
         *
         * @param value The value of the element to return
         */
        fun createFromValue(value: Short): AaActionType {
            // Throws NoSuchElementException when no constant has this value.
            return values().first { it.value == value }
        }

        /**
         * Creates an array of the enum type with the corresponding enum values based on an array of integer values.
         *
         * @param values The values each containing the value that elements to return will be derived from
         */
        fun createFromValues(values: Array<Short>): Array<AaActionType> {
            // A single unknown value makes the whole conversion throw.
            return values.map { value -> createFromValue(value) }.toTypedArray()
        }
    }
}
