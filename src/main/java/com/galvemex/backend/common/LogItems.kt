/*
 * Holds the measurements of one log; every field defaults to null, so callers set only the values
 * they have.
 */
package com.galvemex.backend.common

data class LogItems(
    val sequenceNumber: Int? = null,
    val usageTime: UsageTime? = null,
    val stepCount: StepCount? = null,
    val ambienceTime: AmbienceTime? = null,
    val streamingTime: StreamingTime? = null,
    val exerciseMinutes: ExerciseMinutes? = null,
    val heartRate: HeartRate? = null,
    val energyExpenditure: EnergyExpenditure? = null,
    val distance: Distance? = null,
    val activityTime: ActivityTime? = null
)
