/*
 * Each mode maps one to one onto the health component's heart rate measurement mode.
 */
package com.galvemex.mobilesdk.services.health

/**
 * Heart rate measurement mode.
 */
enum class MeasurementMode {
    LIVE,
    PERIODIC_NORMAL,
    PERIODIC_RESTING,
    MINIMAL_DAILY_RESTING,
    EXERCISE_AUTOMATIC,
    EXERCISE_MANUAL
}
