/*
 * Lists implant measurement error codes, each tied to a Short value and a matching numeric
 * SerialName, and converts raw Short values back into entries.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImplantMeasurementError(
    val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    GENERAL(1),
    @SerialName("2")
    UNLOCKED(2),
    @SerialName("3")
    BACKTELEMETRY(3),
    @SerialName("4")
    INVALID_TANK_VOLTAGE(4),
    @SerialName("5")
    INCORRECT_IMPLANT(5);

    companion object {

        fun createFromValue(value: Short): ImplantMeasurementError
        {
            // Linear search over all entries; a value with no entry, such as 6, makes first throw
            // NoSuchElementException.
            return ImplantMeasurementError.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<ImplantMeasurementError>
        {
            val deserializedEnumeration = mutableListOf<ImplantMeasurementError>()

            // Keeps input order; a single unknown value stops the whole conversion through
            // createFromValue's exception.
            for (value in values)
            {
                deserializedEnumeration.add(createFromValue(value))
            }

            return deserializedEnumeration.toTypedArray()
        }
    }
}
