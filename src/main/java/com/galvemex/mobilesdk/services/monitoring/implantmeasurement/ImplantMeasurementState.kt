package com.galvemex.mobilesdk.services.monitoring.implantmeasurement

/**
 * Each measurement kind has a running state followed by a matching DONE state; ERROR stands apart.
 */
public enum class ImplantMeasurementState {
    NULL,

    /** Idle.*/
    IDLE,

    /** Impedance Conditioning is running.*/
    CONDITIONING,

    /** Impedance Conditioning is done.*/
    CONDITIONING_DONE,

    /** Impedance Measurement is running.*/
    IMPEDANCE_MEASURING,

    /** Impedance Measurement is done.*/
    IMPEDANCE_MEASUREMENT_DONE,

    /** ENR Measurement is running.*/
    NRI_MEASURING,

    /** ENR Measurement is done.*/
    NRI_MEASUREMENT_DONE,

    /** Battery Measurement is running.*/
    BATTERY_MEASURING,

    /** Battery Measurement is done.*/
    BATTERY_MEASUREMENT_DONE,

    /** Error.*/
    ERROR
}
