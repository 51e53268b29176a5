/*
 * Maps short state codes to implant measurement phases. Each running phase is followed by its done
 * code one higher, and 240 marks an error.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement

enum class ImplantMeasurementState(val value: Short) {

    NULL(0),
    IDLE(1),
    CONDITIONING(2),
    CONDITIONING_DONE(3),

    IMPEDANCE_MEASURING(4),
    IMPEDANCE_MEASUREMENT_DONE(5),

    NRI_MEASURING(6),
    NRI_MEASUREMENT_DONE(7),

    BATTERY_MEASURING(8),
    BATTERY_MEASUREMENT_DONE(9),

    ERROR(240);

    companion object {
        /**
         * Any code outside 0 to 9 and 240, such as 10, throws NoSuchElementException.
         */
        fun createFromValue(value: Short): ImplantMeasurementState = entries.first { it.value == value }
        fun createFromValues(values: List<Short>): List<ImplantMeasurementState> = values.map { createFromValue(it) }
    }
}
