package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Current state of the battery level measurement.
 *
 */
@Serializable
enum class BatteryGaugeState(
    val value: Short,
) {

    /**
     * Battery is not placed in the charger.
     */
    @SerialName("0")
    OUT_OF_CHARGER(0),

    /**
     * The relaxed voltage of the battery is being read.
     */
    @SerialName("1")
    READ_RELAXED_VOLTAGE(1),

    /**
     * Battery is charging.
     */
    @SerialName("2")
    CHARGING(2),

    /**
     * An error occurred while charging.
     *
     */
    @SerialName("3")
    CHARGING_ERROR(3);

    /**
     * createFromValue uses first, so any value outside 0 to 3 throws NoSuchElementException
     * instead of returning null. In createFromValues, one unknown entry fails the whole array.
     */
    companion object {

        /**
         * Creates the [BatteryGaugeState] instance corresponding to a given [value].
         *
         * @param value Short value for which the corresponding [BatteryGaugeState] to create, must correspond to a valid [BatteryGaugeState] value.
         * @return [BatteryGaugeState] value corresponding to the given [value].
         */
        fun createFromValue(value: Short): BatteryGaugeState = values().first { it.value == value }

        /**
         * Returns values for the corresponding types.
         *
         * @param values types for which generate the values corresponding to these types.
         * @return Array of values on which mapping from each given type to its [BatteryGaugeState] represented value has been performed.
         */
        fun createFromValues(values: Array<Short>) = values.map { value -> createFromValue(value) }.toTypedArray()
    }
}
