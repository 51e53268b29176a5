/*
 * Wraps a Duration as an inline value and converts it to a Double of seconds.
 */
package app.ixsaria.domain.models.health

import kotlin.time.Duration
import kotlin.time.DurationUnit

@JvmInline
internal value class HealthUpdatingInterval(val seconds: Duration) {
    fun toDouble(): Double = seconds.toDouble(DurationUnit.SECONDS)
}
