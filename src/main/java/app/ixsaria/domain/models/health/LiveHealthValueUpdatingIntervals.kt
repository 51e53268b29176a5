/*
 * Per-metric live update intervals, mostly as a Double count of seconds: steps and distance use
 * 5.0, the time-based and calorie metrics 60.0.
 */
package app.ixsaria.domain.models.health

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Computed at runtime through HealthUpdatingInterval, so it is a val rather than const; 5.seconds
 * yields 5.0.
 */
val LIVE_STEPS_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(5.seconds).toDouble()

val LIVE_DISTANCE_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(5.seconds).toDouble()

val LIVE_ACTIVITY_LEVEL_TIME_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(1.minutes).toDouble()

val LIVE_WEARING_TIME_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(1.minutes).toDouble()

val LIVE_AMBIENT_TIME_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(1.minutes).toDouble()

val LIVE_STREAMING_TIME_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(1.minutes).toDouble()

val LIVE_CALORIES_TIME_UPDATING_INTERVAL_SECONDS =
    HealthUpdatingInterval(1.minutes).toDouble()


/**
 * Written as a literal seconds value, so it can be const, unlike the computed intervals above.
 */
const val LIVE_HEART_RATE_UPDATING_INTERVAL_SECONDS = 1.1145578231292517

/**
 * A Duration rather than a Double of seconds like the other values here.
 */
val LIVE_HEART_RATE_NO_VALUE_DELAY = 16.718367346938773.seconds
