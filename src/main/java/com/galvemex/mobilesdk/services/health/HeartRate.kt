package com.galvemex.mobilesdk.services.health

/**
 * A heart rate measurement.
 */
data class HeartRate(
    val heartRate: Int,
    val qualityFactor: Int,
    val measurementMode: MeasurementMode
) : HealthValue
