/*
 * Lists the implant measurement states with the raw numeric value each one carries in the binary
 * form, and maps raw values back to states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImplantMeasurementState(val value: Short) {

    /**
     * Each serial name is the value as text, so kotlinx serialization encodes a state as its
     * number, for example IDLE as "1".
     */
    @SerialName("0")
    NULL(0.toShort()),

    @SerialName("1")
    IDLE(1.toShort()),

    @SerialName("2")
    CONDITIONING(2.toShort()),

    @SerialName("3")
    CONDITIONING_DONE(3.toShort()),

    @SerialName("4")
    IMPEDANCE_MEASURING(4.toShort()),

    @SerialName("5")
    IMPEDANCE_MEASUREMENT_DONE(5.toShort()),

    @SerialName("6")
    NRI_MEASURING(6.toShort()),

    @SerialName("7")
    NRI_MEASUREMENT_DONE(7.toShort()),

    @SerialName("8")
    BATTERY_MEASURING(8.toShort()),

    @SerialName("9")
    BATTERY_MEASUREMENT_DONE(9.toShort()),

    @SerialName("240")
    ERROR(240.toShort());

    companion object {

        fun createFromValue(value: Short): ImplantMeasurementState {
            // This is a linear search; a value with no matching state, such as 10, makes first
            // throw NoSuchElementException.
            return values().first { value == it.value }
        }

        fun createFromValues(values: Array<Short>): Array<ImplantMeasurementState> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
