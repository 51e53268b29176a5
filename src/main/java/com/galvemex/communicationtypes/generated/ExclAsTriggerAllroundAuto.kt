/*
 * Maps numeric trigger codes to named constants and back. Each constant serializes under its
 * number as a string name, and the companion turns raw codes into constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExclAsTriggerAllroundAuto(val value: Short) {
    @SerialName("0")
    MUSIC(0),
    @SerialName("1")
    CAR(1),
    @SerialName("2")
    ASZ(2),
    @SerialName("3")
    NUM_OF_TRIGGERS(3),

    /**
     * NUM_OF_TRIGGERS equals 3, the count of MUSIC, CAR and ASZ; NO_TRIGGER uses 255, outside that
     * range.
     */
    @SerialName("255")
    NO_TRIGGER(255);

    companion object {
        /**
         * The function first throws NoSuchElementException when no constant matches, as with
         * createFromValue(4).
         */
        fun createFromValue(value: Short): ExclAsTriggerAllroundAuto = values().first { it.value == value }

        /**
         * Converts each element in order, so one unknown code makes the whole call throw.
         */
        fun createFromValues(values: Array<Short>): Array<ExclAsTriggerAllroundAuto> =
            values.map { createFromValue(it) }.toTypedArray()
    }
}
