/*
 * Enumerates six heart rate measurement modes, from normal and live readings to exercise.
 */
package app.ixsaria.domain.models.health.heartrate

enum class HeartRateMeasurementMode {
    NORMAL, LIVE, RESTING, MINIMAL_DAILY_RESTING, EXERCISE_AUTOMATIC, EXERCISE_MANUAL
}
