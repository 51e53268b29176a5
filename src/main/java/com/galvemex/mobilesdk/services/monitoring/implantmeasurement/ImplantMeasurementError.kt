/*
 * Values for the error field of ImplantMeasurementInfo, which is paired with a measurement state;
 * one value is NONE.
 */
package com.galvemex.mobilesdk.services.monitoring.implantmeasurement

public enum class ImplantMeasurementError {
    NONE,
    GENERAL,
    UNLOCKED,
    BACK_TELEMETRY,
    INVALID_TANK_VOLTAGE,
    INCORRECT_IMPLANT
}
