/*
 * Maps short error codes to enum entries, either one at a time or for a whole list in order.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement

enum class ImplantMeasurementError(val value: Short) {
    NONE(0),
    GENERAL(1),
    UNLOCKED(2),
    BACK_TELEMETRY(3),
    INVALID_TANK_VOLTAGE(4),
    INCORRECT_IMPLANT(5);

    companion object {
        /**
         * Any code without an entry, such as 6, throws NoSuchElementException.
         */
        fun createFromValue(value: Short): ImplantMeasurementError =
            entries.first { it.value == value }

        fun createFromValues(values: List<Short>): List<ImplantMeasurementError> =
            values.map { createFromValue(it) }
    }
}
