/*
 * Ties a heart rate range, from low to high, to one interval's dates.
 */
package app.ixsaria.domain.models.health.heartrate

import app.ixsaria.domain.models.health.HealthDataInterval
import java.util.Date

data class HeartRateRangeInterval(
    override val value: IntRange,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataInterval<IntRange>
