package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Possible states of the battery.
 */
@Serializable
public enum class BatteryState(val value: Short) {
    /**
     * Battery in its normal operation state.
     */
    @SerialName("0")
    NORMAL(0),

    /**
     * Battery charge level is low.
     */
    @SerialName("1")
    WARNING(1),

    /**
     * Battery charge level is very low.
     */
    @SerialName("2")
    EOL(2),

    /**
     * Battery charge level is above warning level but below the fitting margin level.
     */
    @SerialName("3")
    FITTING_MARGIN_LEVEL(3),

    /**
     * 255 fits the one-byte wire field and marks an undefined state.
     */
    @SerialName("255")
    UNDEFINED(255);

    companion object {
        /**
         * Throws NoSuchElementException for codes outside 0–3 and 255; unknown values are not
         * mapped to UNDEFINED.
         */
        fun createFromValue(value: Short) = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map(::createFromValue).toTypedArray()
    }
}
